/*
 * Packages a deferred action and its arguments into one Runnable: a constructor stores a kind plus
 * up to three values, and run() switches on kind to cast them back and act. Kind 0 hands an event
 * to a registered transport backend. Kinds 1 and 2 complete a future from a task unless a flag is
 * set. Kind 3 finishes a work item and notifies listeners, and kind 4 starts work. Kind 5 starts
 * an emoji font load, and any other kind fills in a trial offer on the subscription screen. Each
 * case casts without checks, so callers must pass values whose types match the kind.
 */
package app.executor;

import transport.BackgroundFontLoader;
import transport.EventRecord;
import transport.ScheduleCallback;
import transport.TransportTarget;

import extras.WorkExtras;

import backends.Backend;

import upload.UploadBackend;

import store.EventStore;

import sync.SyncGuard;

import logging.WorkLogger;

import workruntime.WorkExecutionListener;
import workruntime.WorkProcessor;
import workruntime.WorkStartToken;
import workruntime.WorkerRunner;

import common.DefaultConfigs;
import common.WorkIdentity;
import common.WorkLauncher;

import callbacks.LoadCallback;

import lang.LambdaBase;

import billing.OfferDetails;
import billing.PricePhase;

import androidx.emoji2.text.n_2;

import com.calraren.pythonide.subscriptions.SubscriptionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;

import futures.GuardedFuture;
import futures.ResultCompleter;

// Runs one of several deferred actions with up to three captured values, chosen by kind.
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value other than 0 to 5 falls to the subscription-screen
     * branch.
     */
    public final int kind;
    /**
     * The three slots hold different types per kind; for kind 0 they are scheduler, transport
     * target and event.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 0, for scheduling an event on a transport backend.
     */
    public MultiTaskRunnable(EventScheduler scheduler, TransportTarget transportTarget, ScheduleCallback callback, EventRecord event) {
        this.kind = 0;
        this.first = scheduler;
        this.second = transportTarget;
        this.third = event;
    }

    public MultiTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 2: first is the cancellation flag, second the completer, third the task.
     */
    public MultiTaskRunnable(AtomicBoolean cancelled, ResultCompleter completer, Function0 task) {
        this.kind = 2;
        this.first = cancelled;
        this.second = completer;
        this.third = (LambdaBase) task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TransportTarget transportTarget = (TransportTarget) second;
                String backendName = transportTarget.backendName;
                EventRecord event = (EventRecord) third;
                EventScheduler scheduler = (EventScheduler) first;
                // Throws NullPointerException here, outside the try, if the scheduler slot is
                // null.
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    Backend backend = (Backend) scheduler.backendRegistry.getBackend(backendName);
                    // A missing backend is only logged as a warning; the exception is built for
                    // its message and never thrown, so nothing is scheduled.
                    if (backend == null) {
                        IllegalArgumentException iExc = new IllegalArgumentException("Transport backend '" + backendName + "' is not registered");
                        logger.warning(iExc.getMessage());
                    } else {
                        // The event returned by the backend, not the original, is what gets
                        // scheduled under the scheduler's guard.
                        EventRecord decoratedEvent = ((UploadBackend) backend).decorate(event);
                        SyncGuard guard = scheduler.guard;
                        ((EventStore) guard).runGuarded(new EventScheduleTask(scheduler, transportTarget, decoratedEvent, 0));
                    }
                    return;
                } catch (Exception e) {
                    // Any failure in lookup, decoration or the guarded run is logged and
                    // swallowed, so the caller never sees it.
                    logger.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            }
            case 1: {
                ResultCompleter completer = (ResultCompleter) second;
                Function0 task = (Function0) third;
                // When the flag is already set, the task never runs and the completer is left as
                // is; otherwise the task's return value or any error it throws completes it.
                if (!((AtomicBoolean) first).get()) {
                    try {
                        completer.set(task.invoke());
                        return;
                    } catch (Throwable error) {
                        completer.setException(error);
                        return;
                    }
                }
                return;
            }
            case 2: {
                ResultCompleter completer = (ResultCompleter) second;
                LambdaBase task = (LambdaBase) third;
                // Same as kind 1, except the task is stored as its LambdaBase type and cast back
                // to Function0 to call it.
                if (!((AtomicBoolean) first).get()) {
                    try {
                        completer.set(((Function0) task).invoke());
                        return;
                    } catch (Throwable error) {
                        completer.setException(error);
                        return;
                    }
                }
                return;
            }
            case 3: {
                WorkProcessor processor = (WorkProcessor) first;
                GuardedFuture future = (GuardedFuture) second;
                WorkerRunner runner = (WorkerRunner) third;
                processor.getClass();
                // Starts as true, so a future that fails or is interrupted still reports that the
                // job should be rescheduled.
                boolean reschedulesJob = true;
                try {
                    reschedulesJob = (Boolean) future.inner.get();
                } catch (ExecutionException | InterruptedException e) {
                }
                // Removal and listener notification happen under the processor's lock, so they do
                // not interleave with other code holding it.
                synchronized (processor.lock) {
                    WorkIdentity workId = android.support.v4.media.session.a_2.i(runner.workSpec);
                    String id = workId.workSpecId;
                    // Removes the entry only if it still maps to this runner, so a different
                    // runner registered under the same id stays in place.
                    if (processor.getWorker(id) == runner) {
                        processor.removeWorker(id);
                    }
                    WorkLogger.get().debug(WorkProcessor.logTag, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedulesJob);
                    // Every listener receives the same work id and the same reschedule flag.
                    Iterator it = processor.listeners.iterator();
                    while (it.hasNext()) {
                        ((WorkExecutionListener) it.next()).onWorkExecuted(workId, reschedulesJob);
                    }
                }
                return;
            }
            case 4: {
                // Delegates to the launcher's processor, using the start token and extras from the
                // other two slots.
                WorkLauncher launcher = (WorkLauncher) first;
                ((WorkProcessor) launcher.processor).startWork((WorkStartToken) second, (WorkExtras) third);
                return;
            }
            case 5: {
                BackgroundFontLoader fontLoader = (BackgroundFontLoader) first;
                LoadCallback callback = (LoadCallback) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                fontLoader.getClass();
                try {
                    // A null config is turned into an exception that the catch below handles like
                    // any other failure.
                    androidx.emoji2.text.e_2 emojiConfig = DefaultConfigs.createEmojiConfig(fontLoader.context);
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g_2 metadataLoader = (androidx.emoji2.text.g_2) emojiConfig.b;
                    n_2 fontMetadataLoader = (n_2) metadataLoader;
                    // The executor is assigned while holding the loader's own lock object; the
                    // load then starts with a wrapper that gets the same callback and executor.
                    synchronized (fontMetadataLoader.d) {
                        fontMetadataLoader.f = threadPoolExecutor;
                    }
                    metadataLoader.a(new androidx.emoji2.text.i(callback, threadPoolExecutor));
                    return;
                } catch (Throwable error) {
                    // On any failure the callback is told, and the executor is shut down here.
                    callback.onLoadFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            default: {
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) first;
                // Makes the error panel visible (0 is View.VISIBLE).
                subscriptionActivity.errorPanel.setVisibility(0);
                List list = (ArrayList) third;
                // The price is read from index 1, so at least two offers are needed; with 0 or 1
                // the texts stay unchanged. For example, with two offers, the second offer's first
                // price phase supplies the formatted price.
                if (list.size() > 1) {
                    String monthlyPrice = ((PricePhase) ((OfferDetails) list.get(1)).pricing.phases.get(0)).formattedPrice;
                    subscriptionActivity.statusView.setText("Try out the premium version for free for a week with our trial offer. After that, you will be charged " + monthlyPrice + " monthly.");
                    // The button shows the string from the second slot followed by "/week".
                    subscriptionActivity.buyButton.setText(((String) second).concat("/week"));
                    return;
                }
                return;
            }
        }
    }
}

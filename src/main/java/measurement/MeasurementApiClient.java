/*
 * Wraps the platform MeasurementManager in calls that take a continuation and return either a
 * finished result or a suspension marker. Each call wraps the intercepted continuation in a
 * PendingCall and prepares it. It hands the platform a ContinuationReceiver that will resume that
 * PendingCall, plus an ExecutorAdapter in mode 0 so the platform callback runs inline on the
 * thread that delivers it. It then returns what the PendingCall reports.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import checks.NullChecks;
import compat.MeasurementRequests;
import coroutine.Continuations;
import receiver.ContinuationReceiver;
import result.Done;
import resume.Resumable;
import suspend.PendingCall;
import suspension.SuspendMarker;

public final class MeasurementApiClient {
    public final MeasurementManager manager;

    /**
     * The manager is looked up once here and shared by every call, so a client is bound to the
     * context it was built with.
     */
    public MeasurementApiClient(Context context) {
        Object systemService = context.getSystemService(MeasurementManager.class);
        // The lookup result goes through NullChecks.checkValue before the cast below.
        NullChecks.checkValue("context.getSystemService…:class.java\n            )", systemService);
        this.manager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Resumable<? super Done> continuation) {
        PendingCall task = new PendingCall(1, Continuations.intercepted(continuation));
        task.prepare();
        MeasurementRequests.prepareDeletion();
        throw null;
    }

    /**
     * Unlike the register calls, whatever getResult reports is returned unchanged, with no Done
     * substitution.
     */
    public Object getMeasurementApiStatus(Resumable<? super Integer> continuation) {
        PendingCall task = new PendingCall(1, Continuations.intercepted(continuation));
        task.prepare();
        this.manager.getMeasurementApiStatus(new ExecutorAdapter(0), new ContinuationReceiver(task));
        return task.getResult();
    }

    /**
     * The uri and input event are passed to the platform as given; the receiver resumes the
     * PendingCall when the platform answers.
     */
    public Object registerSource(Uri uri, InputEvent inputEvent, Resumable<? super Done> continuation) {
        PendingCall task = new PendingCall(1, Continuations.intercepted(continuation));
        task.prepare();
        this.manager.registerSource(uri, inputEvent, new ExecutorAdapter(0), new ContinuationReceiver(task));
        Object value = task.getResult();
        // The marker means the platform has not answered yet, so the caller must wait for the
        // receiver to resume it. Any other value means the call already completed, and the caller
        // sees only Done.INSTANCE.
        if (value == SuspendMarker.COROUTINE_SUSPENDED) {
            return value;
        }
        return Done.INSTANCE;
    }

    public Object registerTrigger(Uri uri, Resumable<? super Done> continuation) {
        PendingCall task = new PendingCall(1, Continuations.intercepted(continuation));
        task.prepare();
        // Same flow as registerSource, without an input event.
        this.manager.registerTrigger(uri, new ExecutorAdapter(0), new ContinuationReceiver(task));
        Object value = task.getResult();
        if (value == SuspendMarker.COROUTINE_SUSPENDED) {
            return value;
        }
        return Done.INSTANCE;
    }

    public Object registerWebSource(WebSourceParams webSourceParams, Resumable<? super Done> continuation) {
        PendingCall task = new PendingCall(1, Continuations.intercepted(continuation));
        task.prepare();
        MeasurementRequests.prepareWebSource();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerParams webTriggerParams, Resumable<? super Done> continuation) {
        PendingCall task = new PendingCall(1, Continuations.intercepted(continuation));
        task.prepare();
        MeasurementRequests.prepareWebTrigger();
        throw null;
    }
}

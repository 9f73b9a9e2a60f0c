package app.tasks;

import common.WorkIdentity;
import common.WorkLauncher;
import common.WorkSpecQueries;

import constraints.ConstraintChangeListener;

import executors.SerialTaskExecutor;

import lang.NullChecks;

import search.ListFilter;
import search.QueryListener;

import spacing.SpacingDecoration;

import sqlquery.BoundQuery;

import trackers.StateTracker;

import workcancel.WorkCanceller;

import workcontrol.LauncherHolder;

import workruntime.WorkController;
import workruntime.WorkExecutionListener;
import workruntime.WorkProcessor;
import workruntime.WorkStartToken;

import android.app.job.JobParameters;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.activity.F_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.impl.WorkDatabase;

import com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;
import com.calraren.pythonide.test_python_code.TestPythonCodeActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.projects.listeners.ViewAllFilterCompleteListener;
import programlist.ProgramListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

// Runs one of several small deferred actions, chosen by kind.
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each kind expects a fixed pair of target and argument types; a mismatched pair fails
        // with ClassCastException when run, not when constructed.
        switch (kind) {
            case 0: {
                ((FontLoadCallback) target).onFontLoaded((Typeface) argument);
                return;
            }
            case 1: {
                int i = JobInfoSchedulerService.i;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
            }
            case 2: {
                WorkProcessor scheduler = (WorkProcessor) target;
                WorkIdentity newPeriodicInfo = (WorkIdentity) argument;
                // Listeners are notified under the processor lock, the same lock MultiTaskRunnable
                // kind 3 holds while it notifies them.
                synchronized (scheduler.lock) {
                    Iterator it = scheduler.listeners.iterator();
                    while (it.hasNext()) {
                        ((WorkExecutionListener) it.next()).onWorkExecuted(newPeriodicInfo, false);
                    }
                }
                return;
            }
            case 3: {
                LauncherHolder holder = (LauncherHolder) target;
                ((WorkLauncher) holder.launcher).stopWork((WorkStartToken) argument, 3);
                return;
            }
            case 4: {
                Iterator it = ((List) target).iterator();
                while (it.hasNext()) {
                    ((ConstraintChangeListener) it.next()).onConstraintChanged(((StateTracker) argument).currentState);
                }
                return;
            }
            case 5: {
                UUID id = (UUID) argument;
                String idString = id.toString();
                // UUID.toString() always returns a string, so this check does not fail for a
                // non-null id.
                NullChecks.checkExpression("id.toString()", idString);
                WorkCanceller.cancel((WorkController) target, idString);
                return;
            }
            case 6: {
                // Cancel every unfinished work that carries the offline ping tag.
                WorkDatabase workDatabase = (WorkDatabase) target;
                WorkSpecQueries workSpecQueries = workDatabase.u();
                // getClass() throws NullPointerException here if the query object is null, before
                // any query is built.
                workSpecQueries.getClass();
                BoundQuery query = BoundQuery.obtain(1,
                        "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                query.bindText(1, "offline_ping_sender_work");
                WorkDatabase database = workSpecQueries.database;
                // The ids are copied into a list and the cursor is closed before any cancel runs,
                // so no cancel happens while the cursor is open.
                database.b();
                Cursor cursor = database.m(query);
                ArrayList<String> workSpecIds;
                try {
                    // Sized from the row count; with no matching rows the list is empty and
                    // nothing is cancelled.
                    workSpecIds = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        workSpecIds.add(cursor.getString(0));
                    }
                } finally {
                    // Runs even if reading a row throws, so the cursor is always closed and the
                    // query recycled.
                    cursor.close();
                    query.recycle();
                }
                Iterator it = workSpecIds.iterator();
                while (it.hasNext()) {
                    String workSpecId = (String) it.next();
                    WorkCanceller.cancel((WorkController) argument, workSpecId);
                }
                return;
            }
            case 7: {
                androidx.activity.p_2 dispatcher = (androidx.activity.p_2) target;
                F_2 onBackPressedCallback  = (F_2) argument;
                androidx.activity.p_2._access$addObserverForBackInvoker(dispatcher, onBackPressedCallback);
                return;
            }
            case 8: {
                RunPythonCodeActivity activity = (RunPythonCodeActivity) target;
                RunPythonCodeActivity.runScriptFile(activity, (File) argument);
                return;
            }
            case 9: {
                SerialTaskExecutor helper  = (SerialTaskExecutor) target;
                Runnable runnable = (Runnable) argument;
                helper.getClass();
                try {
                    runnable.run();
                } finally {
                    // In finally so the next queued task is still scheduled when this one throws.
                    helper.scheduleNext();
                }
                return;
            }
            case 10: {
                ViewAllCodeProjectsActivity activity = (ViewAllCodeProjectsActivity) target;
                ArrayList loadProjects = (ArrayList) argument;
                // Contents are replaced, not appended, so reloading does not duplicate projects.
                activity.projects.clear();
                activity.projects.addAll(loadProjects);
                activity.projectsAdapter = new ProgramListAdapter(activity, activity.projects);
                LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                activity.projectsList.setLayoutManager(layoutManager);
                // Both spacings are 5 dp converted to pixels and truncated; at a density of 2.0
                // that gives 10 px, at 1.5 it gives 7 px.
                activity.projectsList.g(new SpacingDecoration(
                        (int) TypedValue.applyDimension(1, 5.0f, activity.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(1, 5.0f, activity.getResources().getDisplayMetrics())
                ));
                activity.projectsList.setAdapter(activity.projectsAdapter);
                // Called after the adapter is set, so the empty state reflects the newly loaded
                // list.
                activity.updateEmptyState();
                activity.searchView.setOnQueryTextListener(new QueryListener(activity, 1));
                // A search query that is already present is applied again to the new adapter; with
                // an empty query the full list stays shown.
                if (!activity.searchQuery.isEmpty()) {
                    activity.projectsAdapter.getClass();
                    new ListFilter(activity.projectsAdapter, 1).filter(
                            activity.searchQuery,
                            new ViewAllFilterCompleteListener(activity, 1)
                    );
                }
                return;
            }
            case 11: {
                SubscriptionActivity activity = (SubscriptionActivity) target;
                // 8 is View.GONE, so the error panel is hidden when a price is shown.
                activity.errorPanel.setVisibility(8);
                activity.buyButton.setText(((String) argument) + "/month");
                return;
            }
            case 12: {
                Runnable runnable = (Runnable) target;
                Runnable runnable2 = runnable;
                // Both captured values are checked for null before the command runs.
                NullChecks.checkParameter("$command", runnable2);
                SerialTaskExecutor helper = (SerialTaskExecutor) argument;
                NullChecks.checkParameter("this$0", helper);
                try {
                    runnable2.run();
                } finally {
                    // As in kind 9, the next task is scheduled even if the command throws.
                    helper.scheduleNext();
                }
                return;
            }
            default: {
                TestPythonCodeActivity activity = (TestPythonCodeActivity) target;
                TestPythonCodeActivity.runFileBridge(activity, (File) argument);
                return;
            }
        }
    }
}

/*
 * Holds a kind, a target screen and one argument, and run() picks the action by kind. Kind 8 runs
 * a Python script file, and kind 10 loads a list of projects into the project list screen. Kind 11
 * shows a monthly price on the subscription screen. Any other kind does nothing.
 */
package app.tasks;

import search.QueryListener;

import spacing.SpacingDecoration;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;

import app.projects.listeners.ViewAllFilterCompleteListener;
import programlist.ProgramListAdapter;

import java.io.File;
import java.util.ArrayList;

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
        switch (kind) {
            case 8: {
                RunPythonCodeActivity activity = (RunPythonCodeActivity) target;
                // Passes the activity and the file to the activity's static handler.
                RunPythonCodeActivity.onRunScriptFile(activity, (File) argument);
                return;
            }
            case 10: {
                ViewAllCodeProjectsActivity activity = (ViewAllCodeProjectsActivity) target;
                ArrayList loadedProjects = (ArrayList) argument;
                // The list is cleared and refilled in place, so the new adapter and the later
                // filter work on the same list object as activity.projects.
                activity.projects.clear();
                activity.projects.addAll(loadedProjects);
                activity.projectsAdapter = new ProgramListAdapter(activity, activity.projects);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                activity.projectsList.setLayoutManager(layoutManager);
                // Both spacings are 5 dp converted to pixels and truncated; at a density of 2.0
                // that gives 10 px, at 1.5 it gives 7 px.
                // Each load builds a new adapter; the spacing is added once, so gaps don't grow.
                if (activity.projectsList.getItemDecorationCount() == 0)
                    activity.projectsList.addItemDecoration(new SpacingDecoration(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, activity.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, activity.getResources().getDisplayMetrics())
                ));
                activity.projectsList.setAdapter(activity.projectsAdapter);
                // Runs after the adapter is set, so the empty state reflects the newly loaded
                // list.
                activity.updateEmptyState();
                activity.searchView.setOnQueryTextListener(new QueryListener(activity, 1));
                // A query entered before loading finished is reapplied to the new adapter; an
                // empty query skips filtering.
                if (!activity.searchQuery.isEmpty()) {
                    activity.projectsAdapter.getFilter().filter(
                            activity.searchQuery,
                            new ViewAllFilterCompleteListener(activity, 1)
                    );
                }
                return;
            }
            case 11: {
                SubscriptionActivity activity = (SubscriptionActivity) target;
                // The error panel is hidden when a price is shown.
                activity.errorPanel.setVisibility(View.GONE);
                // For example, a price string of "$4.99" makes the button read "$4.99/month".
                activity.buyButton.setText(((String) argument) + "/month");
                return;
            }
        }
    }
}

package app.tasks;

import android.database.Cursor;
import android.view.View;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.home_section.code_projects.ProjectTypeActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.home_section.code_projects.code_project_template.CodeProjectTemplatesActivity;
import com.calraren.pythonide.home_section.recyclerview.RecyclerViewActivity;

import catalog.ProgramCatalog;
import choice.ChoiceUtils;
import programlist.ProgramItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Small deferred tasks of several screens, chosen by kind; owner is the screen the task works on.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public TaskRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // After the editor's reload, the loading view gives way to the editor again.
                CodeEditorActivity activity = (CodeEditorActivity) owner;
                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.VISIBLE);
                return;
            }
            case 9:
                // The templates screen's host: the adapter reads owner, there is nothing to run.
                return;
            case 10: {
                // After an imported file is stored, the new project opens in the editor.
                ProjectTypeActivity activity = (ProjectTypeActivity) owner;
                activity.navigator.openEditor(activity.projectId, true);
                return;
            }
            case 11: {
                // Reads the stored projects on the executor and hands them to the screen's thread.
                ViewAllCodeProjectsActivity activity = (ViewAllCodeProjectsActivity) owner;
                ArrayList<ProgramItem> items = new ArrayList<>();
                Cursor cursor = activity.projectDatabase.getReadableDatabase()
                        .rawQuery("SELECT * FROM user_projects ORDER BY id", null);
                while (cursor.moveToNext()) {
                    ProgramItem item = new ProgramItem();
                    item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    item.type = 1;
                    item.title = cursor.getString(cursor.getColumnIndexOrThrow("project_title"));
                    String modified = cursor.getString(cursor.getColumnIndexOrThrow("last_modified"));
                    item.author = modified != null ? modified : "";
                    item.subtitle = cursor.getString(cursor.getColumnIndexOrThrow("project_description"));
                    item.codeLink = "";
                    // The free version keeps one project open; the rest stay locked until upgrade.
                    item.locked = !"1".equals(activity.subscriptionStatus) && items.size() >= 1;
                    items.add(item);
                }
                cursor.close();
                activity.runOnUiThread(new DispatchRunnable(10, activity, items));
                return;
            }
            case 12: {
                // After the chosen template is stored, the new project opens in the editor.
                CodeProjectTemplatesActivity activity = (CodeProjectTemplatesActivity) owner;
                activity.navigator.openEditor(activity.projectId, true);
                return;
            }
            case 13: {
                // The content screen's list: the bundled libraries or sample programs, handed to
                // both of the adapter's lists on the screen's thread.
                RecyclerViewActivity activity = (RecyclerViewActivity) owner;
                int index = ChoiceUtils.toIndex(activity.fetchDataType);
                List<ProgramItem> items = index == 1 ? ProgramCatalog.getLibraries()
                        : index == 2 ? ProgramCatalog.getAll() : new ArrayList<>();
                activity.runOnUiThread(() -> {
                    activity.items.addAll(items);
                    activity.adapter.filteredPrograms.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(View.GONE);
                });
                return;
            }
        }
    }
}

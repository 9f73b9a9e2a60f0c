package tasks;

import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.susmit.aceeditor.AceEditor;

import editorui.EditorTab;

import programlist.ProgramListAdapter;
import programlist.DeleteProjectClickListener;

/**
 * Work that a screen posts to run a little later, chosen by kind.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18:
                // Once the pager has made the editor pages, each editor gets the settings and
                // code when it has loaded.
                CodeEditorActivity editorActivity = (CodeEditorActivity) target;
                for (EditorTab page : editorActivity.pages) {
                    AceEditor editor = page.requireView().findViewById(R.id.editor);
                    editor.setOnLoadedEditorListener(() -> editorActivity.applyEditorSettings(editor));
                }
                return;
            case 25: {
                // After a deleted row has slid out, the list and its count show what is left.
                ProgramListAdapter adapter = ((DeleteProjectClickListener) target).adapter;
                adapter.notifyDataSetChanged();
                if (adapter.context instanceof ViewAllCodeProjectsActivity) {
                    ((ViewAllCodeProjectsActivity) adapter.context).updateEmptyState();
                }
                return;
            }
        }
    }
}

/*
 * Click listener that casts its untyped target according to the kind number given at construction
 * and runs one screen action: finishing the home screen, reloading the code editor, going back,
 * pressing a wrapped button, acting on the chosen project option, opening project creation, saving
 * a template as project code, or clearing a search box. The target type must match the kind, or
 * the cast throws ClassCastException.
 */
package home.listeners;

import app.tasks.TaskRunnable;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.SearchView;

import com.calraren.pythonide.HomeActivity;
import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity;
import com.calraren.pythonide.custom_views.CustomButton;
import com.calraren.pythonide.custom_views.CustomOptionView;
import com.calraren.pythonide.help.HelpActivity;
import com.calraren.pythonide.home_section.code_projects.CreateUpdateProjectDetailsActivity;
import com.calraren.pythonide.home_section.code_projects.ProjectTypeActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.home_section.code_projects.code_project_template.CodeProjectTemplatesActivity;

import java.util.ArrayList;

import app.dialog.MessageDialogPresenter;
import utils.FileHelper;
import utils.Navigator;
import utils.ProVersionGate;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Used only by kind 6, as the scan index over optionViews.
        int i = 0;
        switch (this.kind) {
            // Here the target is a ExitBackCallback whose host must be the HomeActivity.
            case 0:
                ((HomeActivity) ((ExitBackCallback) target).host).finish();
                return;
            case 1: {
                CodeEditorActivity activity = (CodeEditorActivity) target;
                // The loading view is shown and the content hidden before reload, and a
                // TaskRunnable for the activity is posted to the current thread's Looper to run
                // 1000 ms later.
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.contentView.setVisibility(View.GONE);
                activity.reload();
                new Handler().postDelayed(new TaskRunnable(activity, 3), 1000L);
                return;
            }
            case 2:
                RunPythonCodeActivity.onActionBarClick((RunPythonCodeActivity) target, view);
                return;
            case 4: {
                CustomButton customButton = (CustomButton) target;
                // The click goes to the inner button field; a null field is skipped, and a
                // RuntimeException from its click handling is printed rather than passed on.
                try {
                    View innerButton = customButton.button;
                    if (innerButton != null) {
                        innerButton.performClick();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5:
                ((HelpActivity) target).navigator.goBack();
                return;
            case 6: {
                ProjectTypeActivity activity = (ProjectTypeActivity) target;
                ArrayList options = activity.optionViews;
                int size = options.size();
                CustomOptionView customOptionView;
                // first selected option, otherwise the activity's default option
                do {
                    // Example: with three options where only the second is selected, the loop
                    // checks index 0, then 1, and stops there; with none selected, or an empty
                    // list, i reaches size and selectedOption is used.
                    if (i >= size) {
                        customOptionView = activity.selectedOption;
                        break;
                    }
                    Object option = options.get(i);
                    i++;
                    customOptionView = (CustomOptionView) option;
                } while (!customOptionView.selected);
                // The two id checks are independent, so an option matching neither does nothing;
                // the template screen gets the project id as the project_id extra.
                if (customOptionView.getId() == R.id.startFromATemplateOption) {
                    Navigator navigator = activity.navigator;
                    int projectId = activity.projectId;
                    Intent intent = new Intent(navigator.context, CodeProjectTemplatesActivity.class);
                    intent.putExtra("project_id", projectId);
                    navigator.startIntent(intent, true);
                }
                if (customOptionView.getId() == R.id.importCodeProjectOption) {
                    FileHelper filePicker = activity.fileHelper;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    filePicker.activity.startActivityForResult(intent, 1);
                }
                return;
            }
            case 7: {
                Navigator navigator = ((ViewAllCodeProjectsActivity) target).navigator;
                navigator.openScreen(new CreateUpdateProjectDetailsActivity(), false);
                return;
            }
            case 8: {
                CodeProjectTemplatesActivity activity = (CodeProjectTemplatesActivity) target;
                // The template is loaded from sample_python_programs/ plus defaultTemplate, and
                // each newline is swapped for a marker string, so the stored code holds no newline
                // characters.
                String replace = activity.templateLoader.load("sample_python_programs/" + activity.defaultTemplate).replace("\n", "<ALOASK-NEW-LINE-TAG>");
                activity.projectRepository.updateProject(activity.projectId, 2, "", "", replace);
                new MessageDialogPresenter(activity).showMessage(1, "The project has been created successfully.");
                // The success message is shown first, and the TaskRunnable runs half a second
                // later.
                new Handler().postDelayed(new TaskRunnable(activity, 12), 500L);
                return;
            }
            case 10:
                ((SearchView) target).setQuery("", false);
                return;
            case 11:
                ((ProVersionGate) target).navigator.goBack();
                return;
            // Kinds 3 and 9, and any number above 11, do nothing.
            default:
                return;
        }
    }
}

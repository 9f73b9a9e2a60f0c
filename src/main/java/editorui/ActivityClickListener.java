/*
 * Maps each editor button to its action through the kind fixed at construction. Menu entries run
 * an editor command and close the menu, run and stop switch the progress dialog and the button
 * pair, and the class list scans the saved code for definitions. Running happens later: kind 7
 * shows progress and asks the editor to collect its contents, and ContentCollector then saves and
 * starts the runner unless a stop set runCancelled in between. A kind with no case, such as 8,
 * does nothing.
 */
package editorui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calraren.pythonide.code_editor.CodeEditorActivity;

import collectors.ContentCollector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The editor screen's buttons, chosen by kind: the menu and its entries, the settings dialog's
 * Done, run and stop, and the class list.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Matches a line whose first word after any leading whitespace is class or def. Group 1 is the
     * keyword and group 2 the name, so "    def run(self):" gives "def run".
     */
    private static final Pattern DEFINITION = Pattern.compile("^\\s*(class|def)\\s+(\\w+)");
    public final CodeEditorActivity activity;
    public final int kind;

    public ActivityClickListener(CodeEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The menu is closed before the settings dialog opens, so only one dialog is on
            // screen.
            case 0:
                activity.menuDialog.dialog.dismiss();
                activity.settingsDialog.dialog.show();
                return;
            case 1:
                activity.functionEditorUndo(view);
                activity.menuDialog.dialog.dismiss();
                return;
            case 2:
                activity.functionEditorRedo(view);
                activity.menuDialog.dialog.dismiss();
                return;
            case 3:
                activity.functionEditorSelectAll(view);
                activity.menuDialog.dialog.dismiss();
                return;
            case 4:
                activity.functionEditorClearAll(view);
                activity.menuDialog.dialog.dismiss();
                return;
            case 5:
                // The spinners have already applied and stored the choice.
                activity.settingsDialog.dialog.dismiss();
                return;
            case 6:
                activity.menuDialog.dialog.show();
                return;
            case 7:
                // runCancelled is cleared first, because a stop left over from an earlier run
                // would otherwise make ContentCollector skip this one.
                activity.runCancelled = false;
                activity.statusText.setText("Preparing to run…");
                activity.progressDialog.dialog.show();
                activity.runButton.setVisibility(View.GONE);
                activity.stopButton.setVisibility(View.VISIBLE);
                activity.collectEditorContents(ContentCollector.RUN);
                return;
            case 9:
            case 10:
                // A run that has not started yet is called off.
                activity.runCancelled = true;
                activity.progressDialog.dialog.dismiss();
                activity.stopButton.setVisibility(View.GONE);
                activity.runButton.setVisibility(View.VISIBLE);
                return;
            case 11:
            case 12:
                // The online runner's browser view and custom prompt: input() is answered live now.
                Toast.makeText(activity, "Not available", Toast.LENGTH_SHORT).show();
                return;
            case 13:
            case 14:
                activity.listDialog.dialog.dismiss();
                return;
            case 15:
                activity.menuDialog.dialog.dismiss();
                activity.collectEditorContents(ContentCollector.SAVE);
                return;
            case 16:
                showClassList(activity);
                return;
        }
    }

    /** Lists the classes and functions of the saved code. */
    private static void showClassList(CodeEditorActivity activity) {
        activity.menuDialog.dialog.dismiss();
        // Both the items list and the dialog's rows are cleared, so opening the list again does
        // not add to the earlier results.
        activity.items.clear();
        activity.listLayout.removeAllViews();
        // The list is built from the stored project code, so edits not yet saved in the editor do
        // not appear in it.
        String code = activity.projectStore.getProjectCode(activity.projectId).replace("<ALOASK-NEW-LINE-TAG>", "\n");
        for (String line : code.split("\n")) {
            Matcher matcher = DEFINITION.matcher(line);
            if (matcher.find()) {
                activity.items.add(matcher.group(1) + " " + matcher.group(2));
            }
        }
        // When nothing matches, a single placeholder row is shown; items stays empty, so the loop
        // below adds no further rows.
        if (activity.items.isEmpty()) {
            addRow(activity, "No classes or functions found.");
        }
        for (Object item : activity.items) {
            addRow(activity, (String) item);
        }
        activity.listDialog.dialog.show();
    }

    private static void addRow(CodeEditorActivity activity, String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(16, 12, 16, 12);
        activity.listLayout.addView(row);
    }
}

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
    private static final Pattern DEFINITION = Pattern.compile("^\\s*(class|def)\\s+(\\w+)");
    public final CodeEditorActivity activity;
    public final int kind;

    public ActivityClickListener(CodeEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CodeEditorActivity a = activity;
        switch (kind) {
            case 0:
                a.menuDialog.dialog.dismiss();
                a.settingsDialog.dialog.show();
                return;
            case 1:
                a.functionEditorUndo(view);
                a.menuDialog.dialog.dismiss();
                return;
            case 2:
                a.functionEditorRedo(view);
                a.menuDialog.dialog.dismiss();
                return;
            case 3:
                a.functionEditorSelectAll(view);
                a.menuDialog.dialog.dismiss();
                return;
            case 4:
                a.functionEditorClearAll(view);
                a.menuDialog.dialog.dismiss();
                return;
            case 5:
                // The spinners have already applied and stored the choice.
                a.settingsDialog.dialog.dismiss();
                return;
            case 6:
                a.menuDialog.dialog.show();
                return;
            case 7:
                a.runCancelled = false;
                a.statusText.setText("Preparing to run…");
                a.progressDialog.dialog.show();
                a.runButton.setVisibility(View.GONE);
                a.stopButton.setVisibility(View.VISIBLE);
                a.collectEditorContents(ContentCollector.RUN);
                return;
            case 9:
            case 10:
                // A run that has not started yet is called off.
                a.runCancelled = true;
                a.progressDialog.dialog.dismiss();
                a.stopButton.setVisibility(View.GONE);
                a.runButton.setVisibility(View.VISIBLE);
                return;
            case 11:
            case 12:
                // The online runner's browser view and custom prompt: input() is answered live now.
                Toast.makeText(a, "Not available", Toast.LENGTH_SHORT).show();
                return;
            case 13:
            case 14:
                a.listDialog.dialog.dismiss();
                return;
            case 15:
                a.menuDialog.dialog.dismiss();
                a.collectEditorContents(ContentCollector.SAVE);
                return;
            case 16:
                showClassList(a);
                return;
        }
    }

    /** Lists the classes and functions of the saved code. */
    private static void showClassList(CodeEditorActivity a) {
        a.menuDialog.dialog.dismiss();
        a.items.clear();
        a.listLayout.removeAllViews();
        String code = a.projectStore.getProjectCode(a.projectId).replace("<ALOASK-NEW-LINE-TAG>", "\n");
        for (String line : code.split("\n")) {
            Matcher matcher = DEFINITION.matcher(line);
            if (matcher.find()) {
                a.items.add(matcher.group(1) + " " + matcher.group(2));
            }
        }
        if (a.items.isEmpty()) {
            addRow(a, "No classes or functions found.");
        }
        for (Object item : a.items) {
            addRow(a, (String) item);
        }
        a.listDialog.dialog.show();
    }

    private static void addRow(CodeEditorActivity a, String text) {
        TextView row = new TextView(a);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(16, 12, 16, 12);
        a.listLayout.addView(row);
    }
}

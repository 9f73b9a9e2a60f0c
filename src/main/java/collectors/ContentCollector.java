/*
 * Runs after the editor's contents are gathered into the shared StringBuilder. It decodes the
 * base64 text, drops carriage returns and saves the code with each newline replaced by the tag,
 * which the class list turns back into newlines. The action constant then picks what follows:
 * save-and-exit shows a toast and closes the editor, save shows a success dialog, and run writes
 * main.py and starts the Python runner unless the run was cancelled in the meantime.
 */
package collectors;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity;

import app.dialog.MessageDialogPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Takes the editor's text, sent as base64 of its UTF-8 bytes, stores it in the project (line
 * breaks as the stored tag), then leaves the editor, tells the user, or runs the code.
 */
public final class ContentCollector implements Runnable {
    public static final int SAVE_AND_EXIT = 26;
    public static final int SAVE = 27;
    public static final int RUN = 28;
    public final CodeEditorActivity activity;
    public final StringBuilder content;
    public final int action;

    public ContentCollector(CodeEditorActivity activity, StringBuilder content, int action, boolean unused) {
        this.activity = activity;
        this.content = content;
        this.action = action;
    }

    @Override
    public void run() {
        // Carriage returns are removed before newlines are tagged, so a \r\n line ending is stored
        // as a single tag with no stray \r left in front of it.
        String text = new String(Base64.decode(content.toString(), Base64.DEFAULT), StandardCharsets.UTF_8)
                .replace("\r", "");
        activity.projectStore.updateProject(activity.projectId, 2, "", "", text.replace("\n", "<ALOASK-NEW-LINE-TAG>"));
        switch (action) {
            case SAVE_AND_EXIT:
                Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            case SAVE:
                new MessageDialogPresenter(activity).showMessage(1, "The project has been saved successfully.");
                return;
            case RUN:
                // The stop button sets runCancelled while the save is under way; the code has
                // still been saved above, but the dialog, the buttons and the runner are left
                // alone.
                if (activity.runCancelled) {
                    return;
                }
                activity.progressDialog.dialog.dismiss();
                activity.stopButton.setVisibility(View.GONE);
                activity.runButton.setVisibility(View.VISIBLE);
                // RunPythonCodeActivity runs main.py from the app's external files folder.
                try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(null), "main.py"))) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Toast.makeText(activity, "Could not write main.py", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.startActivity(new Intent(activity, RunPythonCodeActivity.class));
                return;
        }
    }
}

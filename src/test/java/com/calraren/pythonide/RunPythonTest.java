/*
 * Robolectric tests that start a Python program from the code editor and check the text the run
 * screen shows. runFromEditor stores a project through the EditorTest helpers, presses Run,
 * advances the main looper and builds the run screen from the intent the editor started. output
 * then polls that screen until its output view has text, and answers each new input dialog from a
 * queue on the way. setSubscribed writes the subscription flag into "MyUserPrefs" before a run,
 * for the tests about PRO libraries.
 */
package com.calraren.pythonide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity;
import com.calraren.pythonide.custom_views.CustomButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;

import app.database.ProjectDatabaseHelper;

/** Runs from the editor: main.py is written, the run screen runs it and answers its input(). */
@RunWith(RobolectricTestRunner.class)
public class RunPythonTest {
    /**
     * The Robolectric application; the preferences and database written through it are the ones
     * the activities under test open.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the project in the editor, presses Run and returns the run screen it starts. */
    private RunPythonCodeActivity runFromEditor(String code) {
        // storeProject saves the given code through a ProjectDatabaseHelper, and its result is
        // what openEditor opens.
        CodeEditorActivity editor = EditorTest.openEditor(
                EditorTest.storeProject(new ProjectDatabaseHelper(context), code));
        editor.findViewById(R.id.run_button).performClick();
        // The stop button must already show right after the click, before any looper work runs.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stop_button).getVisibility());
        // Advances the paused main looper's clock by 600 ms and runs all that falls due; without
        // it the run screen's intent would not yet be started and getNextStartedActivity would
        // give null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(RunPythonCodeActivity.class.getName(), started.getComponent().getClassName());
        // setup drives create, start and resume, so the program begins running while the screen is
        // built.
        return Robolectric.buildActivity(RunPythonCodeActivity.class, started).setup().get();
    }

    /**
     * Waits for the program's output; each input dialog that shows meanwhile gets the next answer
     * (null: Cancel).
     */
    private String output(RunPythonCodeActivity activity, String... answers) throws InterruptedException {
        // Answers are popped in order; a dialog that shows when none are left makes remove() throw
        // NoSuchElementException and fails the test.
        LinkedList<String> pending = new LinkedList<>(Arrays.asList(answers));
        TextView output = activity.findViewById(R.id.tv_output);
        // Whatever dialog is latest before polling counts as already answered, so it is never
        // given one of the answers.
        Dialog answered = ShadowDialog.getLatestDialog();
        // At most 1000 passes with a 20 ms sleep each, about 20 s plus looper work, before giving
        // up.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The first non-empty text ends the wait and is returned as the whole output, so this
            // relies on the view staying empty until the program has finished. Example: the
            // four-input test expects the full transcript, prompts included, in one read.
            if (output.getText().length() > 0) {
                // Only once output shows must every answer have been used.
                assertTrue("unused answers " + pending, pending.isEmpty());
                return output.getText().toString();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The answered dialog stays the latest one until the next input() shows a new one; the
            // identity check keeps it from being answered twice, and isShowing skips dismissed
            // dialogs.
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                answered = dialog;
                String answer = pending.remove();
                if (answer == null) {
                    ((CustomButton) dialog.findViewById(R.id.btn_cancel)).performClick();
                } else {
                    ((EditText) dialog.findViewById(R.id.myedittext)).setText(answer);
                    ((CustomButton) dialog.findViewById(R.id.btn_submit)).performClick();
                }
            }
            // Gives the program's background work time to advance between looper passes.
            Thread.sleep(20);
        }
        fail("no output");
        // Never reached, because fail throws; it only satisfies the return type.
        return null;
    }

    private void setSubscribed(boolean subscribed) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the screens started afterwards
        // read the new value.
        context.getSharedPreferences("MyUserPrefs", 0).edit()
                .putString("subscribed_or_not", subscribed ? "1" : "0").commit();
    }

    @Test
    public void runShowsTheProgramsOutput() throws Exception {
        // The é checks that non-ASCII text survives the trip to the program and back; print adds
        // the trailing newline.
        RunPythonCodeActivity activity = runFromEditor("print(\"héllo\")");
        assertEquals("héllo\n", output(activity));
    }

    @Test
    public void inputIsAskedInADialogAndCancelOrAnEmptyAnswerGoesOn() throws Exception {
        RunPythonCodeActivity activity = runFromEditor(
                "a = input(\"First? \")\nb = input(\"Second? \")\nprint(a + \"+\" + b)\n"
                        + "c = input(\"Third? \")\nd = input(\"Fourth? \")\nprint([c, d])");
        // Each prompt is echoed followed by its answer and a newline. "Ann" and "Bob" give
        // "Ann+Bob". The empty third answer leaves "Third? " followed by a newline, and the Cancel
        // for the fourth does the same, so c and d are both empty and print shows ['', ''].
        assertEquals("First? Ann\nSecond? Bob\nAnn+Bob\nThird? \nFourth? \n['', '']\n",
                output(activity, "Ann", "Bob", "", null));
    }

    @Test
    public void aFailingProgramShowsItsTraceback() throws Exception {
        String shown = output(runFromEditor("print('before')\nvalue = 1 / 0"));
        assertTrue(shown, shown.startsWith("before\nTraceback (most recent call last):\n  File \"main.py\", line 2"));
        assertTrue(shown, shown.endsWith("ZeroDivisionError: division by zero\n"));
    }

    @Test
    public void aFreeUserMayNotImportAProLibrary() throws Exception {
        setSubscribed(false);
        // A free user gets only this refusal text in place of any output from the program.
        assertEquals("The numpy library is available in the PRO version only.\n",
                output(runFromEditor("import numpy as np\nprint(np.zeros(2))")));
    }

    @Test
    public void aSubscriberIsNotRefusedTheProLibraries() throws Exception {
        setSubscribed(true);
        RunPythonCodeActivity activity = runFromEditor(
                "try:\n    import requests\nexcept ImportError as e:\n    print(type(e).__name__)\nelse:\n    print('ok')");
        // For a subscriber the go-pro control on the run screen is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_activity).getVisibility());
        String shown = output(activity);
        // Both outcomes pass because the requests package may not be installed in the Python the
        // test runs with; what matters is that no PRO refusal is shown.
        assertTrue(shown, shown.equals("ok\n") || shown.equals("ModuleNotFoundError\n"));
    }

    @Test
    public void goProOnTheRunScreenOpensTheSubscription() throws Exception {
        setSubscribed(false);
        RunPythonCodeActivity activity = runFromEditor("print(1)");
        assertEquals("1\n", output(activity));
        // On the run screen, cancel_activity is the go-pro control; for a free user it must start
        // the subscription screen, which is checked by class name.
        activity.findViewById(R.id.cancel_activity).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.calraren.pythonide.subscriptions.SubscriptionActivity", started.getComponent().getClassName());
    }
}

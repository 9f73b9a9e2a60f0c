/*
 * Robolectric tests that open the real screens with intents, drive them by clicking their views,
 * and then check what the editors, dialogs, preferences and database hold. Projects are written
 * straight into the database through the same helper the app uses. Each test advances the main
 * looper, either by idling or by a set time, so that posted work has run before the assertions.
 */
package com.calraren.pythonide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.code_editor.run_html_code.RunHTMLCodeActivity;
import com.calraren.pythonide.sample_python_programs.ViewPythonProgramActivity;
import com.susmit.aceeditor.AceEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.database.ProjectDatabaseHelper;
import editorconfig.EditorTheme;

/** The code editor, the HTML preview and the sample viewer, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Stands for each line break in stored project code; storeProject writes it, and the save
     * assertions expect it back.
     */
    private static final String TAG = "<ALOASK-NEW-LINE-TAG>";
    /**
     * The test application context, shared by the database helper and by the preference helpers
     * below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProjectDatabaseHelper database = new ProjectDatabaseHelper(context);

    /** Stores a project as the projects screens do (line breaks as the tag) and returns its id. */
    static int storeProject(ProjectDatabaseHelper database, String code) {
        // Fills only the columns the screens read. The returned id is insert's row id cast to int,
        // which is -1 if the row could not be written.
        ContentValues values = new ContentValues();
        values.put("project_title", "Demo");
        values.put("project_description", "");
        // For example, "a\nb" is stored as "a" + TAG + "b", the form the editor is expected to
        // turn back into lines.
        values.put("project_code", code.replace("\n", TAG));
        values.put("last_modified", "01-Jan-2024");
        return (int) database.getWritableDatabase().insert("user_projects", null, values);
    }

    /** Opens the editor on the project, as the project screen does, and waits for the editor. */
    static CodeEditorActivity openEditor(int projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeEditorActivity.class);
        intent.putExtra("project_id", projectId);
        CodeEditorActivity activity = Robolectric.buildActivity(CodeEditorActivity.class, intent).setup().get();
        // Running 600 ms of main-looper time lets posted and delayed work run, so the editor has
        // loaded before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    static AceEditor editorOf(CodeEditorActivity activity) {
        // The first page's editor is the one shown when tabs are disabled.
        return activity.pages[0].requireView().findViewById(R.id.editor);
    }

    private static void clickMenu(CodeEditorActivity activity, int entry) {
        // The menu dialog opens only from the next button, so each menu action first checks that
        // the dialog is showing.
        activity.findViewById(R.id.next_button).performClick();
        assertTrue(activity.menuDialog.dialog.isShowing());
        activity.menuDialog.dialog.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void putSetting(String key, String value) {
        // commit writes synchronously, so the value is stored before the screen under test opens
        // and reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    private String setting(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    private float spToPx(int size) {
        // Font sizes are chosen in sp, but getTextSize reports pixels, so the expected sizes are
        // converted with the test display's metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    @Test
    public void editorShowsStoredCodeWithStoredThemeAndFontSize() {
        putSetting("settings_editor_theme", "MONOKAI");
        putSetting("settings_editor_fontsize", "20");
        // The code text is path = "C:\\new", with two real backslashes and double quotes, followed
        // by a line break. All of these must survive the trip into the editor.
        String code = "path = \"C:\\\\new\"\nprint('hi', path)";
        CodeEditorActivity activity = openEditor(storeProject(database, code));

        AceEditor editor = editorOf(activity);
        // The round trip turns the tag back into a line break and undoes the escaping, so the
        // editor text equals the original exactly.
        assertEquals(code, editor.getText().toString());
        assertEquals(EditorTheme.MONOKAI, editor.theme);
        // A tolerance of 0.01 px absorbs float rounding in the sp conversion.
        assertEquals(spToPx(20), editor.getTextSize(), 0.01f);
        assertTrue(activity.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void saveStoresEditedTextAndBackSavesAndCloses() {
        int id = storeProject(database, "print(1)");
        CodeEditorActivity activity = openEditor(id);
        AceEditor editor = editorOf(activity);

        // The appended line holds quotes and a non-ASCII character, to check that the save keeps
        // both unchanged.
        editor.getText().append("\nprint(\"é\")");
        clickMenu(activity, R.id.save);
        assertEquals("print(1)" + TAG + "print(\"é\")", database.getProjectCode(id));
        // A plain save stores the code with the tag for each line break and leaves the screen
        // open.
        assertFalse(activity.isFinishing());

        editor.getText().append("\nprint(3)");
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The Back dialog is the latest dialog shown; "save and exit" is pressed on it.
        dialog.findViewById(R.id.button_saveandexit).performClick();
        // The editor's reply, not a timer, lets the save go on.
        shadowOf(Looper.getMainLooper()).idle();
        // Both appended lines are now stored, three lines joined by the tag, and the screen is
        // finishing.
        assertEquals("print(1)" + TAG + "print(\"é\")" + TAG + "print(3)", database.getProjectCode(id));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearAllEmptiesTheEditorAndUndoBringsTheTextBack() {
        CodeEditorActivity activity = openEditor(storeProject(database, "x = 1"));
        AceEditor editor = editorOf(activity);

        clickMenu(activity, R.id.clearall);
        // Clear all, undo and redo share one history: undo brings back the cleared text, and redo
        // clears it again.
        assertEquals("", editor.getText().toString());
        clickMenu(activity, R.id.undo);
        assertEquals("x = 1", editor.getText().toString());
        clickMenu(activity, R.id.redo);
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void reloadShowsTheLastSavedCodeWithTheThemeChosenMeanwhile() {
        int id = storeProject(database, "a = 1");
        CodeEditorActivity activity = openEditor(id);
        AceEditor editor = editorOf(activity);
        editor.getText().append("\nunsaved = 2");
        clickMenu(activity, R.id.settings);
        Spinner themes = activity.settingsDialog.dialog.findViewById(R.id.theme_spinner);
        themes.setSelection(activity.themeAdapter.getPosition("DRACULA"));
        // Choosing a spinner entry runs its listener only when the looper runs, hence the idle
        // before going on.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.prev_button).performClick();
        // The previous button reloads. The loading view shows at once, and after 1100 ms it is
        // gone and the content is visible again.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
        // The unsaved line is dropped because reload reads the stored code, while the theme picked
        // in settings is kept.
        assertEquals("a = 1", editor.getText().toString());
        assertEquals(EditorTheme.DRACULA, editor.theme);
    }

    @Test
    public void settingsDialogChangesAndStoresThemeAndFontSize() {
        CodeEditorActivity activity = openEditor(storeProject(database, "pass"));
        AceEditor editor = editorOf(activity);

        clickMenu(activity, R.id.settings);
        Dialog settings = activity.settingsDialog.dialog;
        assertTrue(settings.isShowing());
        Spinner themes = settings.findViewById(R.id.theme_spinner);
        themes.setSelection(activity.themeAdapter.getPosition("SOLARIZED_LIGHT"));
        Spinner sizes = settings.findViewById(R.id.fontsize_spinner);
        sizes.setSelection(activity.fontSizeAdapter.getPosition("24"));
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.done).performClick();

        // Done closes the dialog. The chosen theme and size show in the editor and are stored in
        // the default preferences under the names the spinners list.
        assertFalse(settings.isShowing());
        assertEquals(EditorTheme.SOLARIZED_LIGHT, editor.theme);
        assertEquals(spToPx(24), editor.getTextSize(), 0.01f);
        assertEquals("SOLARIZED_LIGHT", setting("settings_editor_theme"));
        assertEquals("24", setting("settings_editor_fontsize"));
    }

    @Test
    public void classListShowsTheSavedClassesAndFunctions() {
        CodeEditorActivity activity = openEditor(storeProject(database,
                "class Shape:\n    def area(self):\n        return 0\n\nprint(Shape().area())"));

        clickMenu(activity, R.id.list);
        assertTrue(activity.listDialog.dialog.isShowing());
        // One row per class or def head in the saved code, in order. The body and the print line
        // give none, so the two heads give two rows.
        assertEquals(2, activity.listLayout.getChildCount());
        assertEquals("class Shape", ((TextView) activity.listLayout.getChildAt(0)).getText().toString());
        assertEquals("def area", ((TextView) activity.listLayout.getChildAt(1)).getText().toString());
        activity.listDialog.dialog.findViewById(R.id.button_close_list).performClick();
        assertFalse(activity.listDialog.dialog.isShowing());
    }

    @Test
    public void htmlPreviewLoadsAndReloadsThePageAndSharesTheCode() {
        String html = "<html><body style=\"color:#ff0000\"><h1>100% ok</h1></body></html>";
        Intent intent = new Intent(context, RunHTMLCodeActivity.class);
        intent.putExtra("html_code", html);
        intent.putExtra("file_title", "index.html");
        RunHTMLCodeActivity activity = Robolectric.buildActivity(RunHTMLCodeActivity.class, intent).setup().get();

        // The intent's HTML goes straight into the WebView, checked through the shadow's record of
        // the last loadDataWithBaseURL call.
        assertEquals(html, shadowOf(activity.webView).getLastLoadDataWithBaseURL().data);
        // The simulated load runs the page client's start and finish callbacks. Afterwards the
        // progress bar is expected to be hidden and the footer to show the file title.
        shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
        activity.findViewById(R.id.btn_reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(html, shadowOf(activity.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("index.html", activity.footerText.getText().toString());
        assertEquals("index.html", ((TextView) activity.findViewById(R.id.activity_title_text_view)).getText().toString());
        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(html, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("index.html", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sampleViewerShowsTheAssetCodeWithTheEditorTheme() throws Exception {
        putSetting("settings_editor_theme", "GITHUB");
        Intent intent = new Intent(context, ViewPythonProgramActivity.class);
        intent.putExtra("title", "hello_world");
        // code_link names an asset under sample_python_programs, which the test also reads itself
        // to compare against.
        intent.putExtra("code_link", "hello_world.py");
        ViewPythonProgramActivity activity = Robolectric.buildActivity(ViewPythonProgramActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String asset;
        try (InputStream in = context.getAssets().open("sample_python_programs/hello_world.py")) {
            asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Both sides are trimmed, so a trailing line break in the asset file does not affect the
        // comparison.
        assertEquals(asset.trim(), activity.codeEditor.getText().toString().trim());
        // The GITHUB theme stored before the screen opened also reaches the sample viewer's
        // editor.
        assertEquals(EditorTheme.GITHUB, activity.codeEditor.theme);
        assertEquals("hello_world", ((TextView) activity.findViewById(R.id.python_program_header_title)).getText().toString());
    }
}

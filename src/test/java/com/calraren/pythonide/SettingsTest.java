/*
 * Robolectric tests for the screens reached from the HomeActivity dashboard: the samples and
 * libraries lists, help, editor and app settings, about, and the offline projects. openFromHome
 * builds a fresh home screen, clicks one view and returns the intent it started; start builds the
 * target screen with that intent and drains the main looper. Settings are checked in the default
 * SharedPreferences, while the subscription flag lives in "MyUserPrefs". The offline tests seed
 * and inspect the project database directly through DBHandler, and several tests expect
 * SubscriptionActivity as the next started screen.
 */
package com.calraren.pythonide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.help.HelpActivity;
import com.calraren.pythonide.home_section.editor_settings.EditorSettingsActivity;
import com.calraren.pythonide.home_section.recyclerview.RecyclerViewActivity;
import com.calraren.pythonide.offline_editor.CreateNewOfflineProjectActivity;
import com.calraren.pythonide.offline_editor.DBHandler;
import com.calraren.pythonide.offline_editor.OpenSavedOfflineProjectsActivity;
import com.calraren.pythonide.options_section.about.AboutAppActivity;
import com.calraren.pythonide.options_section.settings.AppSettingsActivity;
import com.calraren.pythonide.sample_python_programs.ViewPythonProgramActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adapters.HelpAdapter;
import catalog.ProgramCatalog;
import programlist.ProgramItem;

/** Samples and libraries lists, help, editor settings, app settings, about and the offline projects. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default preferences, where the editor and app settings screens store what they show, as
     * the assertions read them back.
     */
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void subscribe() {
        // The same "subscribed_or_not" flag that RunPythonTest sets; "1" marks a subscriber.
        context.getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE).edit().putString("subscribed_or_not", "1").commit();
    }

    /** The intent the home dashboard starts when the user taps the view with this id. */
    private static Intent openFromHome(int viewId) {
        // Each call builds a new home screen, and idle lets its setup finish before the click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(viewId).performClick();
        // Null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, and the idle that follows lets posted work such as
        // list binding finish before the caller looks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens a content list from its home card and waits for its background load to show. */
    private static RecyclerViewActivity openList(int cardId) throws InterruptedException {
        RecyclerViewActivity list = start(RecyclerViewActivity.class, openFromHome(cardId));
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s while the progress bar shows; after that it returns anyway, and the
        // assertions that follow see the list as it is.
        while (list.progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be used here; the tests use positions 0 and 1.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String startedScreen(android.app.Activity activity) {
        // Throws a NullPointerException if the screen started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String storeLink() {
        // The base store link plus the package name; both the share text and the rate link must
        // equal it.
        return context.getString(R.string.google_play_base_link) + "com.example.pythonide";
    }

    @Test
    public void samplesListShowsTheCatalogueAndOpensSamplesForSubscribersOnly() throws InterruptedException {
        // The suggestion card opens the samples list, as its "Python Programs" title confirms.
        RecyclerViewActivity list = openList(R.id.suggestion_card);
        List<ProgramItem> samples = ProgramCatalog.getAll();
        assertEquals("Python Programs", list.titleView.getText().toString());
        assertEquals(samples.size(), list.adapter.getItemCount());
        assertEquals(samples.get(0).title, ((TextView) row(list.recyclerView, 0).findViewById(R.id.itemProgramName)).getText().toString());

        // A free user's tap starts nothing and shows a dialog that mentions the Pro version.
        row(list.recyclerView, 0).findViewById(R.id.itemLockedLayout).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("Pro version"));

        subscribe();
        // A fresh list is opened after subscribing, so the screen starts with the flag already
        // set.
        list = openList(R.id.suggestion_card);
        row(list.recyclerView, 0).findViewById(R.id.itemLockedLayout).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewPythonProgramActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the catalogue item's title and code link as extras.
        assertEquals(samples.get(0).title, viewer.getStringExtra("title"));
        assertEquals(samples.get(0).codeLink, viewer.getStringExtra("code_link"));
    }

    @Test
    public void libraryTapOpensItsLinkAndFreeUsersAreToldTheyAreForPro() throws InterruptedException {
        // The changelog card opens the libraries list; its info view is expected to show.
        RecyclerViewActivity list = openList(R.id.changelog_card);
        ProgramItem library = ProgramCatalog.getLibraries().get(0);
        assertEquals("Python Libraries", list.titleView.getText().toString());
        assertEquals(ProgramCatalog.getLibraries().size(), list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.infoView.getVisibility());

        // No subscription is set here, yet the tap still opens the library's link with
        // ACTION_VIEW.
        row(list.recyclerView, 0).findViewById(R.id.itemLockedLayout).performClick();
        Intent link = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(library.codeLink, link.getDataString());
    }

    @Test
    public void helpFiltersByTheQueryShowsAnAnswerOnTapAndItsUpgradeButtonOpensSubscription() {
        // The add_tab view opens help, which lists three questions before any filtering.
        HelpActivity help = start(HelpActivity.class, openFromHome(R.id.add_tab));
        RecyclerView list = help.findViewById(R.id.expandable_list_view);
        HelpAdapter adapter = (HelpAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());

        help.searchView.setQuery("DELETE", false);
        idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("How do I delete a project?", ((TextView) row(list, 0).findViewById(R.id.help_question)).getText().toString());
        // The answer stays hidden until its row is tapped.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.help_answer).getVisibility());
        row(list, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.help_answer).getVisibility());

        // An empty query brings back all three questions.
        help.searchView.setQuery("", false);
        idle();
        assertEquals(3, adapter.getItemCount());

        // The view with id back is the upgrade button here: it opens the subscription screen.
        help.findViewById(R.id.back).performClick();
        assertEquals(SubscriptionActivity.class.getName(), startedScreen(help));
    }

    @Test
    public void editorSettingsStoreEveryChoiceAndResetRestoresTheDefaults() {
        // The settings card opens the editor settings. Opening it stores the defaults as strings,
        // and a free user sees an AdView as the first child of the ad container.
        EditorSettingsActivity screen = start(EditorSettingsActivity.class, openFromHome(R.id.settings_card));
        // Opening the screen shows the editor's own defaults, and a free user gets the banner.
        assertEquals("IDLE_FINGERS", settings.getString("settings_editor_theme", null));
        assertEquals("16", settings.getString("settings_editor_fontsize", null));
        assertTrue(screen.adContainer.getChildAt(0) instanceof AdView);

        screen.themeSpinner.setSelection(screen.themeAdapter.getPosition("MONOKAI"));
        screen.fontSizeSpinner.setSelection(screen.fontSizeAdapter.getPosition("20"));
        // Spinner selections are handled by posted callbacks, so the looper must run before the
        // stored values change.
        idle();
        assertEquals("MONOKAI", settings.getString("settings_editor_theme", null));
        assertEquals("20", settings.getString("settings_editor_fontsize", null));

        // boxes and keys are parallel arrays: a click on each box, which starts unchecked, must
        // store true under the key at the same index.
        int[] boxes = {R.id.checkbox_editor_autosave, R.id.checkbox_editor_separate_editors, R.id.checkbox_editor_softwrap,
                R.id.checkbox_editor_autocomplete, R.id.checkbox_editor_enable_snippets};
        String[] keys = {"settings_editor_autosave", "settings_editor_separateeditors", "settings_editor_softwrap",
                "settings_editor_autocomplete", "settings_editor_enablesnippets"};
        for (int i = 0; i < boxes.length; i++) {
            screen.findViewById(boxes[i]).performClick();
            assertTrue(keys[i], settings.getBoolean(keys[i], false));
        }

        screen.portEditText.setText("8080");
        assertEquals(8080, settings.getInt("settings_external_browser_port_number", 0));
        // 70000 is rejected, and the 8080 stored before it stays.
        screen.portEditText.setText("70000");
        assertEquals(8080, settings.getInt("settings_external_browser_port_number", 0));

        // Reset finishes the screen and starts a new one; the test builds that screen from the
        // intent it started.
        screen.resetButton.performClick();
        assertTrue(screen.isFinishing());
        screen = start(EditorSettingsActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("IDLE_FINGERS", screen.themeSpinner.getSelectedItem().toString());
        assertEquals("16", screen.fontSizeSpinner.getSelectedItem().toString());
        assertEquals("IDLE_FINGERS", settings.getString("settings_editor_theme", null));
        for (int i = 0; i < boxes.length; i++) {
            assertFalse(keys[i], ((CheckBox) screen.findViewById(boxes[i])).isChecked());
            assertFalse(keys[i], settings.getBoolean(keys[i], false));
        }
        // After reset the port key is removed altogether, and the field shows "0".
        assertFalse(settings.contains("settings_external_browser_port_number"));
        assertEquals("0", screen.portEditText.getText().toString());
    }

    @Test
    public void appSettingsStoreTheChosenThemeAndTheNextScreenUsesIt() {
        // The help_card view opens the app settings; on a fresh install "dark" is stored and
        // selected.
        AppSettingsActivity screen = start(AppSettingsActivity.class, openFromHome(R.id.help_card));
        // A fresh install stays on the dark theme that every screen falls back to.
        assertEquals("dark", settings.getString("settings_app_theme", null));
        assertTrue(screen.darkOption.isSelected());

        // Choosing light stores "light" and moves the selection away from dark; the update
        // checkbox stores true.
        screen.lightOption.performClick();
        assertEquals("light", settings.getString("settings_app_theme", null));
        assertTrue(screen.lightOption.isSelected());
        assertFalse(screen.darkOption.isSelected());
        screen.updateCheckBox.performClick();
        assertTrue(settings.getBoolean("settings_general_appupdate", false));

        // Help and About screens built afterwards resolve bgColor to white, so the chosen theme is
        // applied when each screen is created.
        int light = ContextCompat.getColor(context, R.color.white);
        TypedValue background = new TypedValue();
        start(HelpActivity.class, openFromHome(R.id.add_tab)).getTheme().resolveAttribute(R.attr.bgColor, background, true);
        assertEquals(light, background.data);
        start(AboutAppActivity.class, openFromHome(R.id.about_card)).getTheme().resolveAttribute(R.attr.bgColor, background, true);
        assertEquals(light, background.data);

        // "system" gives every screen the theme About gives it.
        screen.systemOption.performClick();
        // With "system" the test does not fix the colour, because it depends on the night mode; it
        // only requires Help to match About.
        TypedValue about = new TypedValue();
        start(AboutAppActivity.class, openFromHome(R.id.about_card)).getTheme().resolveAttribute(R.attr.bgColor, about, true);
        start(HelpActivity.class, openFromHome(R.id.add_tab)).getTheme().resolveAttribute(R.attr.bgColor, background, true);
        assertEquals(about.data, background.data);
    }

    @Test
    public void aboutShowsTheVersionAndStartsFeedbackShareAndRate() {
        AboutAppActivity about = start(AboutAppActivity.class, openFromHome(R.id.about_card));
        assertEquals("1.7.7 [Oslo]", about.versionView.getText().toString());

        about.feedbackView.performClick();
        // The feedback click starts a wrapper intent whose EXTRA_INTENT holds the mailto SENDTO
        // intent.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + context.getString(R.string.feedback_email), mail.getDataString());

        about.shareView.performClick();
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(storeLink(), share.getStringExtra(Intent.EXTRA_TEXT));

        about.rateView.performClick();
        // Unlike feedback and share, rate is not wrapped: the started intent itself views the
        // store link.
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storeLink(), rate.getDataString());
    }

    /**
     * Fills the name and description of a new project without pressing create.
     */
    private CreateNewOfflineProjectActivity fillNewOfflineProject(String name) {
        CreateNewOfflineProjectActivity create = start(CreateNewOfflineProjectActivity.class,
                new Intent(context, CreateNewOfflineProjectActivity.class));
        ((EditText) create.findViewById(R.id.edittext_project_name)).setText(name);
        ((EditText) create.findViewById(R.id.edittext_project_description)).setText("A project");
        return create;
    }

    @Test
    public void offlineCreateStoresTheProjectAndOpensTheEditor() {
        CreateNewOfflineProjectActivity create = fillNewOfflineProject("Offline");
        create.findViewById(R.id.button_create_project).performClick();

        DBHandler db = new DBHandler(context);
        // For a first project the database holds one row titled with the name entered, and the
        // editor is opened on that row's id while the create screen finishes.
        assertEquals(1, db.getTotalNumberOfProjects());
        assertEquals("Offline", db.getProjectTitle(db.getLastProjectId()));
        Intent editor = shadowOf(create).getNextStartedActivity();
        assertEquals(CodeEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(db.getLastProjectId(), editor.getIntExtra("project_id", -1));
        assertTrue(create.isFinishing());
    }

    @Test
    public void offlineCreateAsksAFreeUserToSubscribeForASecondProjectAndNeedsTheNetwork() {
        DBHandler db = new DBHandler(context);
        // Seeds one project, so the next one goes past the single offline project a free user is
        // allowed.
        db.addNewProject("First", "The free one");
        CreateNewOfflineProjectActivity create = fillNewOfflineProject("Second");

        create.findViewById(R.id.button_create_project).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.prompt_textview)).getText().toString().contains("more than 1 offline project"));
        // The prompt shows and the project is not added, because the count is still 1.
        assertEquals(1, db.getTotalNumberOfProjects());
        // The positive button leads to the subscription screen.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SubscriptionActivity.class.getName(), startedScreen(create));

        // With no active network, pressing create shows the no-internet toast and still adds
        // nothing.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        create.findViewById(R.id.button_create_project).performClick();
        assertEquals(context.getString(R.string.string_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getTotalNumberOfProjects());
    }

    @Test
    public void offlineListOpensAProjectInTheEditorAndDeleteRemovesItsRow() {
        // A subscriber is set before two projects are seeded, and the second one gets code stored
        // with the tag between its lines.
        subscribe();
        DBHandler db = new DBHandler(context);
        db.addNewProject("Alpha", "First");
        db.addNewProject("Beta", "Second");
        db.updateProject(db.getLastProjectId(), "", "", "print(1)<ALOASK-NEW-LINE-TAG>print(2)", 2);
        OpenSavedOfflineProjectsActivity saved = start(OpenSavedOfflineProjectsActivity.class,
                new Intent(context, OpenSavedOfflineProjectsActivity.class));
        RecyclerView list = saved.findViewById(R.id.idRVCourses);
        // Both projects are listed, in the order they were added.
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.button_edit_code).performClick();
        Intent editor = shadowOf(saved).getNextStartedActivity();
        assertEquals(CodeEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Row 1 opens Beta, the second project added, in the editor.
        assertEquals("Beta", db.getProjectTitle(editor.getIntExtra("project_id", -1)));
        row(list, 1).findViewById(R.id.button_share_code).performClick();
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text holds the stored code with the tag replaced by a line break.
        assertEquals("print(1)\nprint(2)", share.getStringExtra(Intent.EXTRA_TEXT));

        // Deleting row 0, Alpha, removes it from both the database and the adapter, and Beta moves
        // up to row 0.
        row(list, 0).findViewById(R.id.button_delete_project).performClick();
        idle();
        assertEquals(1, db.getTotalNumberOfProjects());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Beta", ((TextView) row(list, 0).findViewById(R.id.project_name)).getText().toString());
    }

    @Test
    public void goProButtonsOpenTheSubscription() throws InterruptedException {
        // Five screens, each paired by index with its upgrade button id in buttons. Editor
        // settings uses imagebutton_home, and the program viewer is started directly with a title
        // and code link.
        List<android.app.Activity> screens = List.of(
                start(AboutAppActivity.class, openFromHome(R.id.about_card)),
                start(AppSettingsActivity.class, openFromHome(R.id.help_card)),
                start(EditorSettingsActivity.class, openFromHome(R.id.settings_card)),
                openList(R.id.suggestion_card),
                start(ViewPythonProgramActivity.class, new Intent(context, ViewPythonProgramActivity.class)
                        .putExtra("title", "hello_world").putExtra("code_link", "hello_world.py")));
        int[] buttons = {R.id.btn_go_pro, R.id.btn_go_pro, R.id.imagebutton_home, R.id.btn_go_pro, R.id.btn_go_pro};
        for (int i = 0; i < buttons.length; i++) {
            screens.get(i).findViewById(buttons[i]).performClick();
            assertEquals(SubscriptionActivity.class.getName(), startedScreen(screens.get(i)));
        }
    }
}

/*
 * Start the home screen through the package's launcher intent and check what a user sees and can
 * do from it: the dashboard cards, the default "User" greeting, the exit prompt on Back, the
 * update banner, the profile-name dialog, the screen or link each card opens, and the upgrade
 * controls. Every test begins with launch(), which also drains the main looper so work the screen
 * posted has run before anything is asserted. The profile name and the subscription flag live in
 * the "MyUserPrefs" preferences, which the tests read back or seed directly.
 */
package com.calraren.pythonide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calraren.pythonide.custom_views.CustomCardView;
import com.calraren.pythonide.help.HelpActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.home_section.editor_settings.EditorSettingsActivity;
import com.calraren.pythonide.home_section.recyclerview.RecyclerViewActivity;
import com.calraren.pythonide.options_section.about.AboutAppActivity;
import com.calraren.pythonide.options_section.settings.AppSettingsActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import home.listeners.AppUpdateStateListener;
import utils.ProVersionGate;

/** The start screen, its dashboard, the profile name and the subscription screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs the tasks queued on the main looper, so work posted by a click, dialog or listener is
     * done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app the way the launcher does. */
    private static HomeActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the package manager shows that HomeActivity is the
        // entry the launcher would start, not only that it can be built.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() moves the activity through create, start, resume and visible, so its layout and
        // click listeners exist before the test touches them.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        idle();
        return activity;
    }

    /**
     * Works under any root view, the activity's decor view or a dialog's window, so one helper
     * reads text from both.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsHomeAndBackAsksToExit() {
        HomeActivity activity = launch();
        // A fresh launch ends with the loading indicator hidden and, with no update reported yet,
        // the update banner hidden too.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.update_banner).getVisibility());
        assertEquals("User", text(activity.getWindow().getDecorView(), R.id.welcome_text));
        CustomCardView projects = activity.findViewById(R.id.projects_card);
        assertEquals("Code Projects", projects.titleView.getText().toString());
        assertEquals(View.GONE, projects.stateView.getVisibility());
        // The state label stays GONE until setTextState gives it text, and then becomes visible.
        projects.setTextState("New");
        assertEquals(View.VISIBLE, projects.stateView.getVisibility());
        // With no subscription flag stored, both upgrade entries are shown;
        // subscriberSeesNoUpgradeControls checks the opposite case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscribe_card).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_go_pro).getVisibility());

        // Back asks first; Cancel keeps the app open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The prompt is a dialog, so it is found as the newest dialog Robolectric recorded and its
        // message read from tv_message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit?", text(dialog.getWindow().getDecorView(), R.id.tv_message));
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());
        // The activity is not finishing, so Cancel only dismissed the prompt.
        assertFalse(activity.isFinishing());

        // OK closes the app.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The second Back builds a new prompt, so the latest dialog is fetched again rather than
        // reusing the dismissed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportedUpdateShowsTheBanner() {
        HomeActivity activity = launch();
        // The fake answers getAppUpdateInfo with what the test configured: an immediate update
        // with available version code 2.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // The listener is attached to the fake's task directly, so only AppUpdateStateListener's
        // response to an available update is tested; idle() then lets the success callback run on
        // the main thread before the banner is checked.
        updates.getAppUpdateInfo().addOnSuccessListener(new AppUpdateStateListener(activity));
        idle();
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
    }

    @Test
    public void nameIsSavedAndShownAndAnEmptyNameRefused() {
        HomeActivity activity = launch();
        // Tapping the profile area opens the edit dialog with the current name filled in, "User"
        // when nothing is stored.
        activity.findViewById(R.id.profile_layout).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        EditText name = profile.findViewById(R.id.profile_edit_text);
        assertEquals("User", name.getText().toString());

        // An empty name: a message that closes itself, the dialog stays, nothing is stored.
        name.setText("");
        profile.findViewById(R.id.save_btn).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Please enter the name.", text(message.getWindow().getDecorView(), R.id.message_content));
        assertTrue(profile.isShowing());
        // Advancing the looper clock by 1300 ms is long enough for the refusal message to close on
        // its own, while the profile dialog must stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(message.isShowing());
        assertTrue(profile.isShowing());

        name.setText("Ada");
        profile.findViewById(R.id.save_btn).performClick();
        assertFalse(profile.isShowing());
        assertEquals("Ada", text(activity.getWindow().getDecorView(), R.id.welcome_text));
        // The name is stored under the "username" key of MyUserPrefs, opened with mode 0
        // (MODE_PRIVATE).
        assertEquals("Ada", activity.getSharedPreferences("MyUserPrefs", 0).getString("username", null));
        // A second launch shows the stored name, so it survives into a new activity instead of
        // only updating the current view.
        assertEquals("Ada", text(launch().getWindow().getDecorView(), R.id.welcome_text));
    }

    @Test
    public void eachHomeCardOpensItsScreen() {
        HomeActivity activity = launch();
        // Each row pairs a clickable view id with the screen it must start; the loop clicks them
        // in order and pops the next started intent each time, so every click is matched to its
        // own intent.
        Object[][] screens = {
                {R.id.projects_card, ViewAllCodeProjectsActivity.class},
                {R.id.settings_card, EditorSettingsActivity.class},
                {R.id.suggestion_card, RecyclerViewActivity.class},
                {R.id.changelog_card, RecyclerViewActivity.class},
                {R.id.help_card, AppSettingsActivity.class},
                {R.id.about_card, AboutAppActivity.class},
                {R.id.add_tab, HelpActivity.class},
                {R.id.subscribe_card, SubscriptionActivity.class},
        };
        for (Object[] screen : screens) {
            activity.findViewById((Integer) screen[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
            // Both list cards open RecyclerViewActivity and differ only in the fetch_data_type
            // extra: the suggestion card asks for sample programs, the changelog card for
            // supported libraries.
            if (screen[1] == RecyclerViewActivity.class) {
                assertEquals(screen[0].equals(R.id.suggestion_card) ? "SAMPLE_PYTHON_PROGRAMS" : "SUPPORTED_PYTHON_LIBRARIES",
                        started.getStringExtra("fetch_data_type"));
            }
        }

        // The store link is the base Play link string followed by the expected package name; the
        // rate card opens it and the share text carries it.
        String store = activity.getString(R.string.google_play_base_link) + "com.example.pythonide";
        Object[][] links = {
                {R.id.rate_review_card, store},
                {R.id.pro_card_primary, activity.getString(R.string.get_pro_version)},
                {R.id.pro_card_secondary, activity.getString(R.string.github_project_link)},
        };
        // These cards open outside pages with ACTION_VIEW, so what is checked is the data URI, not
        // a component.
        for (Object[] link : links) {
            activity.findViewById((Integer) link[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getDataString());
        }
        activity.findViewById(R.id.share_card).performClick();
        // Sharing goes through a chooser; the actual send intent is the chooser's EXTRA_INTENT,
        // and its text is the store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void goProOpensSubscriptionAndABuyLeavesTheUserUnsubscribed() {
        HomeActivity home = launch();
        home.findViewById(R.id.btn_go_pro).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), started.getComponent().getClassName());

        // The subscription screen is built from the very intent Home started, so any extras Home
        // passed reach it.
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, started).setup().get();
        subscription.buyButton.performClick();
        idle();
        // The buy attempt does not complete here, and the screen shows its error panel and status
        // text and stays open instead of finishing.
        assertEquals(View.VISIBLE, subscription.errorPanel.getVisibility());
        assertEquals("The purchase was not completed.", subscription.statusView.getText().toString());
        assertFalse(subscription.isFinishing());
        // A new ProVersionGate on the subscription screen must still report the user as not
        // subscribed after the failed buy.
        assertFalse(new ProVersionGate(subscription).isSubscribed());
    }

    @Test
    public void subscriberSeesNoUpgradeControls() {
        // Seeding subscribed_or_not with "1" before the activity is built marks the user as a
        // subscriber; commit() writes synchronously, so the flag is stored before launch().
        RuntimeEnvironment.getApplication().getSharedPreferences("MyUserPrefs", 0).edit()
                .putString("subscribed_or_not", "1").commit();
        HomeActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_go_pro).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.subscribe_card).getVisibility());
    }
}

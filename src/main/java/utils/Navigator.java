package utils;

import android.app.Activity;
import android.content.Intent;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;

/**
 * Opens the app's screens from the screen it is given.
 */
public final class Navigator {
    public final Activity activity;
    public final Activity context;

    public Navigator(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Starts the intent and, when {@code finishCurrent} is set, closes the current screen. */
    public void startIntent(Intent intent, boolean finishCurrent) {
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }

    public void startActivity(Intent intent, boolean finishCurrent) {
        startIntent(intent, finishCurrent);
    }

    public void launch(Intent intent, boolean finishCurrent) {
        startIntent(intent, finishCurrent);
    }

    /** Opens the screen of the given activity's class. */
    public void openActivity(Activity screen, boolean finishCurrent) {
        startIntent(new Intent(activity, screen.getClass()), finishCurrent);
    }

    public void openScreen(Activity screen, boolean finishCurrent) {
        openActivity(screen, finishCurrent);
    }

    /** Every upgrade control leads to the subscription screen. */
    public void openSubscription() {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startIntent(intent, false);
    }

    public void goBack() {
        openSubscription();
    }

    public void handleActionClick() {
        openSubscription();
    }

    /** Opens the project in the code editor. */
    public void openEditor(int projectId, boolean finishCurrent) {
        Intent intent = new Intent(activity, CodeEditorActivity.class);
        intent.putExtra("project_id", projectId);
        startIntent(intent, finishCurrent);
    }

    public void loadProject(int projectId, boolean finishCurrent) {
        openEditor(projectId, finishCurrent);
    }

    public void setOpened(int projectId, boolean finishCurrent) {
        openEditor(projectId, finishCurrent);
    }
}

package home.listeners;

import android.view.View;

import com.calraren.pythonide.HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Reacts to the update check's answer by showing the activity's banner.
 */
public final class AppUpdateStateListener implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;

    public AppUpdateStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        // Only UPDATE_AVAILABLE is acted on; every other status leaves the screen unchanged.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // The banner is shown only when an immediate update is allowed; otherwise its
            // visibility is left as it was.
            if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                activity.bannerContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}

package home.listeners;

import android.app.PendingIntent;

import com.calraren.pythonide.HomeActivity;

import L2.StateListener;
import app.animation.StateUpdateListener;
import w3.InstallState;

/**
 * Reacts to install-state updates by showing the activity's banner.
 */
public final class AppUpdateStateListener implements StateUpdateListener, StateListener {
    public final HomeActivity activity;

    public AppUpdateStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onStateUpdate(Object obj) {
        InstallState state = (InstallState) obj;
        int i = HomeActivity.DEFAULT_FLAG;
        HomeActivity activity = this.activity;
        // Only status 2 is acted on; every other status leaves the screen unchanged.
        if (state.installStatus == 2) {
            byte b = 1 | 2;
            if (b != 3) {
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" appUpdateType");
                }
                if ((b & 2) == 0) {
                    sb.append(" allowAssetPackDeletion");
                }
                String sb2 = sb.toString();
                throw new IllegalStateException("Missing required properties:".concat(sb2));
            }
            PendingIntent pendingIntent = state.pendingIntent;
            // The banner is shown only when the state carries a pending intent; otherwise its
            // visibility is left as it was.
            if (pendingIntent != null) {
                activity.bannerContainer.setVisibility(0);
            }
        }
    }
}

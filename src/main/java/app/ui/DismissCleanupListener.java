package app.ui;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Drops the pending self-dismiss of a dialog once the dialog is dismissed some other way.
 */
public final class DismissCleanupListener implements DialogInterface.OnDismissListener {
    public final Handler handler;
    public final Runnable runnable;

    public DismissCleanupListener(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacks(runnable);
    }
}

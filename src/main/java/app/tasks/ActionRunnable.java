package app.tasks;

import android.app.Dialog;

// Dismisses a message dialog when its time is up, unless it is already gone.
public final class ActionRunnable implements Runnable {

    public final Dialog dialog;

    public ActionRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

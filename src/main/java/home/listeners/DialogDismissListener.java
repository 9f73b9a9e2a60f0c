/*
 * Click listener that cancels the Dialog it was built with, whatever view was clicked. Every kind
 * value, 0 to 5 or any other, reaches the same cancel call, so kind only tags the instance;
 * cancel, unlike dismiss, also runs a cancel listener set on the dialog.
 */
package home.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.cancel();
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}

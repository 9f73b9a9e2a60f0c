/*
 * Shows a short text message in a borderless, undimmed dialog at the bottom of the screen and
 * dismisses it on the main thread after a delay. The mode passed to showMessage picks that delay.
 * A main-looper Handler posts an ActionRunnable built around the dialog. The same handler and
 * runnable go to a DismissCleanupListener registered as the dialog's dismiss listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.tasks.ActionRunnable;

import com.calraren.pythonide.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.DismissCleanupListener;

/**
 * The type of host depends on the constructor. showMessage casts it to Context, so it needs the
 * Context constructor.
 */
public final class MessageDialogPresenter {
    /**
     * showMessage casts this to Context.
     */
    public final Object host;
    // Dismiss delay for dialogs
    public int delayMillis;
    public boolean paused = false;

    public MessageDialogPresenter(FloatingActionButton host) {
        this.host = host;
    }

    /**
     * This default is replaced by every showMessage call that reaches the mode switch.
     */
    public MessageDialogPresenter(Context host) {
        this.delayMillis = 1200;
        this.host = host;
    }

    public void showMessage(int mode, String messageText) {

        Context ctx = (Context) host;

        // Inflated with no parent; the AlertDialog supplies the container through setView.
        View dialogView = LayoutInflater
                .from(ctx)
                .inflate(R.layout.message_dialog, null);

        TextView textView = dialogView.findViewById(R.id.message_content);
        textView.setText(messageText);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(dialogView).setCancelable(true);
        Dialog dialog = builder.create();
        // The window adjustments below run after show, on the window of the dialog that is already
        // visible.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {

            Drawable background = window.getDecorView().getBackground();

            if (background instanceof InsetDrawable) {

                InsetDrawable insetDrawable = (InsetDrawable) background;
                // Making the default inset frame fully transparent leaves only the inflated layout
                // visible.
                insetDrawable.setAlpha(0);

            }

            WindowManager.LayoutParams dialogParams = window.getAttributes();

            dialogParams.gravity = Gravity.BOTTOM;
            // Clearing FLAG_DIM_BEHIND keeps the screen behind the message at full brightness.
            dialogParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(dialogParams);

        }

        // Mode 1 gives 1200 ms, 2 gives 2000 ms and 3 gives 3000 ms. Any other mode throws
        // NullPointerException after the dialog is already showing, so nothing is scheduled to
        // dismiss it.
        switch (mode) {

            case 1:
                delayMillis = 1200;
                break;

            case 2:
                delayMillis = 2000;
                break;

            case 3:
                delayMillis = 3000;
                break;

            default:
                throw new NullPointerException();

        }

        // Binding the handler to the main looper runs the delayed runnable on the UI thread,
        // whichever thread called showMessage.
        final Handler handler = new Handler(Looper.getMainLooper());

        final Runnable dismissRunnable = new ActionRunnable(dialog);

        // The listener gets the same handler and runnable that are scheduled on the next line.
        dialog.setOnDismissListener(new DismissCleanupListener(handler, dismissRunnable));

        // Example: mode 2 posts the runnable 2000 ms after the dialog appears.
        handler.postDelayed(dismissRunnable, delayMillis);

    }

}

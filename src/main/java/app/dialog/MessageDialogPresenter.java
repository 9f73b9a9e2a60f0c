package app.dialog;

import app.animation.ViewAnimatorListener;

import app.alert.AlertDialogBuilder;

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

import androidx.appcompat.widget.ActionBarContextView;

import app.tasks.ActionRunnable;

import com.calraren.pythonide.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dialog2.DialogParams;

import app.ui.DismissCleanupListener;

/**
 * The type of host depends on the constructor. showMessage casts it to Context and the animation
 * callbacks cast it to ActionBarContextView, so each use needs the matching constructor.
 */
public final class MessageDialogPresenter implements ViewAnimatorListener {
    public final Object host;
    // Dismiss delay for dialogs; also handed to ActionBarContextView when an animation ends
    public int delayMillis;
    public boolean paused = false;

    public MessageDialogPresenter(FloatingActionButton host) {
        this.host = host;
    }

    public MessageDialogPresenter(ActionBarContextView host) {
        this.host = host;
    }

    /**
     * Only this constructor sets a default delay; the others leave delayMillis at 0.
     */
    public MessageDialogPresenter(Context host) {
        this.delayMillis = 1200;
        this.host = host;
    }

    public void showMessage(int mode, String messageText) {

        Context ctx = (Context) host;

        View dialogView = LayoutInflater
                .from(ctx)
                .inflate(R.layout.message_dialog, null);

        TextView textView = dialogView.findViewById(R.id.message_content);
        textView.setText(messageText);

        AlertDialogBuilder builder = new AlertDialogBuilder(ctx);
        DialogParams params = (DialogParams) builder.params;
        params.view = dialogView;
        params.cancelable = true;
        Dialog dialog = builder.create();
        dialog.show();

        Window dialogBox = dialog.getWindow();
        if (dialogBox != null) {

            // Setting the inset background's alpha to 0 makes the window's own background
            // transparent around the inflated layout.
            Drawable max_background = dialogBox.getDecorView().getBackground();

            if (max_background instanceof InsetDrawable) {

                InsetDrawable insetDrawable = (InsetDrawable) max_background;
                insetDrawable.setAlpha(0);

            }

            WindowManager.LayoutParams dialogParams = dialogBox.getAttributes();

            // Pinned to the bottom, with no dimming of the screen behind.
            dialogParams.gravity = Gravity.BOTTOM;
            dialogParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogBox.setAttributes(dialogParams);

        }

        // Modes 1, 2 and 3 keep the dialog for 1.2, 2 and 3 seconds; any other mode throws.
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

        final Handler handler = new Handler(Looper.getMainLooper());

        final Runnable dismissRunnable = new ActionRunnable(this, dialog, 8, false);

        // The same runnable is posted below and handed to the dismiss listener.
        dialog.setOnDismissListener(new DismissCleanupListener(handler, dismissRunnable));

        handler.postDelayed(dismissRunnable, delayMillis);

    }

    @Override
    public void onAnimationEnd() {

        // paused is set by onAnimationCancel and cleared by onAnimationStart, so a cancelled
        // animation skips the end handling.
        if (paused) return;
        ActionBarContextView view = (ActionBarContextView) host;
        view.t = null;
        ActionBarContextView.b(view, delayMillis);

    }

    @Override
    public void onAnimationCancel() {

        paused = true;

    }

    @Override
    public void onAnimationStart() {

        ActionBarContextView view = (ActionBarContextView) host;
        ActionBarContextView.a(view);
        paused = false;

    }

}

/*
 * Replaces the default Back action with an exit confirm dialog built from the shared custom alert
 * layout. Each Back press inflates and shows a new dialog. Its OK button gets a
 * SwitchClickListener holding this callback, and Cancel gets a DialogDismissListener holding the
 * dialog.
 */
package home.listeners;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.calraren.pythonide.HomeActivity;
import com.calraren.pythonide.R;

/**
 * The app's Back callback; kind 0 asks the home screen's user whether to exit.
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    public int kind;
    public Object host;

    /**
     * Starts enabled, so Back reaches it as soon as it is added.
     */
    public ExitBackCallback(Object host, int kind) {
        super(true);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        // The host is cast to HomeActivity whatever the kind, so a host of any other type throws
        // ClassCastException here.
        HomeActivity activity = (HomeActivity) host;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_custom, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.exit_message);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
        ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).setAlpha(0);
        dialog.show();
        view.findViewById(R.id.buttonOk).setOnClickListener(new SwitchClickListener(this, 0));
        view.findViewById(R.id.buttonCancel).setOnClickListener(new DialogDismissListener(dialog, 0));
    }
}

package utils;

import android.app.Activity;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import home.listeners.DialogDismissListener;
import home.listeners.SwitchClickListener;
import settings.SettingsStore;

/**
 * What every screen does around its layout: the saved app theme before it, the system bars'
 * insets after it, and the free tier's limits.
 */
public final class ProVersionGate {
    public final Activity activity;
    public final Activity context;
    public final Navigator navigator;

    public ProVersionGate(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.navigator = new Navigator(activity);
    }

    /** Before setContentView: applies the app theme chosen in the app settings. */
    public void register() {
        String theme = new SettingsStore(activity, 6, false).getString("settings_app_theme");
        activity.setTheme("light".equals(theme) ? R.style.Theme_PythonIDE_Light : R.style.Theme_PythonIDE_Dark);
    }

    public void start() {
        register();
    }

    public void initialize() {
        register();
    }

    public void apply() {
        register();
    }

    public void beforeLayout() {
        register();
    }

    /** At the end of onCreate: the edge-to-edge content keeps clear of the system bars. */
    public void refresh() {
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    public void release() {
        refresh();
    }

    public void afterLayout() {
        refresh();
    }

    /** A subscriber has bought the subscription on the subscription screen. */
    public boolean isSubscribed() {
        return "1".equals(activity.getSharedPreferences("MyUserPrefs", 0).getString("subscribed_or_not", "0"));
    }

    public boolean isProVersion() {
        return isSubscribed();
    }

    /** The banner for a free user; a subscriber gets an empty view. */
    public View createAdView(boolean subscribed) {
        if (subscribed) {
            View empty = new View(activity);
            empty.setVisibility(View.GONE);
            return empty;
        }
        AdView adView = new AdView(activity);
        MobileAds.initialize(activity, status -> {});
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** Tells a free user what the limit is; OK opens the subscription screen. */
    public void showUpgradePrompt(String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_custom, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
        ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).setAlpha(0);
        dialog.show();
        view.findViewById(R.id.buttonOk).setOnClickListener(new SwitchClickListener(this, 11));
        view.findViewById(R.id.buttonCancel).setOnClickListener(new DialogDismissListener(dialog, 6));
    }
}

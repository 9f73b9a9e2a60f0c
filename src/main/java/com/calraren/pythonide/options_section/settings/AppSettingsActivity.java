/*
 * Lets the user choose among three theme options and toggle an update setting, persisting choices
 * through a SettingsStore. onCreate reads the stored theme name, matches it against
 * ChoiceUtils.themeName over ChoiceUtils.allValues(3) to recover a theme value, and calls
 * applyTheme to mark the matching option. applyTheme clears all three selections, selects the one
 * for the value's index, and writes that theme's name back under "settings_app_theme". The
 * preferences store and the option views must both exist before applyTheme runs, and the
 * ProVersionGate brackets the whole setup.
 */
package com.calraren.pythonide.options_section.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomOptionView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import settings.SettingsClickListener;

import settings.SettingsStore;

import utils.ProVersionGate;

import toolbar.ToolbarHelper;

import choice.ChoiceUtils;

public class AppSettingsActivity extends AppCompatActivity {
    public final String title = "App Settings";
    public ProVersionGate proVersionGate;
    public SettingsStore preferences;
    public ImageButton proButton;
    public CustomOptionView darkOption, lightOption, systemOption;
    /**
     * Theme value found at startup; it is passed to applyTheme once and not updated here
     * afterwards.
     */
    public int selectedTheme;
    public CheckBox updateCheckBox;

    /**
     * Requires preferences, darkOption, lightOption and systemOption to be set, since it touches
     * all of them.
     */
    public final void applyTheme(int theme) {
        // All three are cleared first so that at most one option stays selected after the switch.
        darkOption.setSelected(false);
        lightOption.setSelected(false);
        systemOption.setSelected(false);

        int index = ChoiceUtils.toIndex(theme);
        String themeName = ChoiceUtils.themeName(theme);
        switch (index) {
            case 0 -> {
                // Each of indexes 0 to 2 stores the name ChoiceUtils.themeName gives for the
                // value, so calling this at startup rewrites the value just read.
                preferences.put("settings_app_theme", themeName);
                darkOption.setSelected(true);
            }
            case 1 -> {
                preferences.put("settings_app_theme", themeName);
                lightOption.setSelected(true);
            }
            case 2 -> {
                preferences.put("settings_app_theme", themeName);
                systemOption.setSelected(true);
            }
            default -> {
                preferences.put("settings_app_theme", "dark");
                lightOption.setSelected(true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);

        proVersionGate = new ProVersionGate(this);
        proVersionGate.initialize();

        setContentView(R.layout.activity_app_settings);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        ActionBar actionBar = getSupportActionBar();
        Window window = getWindow();
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.applyToolbar(actionBar);

        ((TextView) findViewById(R.id.header_title)).setText(title);

        SharedPreferences userPreferences = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
        // Only the exact string "1" counts as subscribed; a missing key reads as "0".
        String isSubscribed = userPreferences.getString("subscribed_or_not", "0");

        proButton = findViewById(R.id.btn_go_pro);
        if (isSubscribed.equals("1")) {
            proButton.setVisibility(View.GONE);
        }
        proButton.setOnClickListener(view -> proVersionGate.navigator.openSubscription());

        AdView mAdView = findViewById(R.id.adView);
        if (isSubscribed.equals("1")) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            // Ads are set up only for non-subscribers, and the initialization result is ignored.
            MobileAds.initialize(this, initializationStatus -> {});
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Created before the theme lookup and before applyTheme, which both use it.
        preferences = new SettingsStore(this, 6, false);
        String theme = preferences.get("settings_app_theme");
        // falls back to theme value 1 (dark, as on the other screens) when the stored name matches none
        int matchedTheme = 1;
        for (int value : ChoiceUtils.allValues(3)) {
            // The match ignores case, so "Dark" and "dark" find the same value; break keeps the
            // first match in allValues order.
            if (ChoiceUtils.themeName(value).equalsIgnoreCase(theme)) {
                matchedTheme = value;
                break;
            }
        }
        selectedTheme = matchedTheme;

        darkOption = findViewById(R.id.opt_dark_theme);
        lightOption = findViewById(R.id.opt_light_theme);
        systemOption = findViewById(R.id.opt_system_theme);

        // Listener codes 0, 1 and 2 follow the order dark, light, system; code 3 goes to the
        // update checkbox below.
        darkOption.setOnClickListener(new SettingsClickListener(this, 0));
        lightOption.setOnClickListener(new SettingsClickListener(this, 1));
        systemOption.setOnClickListener(new SettingsClickListener(this, 2));

        // Called only after the three option views are found and their listeners set, since
        // applyTheme changes their selected state.
        applyTheme(selectedTheme);

        updateCheckBox = findViewById(R.id.opt_checkbox_updates);

        updateCheckBox.setOnClickListener(new SettingsClickListener(this, 3));

        boolean isUpdate = preferences.getBoolean("settings_general_appupdate");
        // The checkbox reflects the stored boolean on open; its click listener is set before this
        // initial state is applied.
        updateCheckBox.setChecked(isUpdate);

        // Releases the gate taken at the start of onCreate once every view is wired.
        proVersionGate.release();
    }
}

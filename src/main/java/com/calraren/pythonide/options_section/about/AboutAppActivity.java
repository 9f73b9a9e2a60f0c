/*
 * Shows the about screen: it applies the saved theme before inflating the layout, hides the pro
 * button and ads for subscribers, and fills in the version text and license string. The feedback,
 * share and rate views each get an OptionClickListener bound to this activity, told apart by the
 * integer codes 0, 1 and 2. Leaving with the back button plays a slide animation.
 */
package com.calraren.pythonide.options_section.about;

import utils.Navigator;
import toolbar.ToolbarHelper;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import about.OptionClickListener;

public class AboutAppActivity extends AppCompatActivity {
  public final String title = "About app";
  /**
   * Key read from the default shared preferences to pick this screen's theme.
   */
  public final String themeKey = "settings_app_theme";
  public TextView versionView;
  public TextView feedbackView;
  public TextView licenseView;
  public TextView shareView;
  public TextView rateView;
  public ImageButton proButton;

  @Override
  public final void onBackPressed() {
    // The transition is overridden after super.onBackPressed so that it replaces the default exit
    // animation of the finishing activity.
    super.onBackPressed();
    // Animation for exit from this activity.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      EdgeToEdge.enable(this);
    }
    super.onCreate(savedInstanceState);

    // obtain the saved theme from shared preferences
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // A missing key yields an empty string, which falls to the default branch below.
    String theme = sharedPreferences.getString(themeKey, "");

    // then apply the theme to this activity
    switch (theme) {
      case "dark" -> setTheme(R.style.Theme_PythonIDE_Dark);
      case "light" -> setTheme(R.style.Theme_PythonIDE_Light);
      // Any value other than "light", including empty, gives the dark theme.
      default -> setTheme(R.style.Theme_PythonIDE_Dark);
    }

    // setTheme must run before setContentView, or the views would inflate with the manifest theme.
    setContentView(R.layout.activity_about_app);

    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    ActionBar actionBar = getSupportActionBar();
    Window window = getWindow();
    ToolbarHelper toolbarHelper = new ToolbarHelper(this);
    toolbarHelper.applyToolbar(actionBar);

    ((TextView) findViewById(R.id.header_title)).setText(title);

    // Subscription is read from a separate private preferences file; only the exact string "1"
    // hides the pro button and ads.
    SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
    String isSubscribed = preferences.getString("subscribed_or_not", "0");

    proButton = findViewById(R.id.btn_go_pro);
    if (isSubscribed.equals("1")) {
      proButton.setVisibility(View.GONE);
    }
    // A new Navigator is created on each click rather than kept in a field.
    proButton.setOnClickListener(view -> new Navigator(this).openSubscription());

    AdView mAdView = findViewById(R.id.adView);
    if (isSubscribed.equals("1")) {
      mAdView.setVisibility(View.GONE);
    } else {
      mAdView.setVisibility(View.VISIBLE);
      // Ads are initialized and loaded only for non-subscribers; the initialization callback is
      // ignored.
      MobileAds.initialize(this, initializationStatus -> {});
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);
    }

    versionView = findViewById(R.id.txt_about_version);
    feedbackView = findViewById(R.id.txt_about_feedback);
    licenseView = findViewById(R.id.txt_about_license);
    shareView = findViewById(R.id.txt_about_share);
    rateView = findViewById(R.id.txt_about_rate_the_app);

    // The version label is a fixed string, not read from the package metadata.
    versionView.setText("1.7.7 [Oslo]");

    // Code 0 is used for the feedback row; share and rate below use 1 and 2 on the same listener
    // class.
    feedbackView.setOnClickListener(new OptionClickListener(this, 0));

    licenseView.setText(getResources().getString(R.string.txt_about_licence_info));

    shareView.setOnClickListener(new OptionClickListener(this, 1));

    rateView.setOnClickListener(new OptionClickListener(this, 2));
  }
}

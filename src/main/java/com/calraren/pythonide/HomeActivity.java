/*
 * Builds the home screen: it sets the layout and toolbar, places the home fragment in its
 * container, hides the Go-Pro button for subscribers, checks Play for an app update when the
 * setting allows, and installs the back-press handling. The gate's register and release calls wrap
 * the rest of onCreate, and isSubscribed is read between them.
 */
package com.calraren.pythonide;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.home.HomeFragment;
import home.listeners.ActivityClickListener;
import home.listeners.AnimatedTouchListener;
import home.listeners.AppUpdateStateListener;
import home.listeners.GlobalLayoutHider;
import home.listeners.ExitBackCallback;
import settings.SettingsStore;
import toolbar.ToolbarHelper;
import utils.Navigator;
import utils.ProVersionGate;

/**
 * The launcher: hosts the home dashboard, the Go-Pro button, the update banner and the exit dialog.
 */
public class HomeActivity extends AppCompatActivity {
    public Navigator navigator;
    public View progressBar;
    public View bannerContainer;
    public AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on here only below API 35; from API 35 the platform enforces it
        // for apps that target that level.
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        ProVersionGate gate = new ProVersionGate(this);
        gate.register();
        setContentView(R.layout.activity_home);
        new ToolbarHelper(this).setupActionBar(getSupportActionBar());
        navigator = new Navigator(this);

        progressBar = findViewById(R.id.progress_main);
        FrameLayout container = findViewById(R.id.fragment_container);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHider(this, container));
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would throw away its restored
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        }

        // Subscribers have nothing to buy, so the Go-Pro button is hidden for them.
        View goProButton = findViewById(R.id.btn_go_pro);
        if (gate.isSubscribed()) {
            goProButton.setVisibility(View.GONE);
        }
        goProButton.setOnClickListener(new ActivityClickListener(this, 0));
        goProButton.setOnTouchListener(new AnimatedTouchListener(this, 0));

        // The banner stays hidden until Play reports an update; its button opens the store page.
        bannerContainer = findViewById(R.id.update_banner);
        findViewById(R.id.update_button).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.google_play_base_link) + "com.example.pythonide"))));
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The update query runs only when the general app-update setting is on; otherwise no
        // update check is made at all.
        if (new SettingsStore(this, 6, false).getBoolean("settings_general_appupdate")) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateStateListener(this));
        }

        // Because the callback is registered with this activity as its lifecycle owner, it is
        // removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ExitBackCallback(this, 0));
        gate.release();
    }
}

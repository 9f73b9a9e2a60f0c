/*
 * Shows a scrolling list whose content kind comes from the launching intent's "fetch_data_type"
 * extra, mapped to 1, 2 or 3 and stored in fetchDataType. onCreate reads the "subscribed_or_not"
 * flag to hide the pro button and ads for subscribers, sets the header title, and attaches a
 * ProgramListAdapter built over the items field. It then starts a background thread running
 * TaskRunnable with this activity. The ProVersionGate is initialized before the layout is set and
 * released as the last step of setup.
 */
package com.calraren.pythonide.home_section.recyclerview;

import app.tasks.TaskRunnable;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomInfoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import utils.ProVersionGate;

import choice.ChoiceUtils;

import programlist.ProgramListAdapter;

import toolbar.ToolbarHelper;

public class RecyclerViewActivity extends AppCompatActivity {
  /**
   * Default header text; the switch below replaces it only for indexes 1 and 2, so any other index
   * keeps this value.
   */
  public String title = "Online Contents";
  public ProVersionGate proVersionGate;
  public int fetchDataType;
  /**
   * Handed to the adapter in onCreate, so the adapter is built over this same list object.
   */
  public ArrayList items = new ArrayList<>();
  public ProgramListAdapter adapter;
  public RecyclerView recyclerView;
  public ProgressBar progressBar;
  public TextView titleView;
  public ImageButton proButton;
  public CustomInfoView infoView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Edge-to-edge is enabled only below API 35, and before super.onCreate so it applies from the
    // first frame.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      EdgeToEdge.enable(this);
    }
    super.onCreate(savedInstanceState);
    // Initialized before any view work and released at the end of onCreate, bracketing the whole
    // setup.
    proVersionGate = new ProVersionGate(this);
    proVersionGate.initialize();
    setContentView(R.layout.activity_recyclerview);

    // Forces the process-wide default night mode off, so this screen and later ones use the light
    // configuration.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    ActionBar actionBar = getSupportActionBar();
    ToolbarHelper toolbarHelper = new ToolbarHelper(this);
    toolbarHelper.applyToolbar(actionBar);

    titleView = findViewById(R.id.header_title);

    SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
    // The flag is stored as a string; only "1" counts as subscribed, and a missing key reads as
    // "0", meaning not subscribed.
    String isSubscribed = preferences.getString("subscribed_or_not", "0");

    proButton = findViewById(R.id.btn_go_pro);
    if (isSubscribed.equals("1")) {
      proButton.setVisibility(View.GONE);
    }
    proButton.setOnClickListener(view -> proVersionGate.navigator.openSubscription());

    String tempDataType = getIntent().getStringExtra("fetch_data_type");
    // A missing extra fails fast here, before the switch would reject it.
    if (tempDataType == null) throw new NullPointerException("Name is null");

    // Maps the extra to a number, for example "SAMPLE_PYTHON_PROGRAMS" gives 3; any other string
    // throws, which aborts onCreate.
    fetchDataType = switch (tempDataType) {
      case "CODE_PROJECTS" -> 1;
      case "SUPPORTED_PYTHON_LIBRARIES" -> 2;
      case "SAMPLE_PYTHON_PROGRAMS" -> 3;
      default -> throw new IllegalArgumentException("No enum constant com.calraren.pythonide.utilities.enums.FetchDataType." + tempDataType);
    };

    // set the title text (index 1: supported libraries, index 2: sample programs)
    switch (ChoiceUtils.toIndex(fetchDataType)) {
      case 1: {
        title = "Python Libraries";
        break;
      }
      case 2: {
        title = "Python Programs";
        break;
      }
    }
    titleView.setText(title);

    AdView mAdView = findViewById(R.id.adView);
    if (isSubscribed.equals("1")) {
      mAdView.setVisibility(View.GONE);
    } else {
      mAdView.setVisibility(View.VISIBLE);
      // Ads are initialized and requested only for non-subscribers; the empty callback ignores the
      // initialization result.
      MobileAds.initialize(this, initializationStatus -> {});
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);
    }

    // Get references to views
    recyclerView = findViewById(R.id.recycler_view);
    progressBar = findViewById(R.id.progress_main);
    infoView = findViewById(R.id.info_view);

    // show info view if it is python library feth type
    if (ChoiceUtils.toIndex(fetchDataType) == 1 && !isSubscribed.equals("1")) {
      // The notice shows only when index 1 is chosen and the user is not subscribed; otherwise it
      // keeps its layout visibility.
      infoView.setText("These Python libraries are available for use in code exclusively to pro users.");
      infoView.setVisibility(View.VISIBLE);
    }

    // Initialize adapter
    adapter = new ProgramListAdapter(this, this.items);

    // setup the recyclerView as linearlayout manager
    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    // The list is attached while still empty; the progress bar below signals that loading is
    // pending.
    recyclerView.setAdapter(adapter);

    // Show progress bar
    progressBar.setVisibility(View.VISIBLE);

    // Start a background task that fills the list
    final Thread thread = new Thread(new TaskRunnable(this, 13));
    // Started only after the adapter is attached and the progress bar shown; onCreate does not
    // wait for it and keeps no reference to the thread.
    thread.start();

    // Closes the gate opened at the start of onCreate, after the background task has been
    // launched.
    proVersionGate.release();
  }
}

/*
 * Shows one bundled sample Python program in an AceEditor under a title taken from the intent.
 * onCreate reads the "title" and "code_link" extras, loads the text of the asset
 * "sample_python_programs/" plus the link into the code field, and registers an
 * EditorLoadedListener that gets this activity and a main-thread Handler. Subscribers get no pro
 * button or ads. The activity's own ProVersionGate is initialized before the layout and released
 * at the end; the one placed on the helper is never initialized here.
 */
package com.calraren.pythonide.sample_python_programs;

import common.ActivityHelper;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.susmit.aceeditor.AceEditor;

import settings.SettingsStore;

import toolbar.ToolbarHelper;

import utils.ProVersionGate;

import utils.FileHelper;

import tasks.EditorLoadedListener;

public class ViewPythonProgramActivity extends AppCompatActivity {
  public final String defaultTitle = "Python Program";
  public String title;
  public String codeLink;
  public TextView titleView;
  public AceEditor codeEditor;
  public ProVersionGate proVersionGate;
  public ActivityHelper activityHelper;
  public FileHelper fileHelper;
  public String code;
  public ImageButton proButton;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      EdgeToEdge.enable(this);
    }
    super.onCreate(savedInstanceState);

    // The helper gets its own SettingsStore and a second ProVersionGate, separate from the gate
    // field below.
    ActivityHelper helper = new ActivityHelper(16, false);
    helper.preferenceStore = new SettingsStore(this, 6, false);
    helper.proVersionGate = new ProVersionGate(this);
    activityHelper = helper;
    fileHelper = new FileHelper(this);
    proVersionGate = new ProVersionGate(this);
    proVersionGate.initialize();

    setContentView(R.layout.activity_view_python_program);

    ActionBar actionBar = getSupportActionBar();
    ToolbarHelper toolbarHelper = new ToolbarHelper(this);
    toolbarHelper.applyToolbar(actionBar);

    ((TextView) findViewById(R.id.header_title)).setText(defaultTitle);

    SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
    // Only "1" counts as subscribed; a missing key reads as "0".
    String isSubscribed = preferences.getString("subscribed_or_not", "0");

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
      MobileAds.initialize(this, initializationStatus -> {});
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);
    }

    title = getIntent().getStringExtra("title");
    codeLink = getIntent().getStringExtra("code_link");

    titleView = findViewById(R.id.python_program_header_title);
    codeEditor = findViewById(R.id.aceProgramEditor);

    titleView.setText(title);

    // For example, a code_link of "hello.py" reads the asset "sample_python_programs/hello.py";
    // the text is read during onCreate and kept in the code field.
    code = fileHelper.loadAsset("sample_python_programs/" + codeLink);

    // To manipulate the object created in UI thread
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Registered after the code is loaded, so the listener runs with the code field already
    // filled, and it gets the main-thread handler.
    codeEditor.setOnLoadedEditorListener(new EditorLoadedListener(4, this, mainHandler));

    // Released after the editor listener is registered, closing the gate opened before
    // setContentView.
    proVersionGate.release();
  }
}

package com.calraren.pythonide.home_section.code_projects.code_project_template;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomButton;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import base.ActivityDelegate;
import base.AppBar;
import base.BaseActivity;

import app.template.TemplateAdapter;
import templates.TemplateItem;

import toolbar.ToolbarHelper;

import listeners.HPSwitchClickListener;

import callbacks.HPAdviserRunnable;

import adsinit.AdsInitCallback;

import adconfig.AdRequestConfig;

import adrequest.BannerAdRequest;

import store.ProjectStore;
import store.ProjectFileManager;
import store.ProVersionGate;

import database.ProjectDatabase;

import catalog.ProgramCatalog;

import programlist.ProgramItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every catalog program as a template. For non-subscribers, every template after the first
 * two is locked.
 */
public class CodeProjectTemplatesActivity extends BaseActivity {

    public RecyclerView templateList;
    public ImageButton homeButton;
    public ProjectStore projectStore;
    public ProjectFileManager templateLoader;
    public final String title = "Templates";
    public int projectId;
    public static final int DEFAULT_VALUE = 0;
    public String defaultTemplate = "";
    public ProjectDatabase projectRepository;
    public ProVersionGate subscriptionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            r_2.a(this);
        }
        super.onCreate(savedInstanceState);
        projectStore = new ProjectStore(this);
        templateLoader = new ProjectFileManager(this);
        projectRepository = new ProjectDatabase(this);
        subscriptionHelper = new ProVersionGate(this);
        subscriptionHelper.start();
        setContentView(2131558431);
        ActivityDelegate.prepare();
        AppBar parentActionBar = getSupportActionBar();
        getWindow();
        new ToolbarHelper(this).applyTo(parentActionBar);
        TextView appTitle = (TextView) findViewById(R.id.textview_toolbar);
        appTitle.setText(title);
        SharedPreferences editor = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
        String statusFlag = editor.getString("subscribed_or_not", "0");
        homeButton = (ImageButton) findViewById(R.id.imagebutton_home);
        // A missing flag reads as "0", so the home button and the ad stay visible unless the flag
        // is exactly "1".
        if (statusFlag.equals("1")) {
            homeButton.setVisibility(View.GONE);
        }
        AdView parentAdView = (AdView) findViewById(2131362102);
        if (statusFlag.equals("1")) {
            parentAdView.setVisibility(View.GONE);
        } else {
            parentAdView.setVisibility(View.VISIBLE);
            MobileAds.a(this, new AdsInitCallback(7));
            AdRequestConfig requestConfig = new AdRequestConfig(17);
            parentAdView.a(new BannerAdRequest(requestConfig));
        }
        // Without the extra this is 0.
        projectId = getIntent().getIntExtra("project_id", DEFAULT_VALUE);
        CustomButton importButton = findViewById(R.id.button_template_import);
        importButton.setOnClickListener(new HPSwitchClickListener(this, 8));
        templateList = findViewById(R.id.recyclerview_templates);
        templateList.setLayoutManager(new GridLayoutManager());
        ArrayList<TemplateItem> items = new ArrayList<>();
        List<ProgramItem> programs = ProgramCatalog.getAll();
        int index = 0;
        for (ProgramItem program : programs) {
            // Turns "hello_world" into "Hello world". A title that is empty after the replace
            // makes charAt(0) throw.
            String name = program.title.replace("_", " ");
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            // Only the first two templates are free without a subscription
            boolean locked = !subscriptionHelper.isSubscribed() && index >= 2;
            String code = program.codeLink;
            items.add(new TemplateItem(name, code, locked));
            // Ends up holding the first non-empty codeLink. An empty one leaves the check true, so
            // the next program is tried.
            if (defaultTemplate.isEmpty()) {
                defaultTemplate = code;
            }
            index++;
        }
        HPAdviserRunnable hpAdviserRunnable = new HPAdviserRunnable(this, 9);
        TemplateAdapter adapter = new TemplateAdapter(this, items, hpAdviserRunnable);
        templateList.setAdapter(adapter);
        subscriptionHelper.refresh();
    }
}

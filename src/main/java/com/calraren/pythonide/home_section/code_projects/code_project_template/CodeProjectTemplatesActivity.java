/*
 * Lists the program templates from ProgramCatalog in a two-column grid and marks which ones need a
 * subscription. onCreate creates the ProVersionGate and calls start first, then sets up the
 * toolbar, the subscription button and the banner ad. Next it turns each catalog entry into a
 * Template and hands the list, with a TaskRunnable host, to TemplateAdapter; refresh on the gate
 * is called last. Hiding the button and the ad depends on the "subscribed_or_not" preference,
 * while the lock on each template depends on the gate's isSubscribed.
 */
package com.calraren.pythonide.home_section.code_projects.code_project_template;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.template.Template;
import app.template.TemplateAdapter;

import toolbar.ToolbarHelper;

import home.listeners.SwitchClickListener;

import app.tasks.TaskRunnable;

import utils.Navigator;
import utils.FileHelper;
import utils.ProVersionGate;

import app.database.ProjectDatabaseHelper;

import catalog.ProgramCatalog;

import programlist.ProgramItem;

import java.util.ArrayList;
import java.util.List;

public class CodeProjectTemplatesActivity extends AppCompatActivity {

    public RecyclerView templateList;
    public ImageButton homeButton;
    public Navigator navigator;
    public FileHelper templateLoader;
    public final String title = "Templates";
    /**
     * Read from the "project_id" extra, or 0 when the extra is missing.
     */
    public int projectId;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Ends up holding the first non-empty codeLink in catalog order; it stays "" if every entry's
     * codeLink is empty.
     */
    public String defaultTemplate = "";
    public ProjectDatabaseHelper projectRepository;
    public ProVersionGate subscriptionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        navigator = new Navigator(this);
        templateLoader = new FileHelper(this);
        projectRepository = new ProjectDatabaseHelper(this);
        subscriptionHelper = new ProVersionGate(this);
        subscriptionHelper.start();
        setContentView(R.layout.activity_code_project_templates);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar parentActionBar = getSupportActionBar();
        new ToolbarHelper(this).applyTo(parentActionBar);
        TextView appTitle = findViewById(R.id.textview_toolbar);
        appTitle.setText(title);
        SharedPreferences editor = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
        String statusFlag = editor.getString("subscribed_or_not", "0");
        homeButton = findViewById(R.id.imagebutton_home);
        // Subscribers, marked by the stored value "1", get no subscription button; the listener is
        // still attached to the hidden view.
        if (statusFlag.equals("1")) {
            homeButton.setVisibility(View.GONE);
        }
        homeButton.setOnClickListener(v -> subscriptionHelper.navigator.openSubscription());
        AdView parentAdView = findViewById(R.id.adView);
        if (statusFlag.equals("1")) {
            parentAdView.setVisibility(View.GONE);
        } else {
            parentAdView.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, initializationStatus -> {});
            AdRequest adRequest = new AdRequest.Builder().build();
            parentAdView.loadAd(adRequest);
        }
        projectId = getIntent().getIntExtra("project_id", DEFAULT_VALUE);
        CustomButton importButton = findViewById(R.id.button_template_import);
        // The import button uses SwitchClickListener with index 8.
        importButton.setOnClickListener(new SwitchClickListener(this, 8));
        templateList = findViewById(R.id.recyclerview_templates);
        templateList.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<Template> items = new ArrayList<>();
        List<ProgramItem> programs = ProgramCatalog.getAll();
        // index counts catalog position. Entries 0 and 1 are open to everyone, and from entry 2 on
        // each is locked unless isSubscribed returns true.
        int index = 0;
        for (ProgramItem program : programs) {
            String name = program.title.replace("_", " ");
            // Underscores become spaces and only the first letter is uppercased, so the title
            // "hello_world" shows as "Hello world".
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            // Only the first two templates are free without a subscription
            boolean locked = !subscriptionHelper.isSubscribed() && index >= 2;
            String code = program.codeLink;
            items.add(new Template(name, code, locked));
            if (defaultTemplate.isEmpty()) {
                defaultTemplate = code;
            }
            index++;
        }
        // A TaskRunnable with index 9 goes to the adapter as its host; what a tap on a template
        // does is decided inside TemplateAdapter and TaskRunnable.
        TaskRunnable templateHost = new TaskRunnable(this, 9);
        TemplateAdapter adapter = new TemplateAdapter(this, items, templateHost);
        templateList.setAdapter(adapter);
        subscriptionHelper.refresh();
    }
}

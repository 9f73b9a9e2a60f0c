/*
 * Form for creating a project or editing an existing project's title and description. onCreate
 * reads the subscription flag, then reads an optional "project_id" extra given as a string. A
 * nonzero id loads that project's title and description and switches the labels to Update;
 * otherwise the labels say Create. Three language buttons share selectLanguage, which highlights
 * one of them in green. The action button gets a DispatchingClickListener carrying the
 * subscription status. saveProject inserts a new user_projects row with starter code and the
 * current date, reads back the highest id and opens ProjectTypeActivity with that id as an int
 * "project_id" extra.
 */
package com.calraren.pythonide.home_section.code_projects;

import androidx.core.content.ContextCompat;

import toolbar.ToolbarHelper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.database.ProjectDatabaseHelper;

import app.projects.listeners.LanguageChoiceClickListener;

import com.calraren.pythonide.code_editor.run_python_code.DispatchingClickListener;
import com.calraren.pythonide.custom_views.CustomButton;

import utils.Navigator;
import utils.ProVersionGate;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateUpdateProjectDetailsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{

    public EditText titleInput,descriptionInput;
    public AutoCompleteTextView languageDropdown;
    public Button phpButton,htmlButton,pythonButton;
    public CustomButton actionButton;
    /**
     * Stays 0 unless a "project_id" extra is present; 0 means create mode and any other value
     * means update mode.
     */
    public int projectId;
    /**
     * Assigned only in the update branch of onCreate, where it is always "Python".
     */
    public String selectedLanguage;

    public ProjectDatabaseHelper projectDatabase;
    public Navigator navigator;
    public ProVersionGate lifecycleHelper;
    public final String title = "Add/Update Project Details";
    public TextView titleText;

    /**
     * language holds the last value passed to selectLanguage.
     */
    public String projectTitle, projectDescription, language;
    public ImageButton upgradeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);

        navigator = new Navigator(this);
        // Created here for saveProject; the update branch in onCreate replaces it with a fresh
        // instance before reading.
        projectDatabase = new ProjectDatabaseHelper(this);
        lifecycleHelper = new ProVersionGate(this);// Initialize LifecycleHelper
        lifecycleHelper.register();

        setContentView(R.layout.activity_create_update_proj_details);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar actionBar = getSupportActionBar(); // Initialize actionBar using getSupportActionBar() wherever BaseActivity is used.
        ToolbarHelper toolbarHelper =  new ToolbarHelper(this);
        toolbarHelper.setupActionBar(actionBar);

        titleText = findViewById(R.id.toolbar_title);
        titleText.setText(title);

        // Get user subscription status in this activity
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // Kept local because its only other use is the action button listener at the end of
        // onCreate.
        String subscriptionStatus = sp.getString("subscribed_or_not", "0");


        // upgradeButton
        upgradeButton = findViewById(R.id.back);
        if(subscriptionStatus.equals("1")){
            upgradeButton.setVisibility(View.GONE);
        }
        // Unlike the help screen, the upgrade button here opens the subscription screen directly
        // through the navigator.
        upgradeButton.setOnClickListener(v -> navigator.openSubscription());


        AdView adView = findViewById(R.id.adView);
        if(subscriptionStatus.equals("1")){
            adView.setVisibility(View.GONE);
        }
        else{
            adView.setVisibility(View.VISIBLE);
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this, initializationStatus -> {});

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad.
            adView.loadAd(adRequest);
        }


        // Get the project ID from the intent
        if (getIntent().hasExtra("project_id")) {
            // The extra is read as a String and parsed. Non-numeric text, or an extra stored under
            // another type (getStringExtra then returns null), makes parseInt throw
            // NumberFormatException, so callers must pass the id as a numeric string.
            projectId = Integer.parseInt(getIntent().getStringExtra("project_id"));
        }

        titleInput = findViewById(R.id.title_input);
        descriptionInput = findViewById(R.id.description_input);
        actionButton = findViewById(R.id.action_button);
        phpButton = findViewById(R.id.php_button);
        htmlButton = findViewById(R.id.html_button);
        pythonButton = findViewById(R.id.python_button);


        // The three buttons share one listener class, told apart by the index 0, 1 or 2 in the
        // order PHP, HTML, Python.
        phpButton.setOnClickListener(new LanguageChoiceClickListener(this,0));
        htmlButton.setOnClickListener(new LanguageChoiceClickListener(this,1));
        pythonButton.setOnClickListener(new LanguageChoiceClickListener(this,2));

        // This must run after the three buttons are found, because selectLanguage tints all of
        // them; it makes Python the default highlight.
        selectLanguage("Python");

        languageDropdown = findViewById(R.id.dropdown_menu);
        String[] languages = getResources().getStringArray(R.array.languages);
        // Dropdown entries come from the languages string array and are drawn with the custom
        // dropdown_menu_layout item view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_menu_layout, languages);
        languageDropdown.setAdapter(adapter);

        // An explicit white popup background keeps the list readable whatever the theme draws by
        // default.
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(Color.WHITE));

        Intent intent = getIntent();

        // A nonzero id means an existing project was passed in, so its stored title and
        // description are loaded into the form.
        if (projectId != 0) {
            // This is an update project details action
            projectDatabase = new ProjectDatabaseHelper(this);
            projectTitle = projectDatabase.getProjectTitle(projectId);
            projectDescription = projectDatabase.getProjectDescription(projectId);

            // Update the interface to show the project details and replace the Create button with an Update button
            selectedLanguage = "Python";

            // The fields are filled before the labels change, so the user sees the stored values
            // ready for editing.
            titleInput.setText(projectTitle);
            descriptionInput.setText(projectDescription);

            // In update mode this highlights Python again, the same choice as the default above.
            selectLanguage(selectedLanguage);

            // This and the Create branch replace the generic toolbar title set earlier in
            // onCreate.
            titleText.setText("Update Project Details");
            actionButton.setText("Update");
        } else {
            // This is a create project details action
            titleText.setText("Add Project Details");
            actionButton.setText("Create");
        }


        // The subscription status travels with the listener in mode 1, so whatever runs on the
        // click can take the plan into account.
        actionButton.setOnClickListener(new DispatchingClickListener(this,subscriptionStatus,1));
    }

    /**
     * Inserts one new row into user_projects and then moves to ProjectTypeActivity for that row.
     * The date string joins a two-digit day, the short month name and a four-digit year with
     * hyphens, formatted in the device's default locale. The new id is found by querying for
     * MAX(id) rather than by using insert's return value. The title and description arrive as
     * arguments, so this method does no reading of the form itself.
     */
    public final void saveProject(String title, String description) {
        ProjectDatabaseHelper projectDatabaseHelper = projectDatabase;
        DateFormat dateFormat = new SimpleDateFormat("dd");
        DateFormat monthFormat = new SimpleDateFormat("MMM");
        DateFormat yearFormat = new SimpleDateFormat("yyyy");
        String current_date =
                dateFormat.format(new Date()) + "-" + monthFormat.format(new Date()) + "-" + yearFormat.format(new Date());

        // The write connection is closed straight after the insert, and a separate readable
        // connection is opened for the id lookup.
        SQLiteDatabase db = projectDatabaseHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("project_title", title);
        values.put("project_description", description);
        // Every new project starts with this one-line Python snippet as its code.
        values.put("project_code", "print('Hello, World!')");
        values.put("last_modified", current_date);

        // Columns not set here are left to the table's defaults; the row's id is picked up by the
        // query below.
        db.insert("user_projects", null, values);

        // Close database
        db.close();

        db = projectDatabaseHelper.getReadableDatabase();
        // The subquery selects only the row with the highest id, so the loop runs at most once per
        // matching row and lastId ends up as that id. If the table were empty, lastId would stay
        // 0.
        Cursor cursor = db.rawQuery("SELECT * FROM user_projects WHERE id = (SELECT MAX(id) FROM user_projects)", null);
        int lastId = 0;
        if (cursor.moveToFirst()) {
            // Iterate through the cursor and extract data from each row
            do {
                //get last project id
                lastId = cursor.getInt(cursor.getColumnIndex("id"));

            } while (cursor.moveToNext());
        }
        cursor.close();

        // The intent is built on the navigator's context, and the id is put as an int, which is
        // the type ProjectTypeActivity reads back.
        Intent intent = new Intent(navigator.context, ProjectTypeActivity.class);
        intent.putExtra("project_id", lastId);
        navigator.launch(intent, true);

    }

    /**
     * Resets all three buttons to the theme's searchTxtTxtColor tint, then paints the matching one
     * green. Only the exact strings "Python", "PHP" and "HTML" match; any other text leaves all
     * three at the theme tint, and null makes the String switch throw NullPointerException.
     */
    public final void selectLanguage(String language) {
        // Set the selected language
        this.language = language;

        // Resolve the text color attribute and use it to set the background tint for the buttons
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.searchTxtTxtColor, typedValue, true);
        // resourceId is used because setBackgroundTintList needs a color resource to build a
        // ColorStateList from, not a raw color value.
        phpButton.setBackgroundTintList(ContextCompat.getColorStateList(this, typedValue.resourceId));
        htmlButton.setBackgroundTintList(ContextCompat.getColorStateList(this, typedValue.resourceId));
        pythonButton.setBackgroundTintList(ContextCompat.getColorStateList(this, typedValue.resourceId));

        switch (this.language) {
            case "Python":
                pythonButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.green));
                break;
            case "PHP":
                phpButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.green));
                break;
            case "HTML":
                htmlButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.green));
                break;
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onBackPressed() {
        // The transition is set after the default back handling so that the closing screen slides
        // out to the right while the previous one slides in from the left.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

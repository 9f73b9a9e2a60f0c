/*
 * Lists the user's code projects, with a project count, a plan limit, a search box and an
 * empty-state message. onCreate sets up the views, creates a single-thread executor and submits
 * TaskRunnable in mode 11 to it. onResume submits the same task again and reapplies any stored
 * searchQuery through the adapter's filter; because onResume follows onCreate, the task is queued
 * twice on first launch and the two runs happen one after the other. updateEmptyState compares the
 * adapter's full and filtered lists and counts the user_projects rows to choose between the
 * no-projects and no-results messages. The executor is shut down in onDestroy.
 */
package com.calraren.pythonide.home_section.code_projects;

import app.tasks.TaskRunnable;

import home.listeners.SwitchClickListener;

import androidx.core.content.ContextCompat;

import toolbar.ToolbarHelper;

import app.database.ProjectDatabaseHelper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.projects.listeners.ViewAllFilterCompleteListener;

import androidx.core.content.res.ResourcesCompat;

import com.calraren.pythonide.custom_views.CustomButton;
import com.calraren.pythonide.custom_views.CustomInfoView;

import programlist.ProgramListAdapter;

import utils.Navigator;
import utils.ProVersionGate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ViewAllCodeProjectsActivity extends AppCompatActivity {
    public TextView countText, limitText;
    public CustomButton createButton;
    public RecyclerView projectsList;
    /**
     * Null until it is assigned outside onCreate; updateEmptyState checks for null before using
     * it.
     */
    public ProgramListAdapter projectsAdapter;
    public ArrayList projects;
    public String subscriptionStatus;
    public ImageButton upgradeButton;
    public SearchView searchView;
    /**
     * An empty string means no search is reapplied in onResume.
     */
    public String searchQuery = "";

    public CustomInfoView infoView;

    public ProjectDatabaseHelper projectDatabase;
    public Navigator navigator;
    public ProVersionGate lifecycleHelper;

    /**
     * A single thread runs the submitted loads one at a time, in the order they were submitted.
     */
    public ExecutorService executor;
    public final String title = "Projects";

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        navigator = new Navigator(this);
        projectDatabase = new ProjectDatabaseHelper(this);
        lifecycleHelper = new ProVersionGate(this);// Initialize LifecycleHelper
        lifecycleHelper.register();

        setContentView(R.layout.activity_view_all_bookmarks);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar actionBar = getSupportActionBar(); // Initialize actionBar using getSupportActionBar() wherever BaseActivity is used.
        ToolbarHelper toolbarHelper =  new ToolbarHelper(this);
        toolbarHelper.setupActionBar(actionBar);

        TextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText(title);


        // Get user subscription status in this activity
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // Kept in a field, unlike the other project screens, because the limit text further down
        // in onCreate also depends on it.
        subscriptionStatus = sp.getString("subscribed_or_not", "0");


        // upgradeButton
        upgradeButton = findViewById(R.id.back);
        if(subscriptionStatus.equals("1")){
            upgradeButton.setVisibility(View.GONE);
        }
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


        countText = findViewById(R.id.count_text);
        limitText = findViewById(R.id.limit_text);
        projectsList = findViewById(R.id.programs_list);
        createButton = findViewById(R.id.create_button);
        infoView = findViewById(R.id.error_view);
        // Must exist before the first execute call later in onCreate.
        executor = Executors.newSingleThreadExecutor();


        // The info view is switched to its error style once here; updateEmptyState only changes
        // its text and visibility.
        infoView.setErrorView(true);


        // The create button's listener object is selected by the number 7.
        createButton.setOnClickListener(new SwitchClickListener(this,7 ));

        // Starts empty on every creation of the screen.
        projects = new ArrayList<>();


        // Search Features
        searchView = findViewById(R.id.searchViewProjects);

        // Define the TypedValue objects
        TypedValue searchTxtHintTxtColorTypedValue = new TypedValue();
        TypedValue searchTxtTxtColorTypedValue = new TypedValue();
        TypedValue searchBgColorTypedValue = new TypedValue();
        TypedValue searchIconColorTypedValue = new TypedValue();
        TypedValue searchFontFamilyTypedValue = new TypedValue();

        // Resolve the attribute values into the TypedValue objects
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.searchTxtHintTxtColor, searchTxtHintTxtColorTypedValue, true);
        theme.resolveAttribute(R.attr.searchTxtTxtColor, searchTxtTxtColorTypedValue, true);
        theme.resolveAttribute(R.attr.searchBgColor, searchBgColorTypedValue, true);
        theme.resolveAttribute(R.attr.searchIconColor, searchIconColorTypedValue, true);
        theme.resolveAttribute(R.attr.searchFontFamily, searchFontFamilyTypedValue, true);

        // Enabling submit adds the go button that is tinted below.
        searchView.setSubmitButtonEnabled(true);

        // Reaches the query field through the SearchView's internal children by position, the same
        // path used on the help screen; a platform layout of a different shape throws here.
        LinearLayout searchLinearLayout = (LinearLayout) searchView.getChildAt(0);
        LinearLayout subSearchBar = (LinearLayout) searchLinearLayout.getChildAt(2);
        LinearLayout queryLinearLayout = (LinearLayout) subSearchBar.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) queryLinearLayout.getChildAt(0);
        autoComplete.setTextSize(15);

        // The cursor drawable setter exists only from API 29, hence the strict greater-than
        // against P (API 28).
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            autoComplete.setTextCursorDrawable(ContextCompat.getDrawable(this,R.drawable.text_cursor_color));
        }
        autoComplete.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        Typeface typeface = ResourcesCompat.getFont(this, searchFontFamilyTypedValue.resourceId);
        autoComplete.setTypeface(typeface);

        // Set text color
        autoComplete.setBackgroundColor(searchBgColorTypedValue.data);
        // The colors come from each TypedValue's data, while the font above uses resourceId.
        autoComplete.setTextColor(searchTxtTxtColorTypedValue.data);
        autoComplete.setHintTextColor(searchTxtHintTxtColorTypedValue.data);

        // Get the ID of the close button using the resource name
        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        // Get a reference to the close button using the ID
        ImageView searchCloseBtn = searchView.findViewById(closeButtonId);

        // A missing platform id makes the lookup return no view, so the tint and the click
        // listener are both skipped.
        if (searchCloseBtn != null){
            searchCloseBtn.setColorFilter(searchIconColorTypedValue.data);

            // Set a click listener for the close button
            searchCloseBtn.setOnClickListener(new SwitchClickListener(searchView, 10));
        }

        // Get the ID of the search icon using the resource name
        int searchMagIconId = searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        // Get a reference to the search icon using the ID
        ImageView searchMagIcon = searchView.findViewById(searchMagIconId);

        // Tinted with the same searchIconColor as the close and go buttons.
        if (searchMagIcon != null) {
            searchMagIcon.setColorFilter(searchIconColorTypedValue.data);
        }

        // Get the ID of the go button using the resource name
        int goBtnId = searchView.getContext().getResources().getIdentifier("android:id/search_go_btn", null, null);
        // Get a reference to the go button using the ID
        ImageView goBtn = searchView.findViewById(goBtnId);

        // Present only because the submit button was enabled earlier.
        if (goBtn != null) {
            goBtn.setColorFilter(searchIconColorTypedValue.data);
        }

        // First load of the list, run off the main thread.
        executor.execute(new TaskRunnable(this, 11));


        // Update limit text based on subscription
        if(subscriptionStatus.equals("1")){
            // Subscribers see UNLIMITED; everyone else sees 1.
            limitText.setText("UNLIMITED");
        }
        else{
            limitText.setText(String.valueOf(1));
        }



        // Register with LifecycleHelper
        lifecycleHelper.refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloads on every return to the screen, so projects created or changed elsewhere show up.
        executor.execute(new TaskRunnable(this, 11));

        // Apply search if active
        if (!searchQuery.isEmpty()) {
            // Passing false puts the text back into the box without firing a submit.
            searchView.setQuery(searchQuery, false);
            // Android's Filter runs the filtering on a worker thread and calls the completion
            // listener afterwards, in mode 0 here. This line assumes projectsAdapter is already
            // set.
            projectsAdapter.getFilter().filter(searchQuery, new ViewAllFilterCompleteListener(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        // The loader thread ends with the screen.
        executor.shutdown();
        // shutdown lets already queued loads finish but rejects new ones, so nothing should submit
        // to the executor after this.
        super.onDestroy();
    }


    /**
     * The count shows all loaded programs, while the empty state depends on the filtered list. For
     * example, with 3 projects and a query matching none, the count is 3 and the info view
     * appears; a row count of 3 picks no_results_found, and 0 rows would pick no_recently_added.
     * With no adapter yet, the count is 0 and the info view is hidden. It changes views, so it
     * must be called on the main thread.
     */
    public final void updateEmptyState() {
        countText.setText(String.valueOf((projectsAdapter != null ? projectsAdapter.programs.size() : 0)));
        if (projectsAdapter != null && projectsAdapter.filteredPrograms.size() == 0) {
            infoView.setVisibility(View.VISIBLE);

            SQLiteDatabase db = projectDatabase.getReadableDatabase();
            // queryNumEntries counts rows in the table on the calling thread, ignoring the search,
            // which is what separates an empty table from a search with no matches.
            long rowCount = DatabaseUtils.queryNumEntries(db, "user_projects");

            if (rowCount == 0) {
                infoView.setText(getString(R.string.no_recently_added));
            }
            else{
                infoView.setText(getString(R.string.no_results_found));
            }
        } else {
            // Hidden whenever the filtered list has entries or the adapter is not set yet.
            infoView.setVisibility(View.GONE);
        }
    }

}

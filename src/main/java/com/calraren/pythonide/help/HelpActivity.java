/*
 * Shows a fixed help screen of question-and-answer entries that can be searched. onCreate reads
 * the stored "subscribed_or_not" flag from the "MyUserPrefs" preferences. Only the value "1" hides
 * the upgrade button and the ad banner; any other value loads a banner ad. Three HelpItem entries
 * go into a HelpAdapter on a vertical RecyclerView. The platform SearchView's inner text field and
 * icons are restyled from theme attributes, and a HelpSearchListener is attached to the same
 * adapter, so queries act on the list shown. The ProVersionGate is registered right after
 * super.onCreate and refreshed as the last step of onCreate, so it brackets all of the view setup.
 */
package com.calraren.pythonide.help;

import androidx.core.content.ContextCompat;

import toolbar.ToolbarHelper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.res.ResourcesCompat;

import adapters.HelpAdapter;
import adapters.HelpItem;
import adapters.HelpSearchListener;

import home.listeners.AnimatedTouchListener;
import home.listeners.SwitchClickListener;

import utils.Navigator;
import utils.ProVersionGate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity {

    public Navigator navigator;
    /**
     * Created and registered near the start of onCreate, then refreshed at its very end.
     */
    public ProVersionGate lifecycleHelper;
    public final String title = "Help";
    /**
     * Starts as "0" and is overwritten in onCreate; only the exact string "1" is treated as
     * subscribed anywhere in this class.
     */
    public String subscriptionStatus = "0";
    public ImageButton upgradeButton;
    public SearchView searchView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        // EdgeToEdge.enable(this) runs before super.onCreate, and only below SDK 35.
        super.onCreate(savedInstanceState);

        navigator = new Navigator(this);
        lifecycleHelper = new ProVersionGate(this);// Initialize LifecycleHelper
        lifecycleHelper.register();

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_help);

        // setDefaultNightMode is an app-wide AppCompat setting, so forcing light mode here affects
        // every AppCompat activity in the process, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar actionBar = getSupportActionBar(); // Initialize actionBar using getSupportActionBar() wherever BaseActivity is used.
        ToolbarHelper toolbarHelper =  new ToolbarHelper(this);
        toolbarHelper.setupActionBar(actionBar);

        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(title);

        // Get user subscription status in this activity
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // When the key has never been written, getString returns the default "0", so a fresh
        // install counts as not subscribed.
        subscriptionStatus = sp.getString("subscribed_or_not", "0");

        // upgradeButton
        upgradeButton = findViewById(R.id.back);
        // The same "1" check is repeated for the ad view below; the two must agree so that
        // subscribers see neither the button nor the ad.
        if(subscriptionStatus.equals("1")){
            upgradeButton.setVisibility(View.GONE);
        }
        // The upgrade button is the view with id back; click and touch behaviour come from the two
        // listener objects, selected by the numbers 5 and 2.
        upgradeButton.setOnClickListener(new SwitchClickListener(this, 5));
        upgradeButton.setOnTouchListener(new AnimatedTouchListener(this, 2));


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

        // List Example with RecyclerView

        // Initialize RecyclerView

        RecyclerView recyclerView = findViewById(R.id.expandable_list_view);
        // A LinearLayoutManager with the default orientation lays the entries out as a single
        // vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Add items to the list
        ArrayList<HelpItem> items = new ArrayList<>();
        // Entries appear in insertion order; the answer text uses \n to break the steps onto
        // separate lines.
        items.add(new HelpItem("How to create a project?",
                "Navigate to the Home View and select the Code Projects option.\nEnter the project details, such as the title and description.\nTap the Create button at the bottom of the screen."));
        items.add(new HelpItem("How do I view the created project?", "Navigate to the Home View and select the Code Projects section."));
        items.add(new HelpItem("How do I delete a project?", "Navigate to the Home View and select the Code Projects section.\nTap the delete button on the project you want to remove."));

        // Set up adapter
        HelpAdapter adapter = new HelpAdapter();
        // items is the list handed to the adapter, while allItems is a separate ArrayList holding
        // the same HelpItem objects, so adding to or removing from one list leaves the other
        // unchanged.
        adapter.items = items;
        adapter.allItems = new ArrayList<>(items);
        recyclerView.setAdapter(adapter);


        // Search Features
        searchView = findViewById(R.id.searchView);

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

        // Enabling the submit button makes the go button part of the view, which is looked up and
        // tinted further down.
        searchView.setSubmitButtonEnabled(true);

        // This walks the SearchView's internal children by position (child 0, then its child 2,
        // then its child 1, then its child 0) to reach the query text field. It relies on the
        // platform's SearchView layout having exactly this shape; a different shape throws
        // ClassCastException or NullPointerException here.
        LinearLayout searchLinearLayout = (LinearLayout) searchView.getChildAt(0);
        LinearLayout subSearchBar = (LinearLayout) searchLinearLayout.getChildAt(2);
        LinearLayout queryLinearLayout = (LinearLayout) subSearchBar.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) queryLinearLayout.getChildAt(0);
        // The single-argument setTextSize uses scaled pixels, so 15 follows the user's font-size
        // setting.
        autoComplete.setTextSize(15);

        // setTextCursorDrawable exists only from API 29, which is why the check is strictly
        // greater than P (API 28).
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            autoComplete.setTextCursorDrawable(ContextCompat.getDrawable(this,R.drawable.text_cursor_color));
        }
        autoComplete.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // resourceId is the font resource that the searchFontFamily theme attribute resolved to;
        // the colors below use data instead, which holds the resolved color value itself.
        Typeface typeface = ResourcesCompat.getFont(this, searchFontFamilyTypedValue.resourceId);
        autoComplete.setTypeface(typeface);

        // Set text color
        autoComplete.setBackgroundColor(searchBgColorTypedValue.data);
        // Text and hint colors come from two separate theme attributes, so typed text and
        // placeholder text can differ.
        autoComplete.setTextColor(searchTxtTxtColorTypedValue.data);
        autoComplete.setHintTextColor(searchTxtHintTxtColorTypedValue.data);

        // Get the ID of the close button using the resource name
        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        // Get a reference to the close button using the ID
        ImageView searchCloseBtn = searchView.findViewById(closeButtonId);

        // getIdentifier returns 0 when the platform has no such id, and the lookup then finds no
        // view, so every one of these tweaks is skipped instead of failing.
        if (searchCloseBtn != null) {
            searchCloseBtn.setColorFilter(searchIconColorTypedValue.data);

            // Set a click listener for the close button
            searchCloseBtn.setOnClickListener(new SwitchClickListener(searchView, 10));
        }

        // Get the ID of the search icon using the resource name
        int searchMagIconId = searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        // Get a reference to the search icon using the ID
        ImageView searchMagIcon = searchView.findViewById(searchMagIconId);

        // The magnifier icon gets the same tint as the close and go buttons, so all three icons
        // match.
        if (searchMagIcon != null) {
            searchMagIcon.setColorFilter(searchIconColorTypedValue.data);
        }

        // Get the ID of the go button using the resource name
        int goBtnId = searchView.getContext().getResources().getIdentifier("android:id/search_go_btn", null, null);
        // Get a reference to the go button using the ID
        ImageView goBtn = searchView.findViewById(goBtnId);

        // The go button exists only because submit was enabled above; without that, this check
        // would usually skip the tint.
        if (goBtn != null) {
            goBtn.setColorFilter(searchIconColorTypedValue.data);
        }

        // Passing the same adapter instance ties search results to the list built above; the 0
        // selects the listener's mode.
        searchView.setOnQueryTextListener(new HelpSearchListener(adapter,0));

        // Register with LifecycleHelper
        lifecycleHelper.refresh();
    }
}

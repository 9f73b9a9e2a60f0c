/*
 * Lets the user choose how a newly created project starts: from a blank template or by importing a
 * file. The two CustomOptionViews are kept in optionViews, and selectOption keeps exactly one of
 * them selected while also updating the continue label. The project id arrives as an int
 * "project_id" extra. When an activity result comes back with request code 1 and RESULT_OK, the
 * chosen file is read through FileHelper, its newlines are replaced with a marker tag and it is
 * stored with updateProject, followed by a message and a TaskRunnable posted after 500 ms. Any
 * other result code for request 1 only shows a prompt to pick a file.
 */
package com.calraren.pythonide.home_section.code_projects;

import app.tasks.TaskRunnable;

import home.listeners.SwitchClickListener;

import toolbar.ToolbarHelper;

import app.database.ProjectDatabaseHelper;

import app.dialog.MessageDialogPresenter;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.calraren.pythonide.code_editor.run_python_code.DispatchingClickListener;
import com.calraren.pythonide.custom_views.CustomButton;
import com.calraren.pythonide.custom_views.CustomOptionView;

import utils.FileHelper;
import utils.Navigator;
import utils.ProVersionGate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.calraren.pythonide.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class ProjectTypeActivity extends AppCompatActivity {

    public Navigator navigator;
    public FileHelper fileHelper;
    public ProjectDatabaseHelper projectDatabase;
    public ProVersionGate lifecycleHelper;
    public final String title = "Project Type";
    public ImageButton upgradeButton;
    /**
     * Starts as blankOption, so the blank template is preselected when the screen opens.
     */
    public CustomOptionView selectedOption;
    public CustomOptionView blankOption;
    public CustomOptionView fileOption;
    public TextView continueText;
    public CustomButton continueButton ;
    /**
     * Holds blankOption then fileOption; selectOption and the listener loop both go through this
     * list, so any new option must be added here to take part.
     */
    public final ArrayList<CustomOptionView> optionViews = new ArrayList<>();
    /**
     * Read from the int extra; it stays 0 when no id was passed.
     */
    public int projectId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        navigator = new Navigator(this);
        projectDatabase = new ProjectDatabaseHelper(this);
        fileHelper = new FileHelper(this);
        lifecycleHelper = new ProVersionGate(this);// Initialize LifecycleHelper
        lifecycleHelper.register();

        setContentView(R.layout.activity_project_options);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar actionBar = getSupportActionBar(); // Initialize actionBar using getSupportActionBar() wherever BaseActivity is used.
        ToolbarHelper toolbarHelper =  new ToolbarHelper(this);
        toolbarHelper.setupActionBar(actionBar);

        TextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText(title);

        // Get user subscription status in this activity
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        String subscriptionStatus = sp.getString("subscribed_or_not", "0");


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



        // Get the intent that started this activity
        Intent intent = getIntent();
        // getIntExtra returns the default 0 when the extra is missing or was stored as another
        // type.
        projectId = intent.getIntExtra("project_id", 0);


        continueText = findViewById(R.id.continue_text);
        continueButton = findViewById(R.id.continue_button);
        blankOption = findViewById(R.id.startFromATemplateOption);
        fileOption = findViewById(R.id.importCodeProjectOption);

        // Both options must be in the list before selectOption runs, because it clears selection
        // only over this list.
        optionViews.add(blankOption);
        optionViews.add(fileOption);

        selectedOption = blankOption;
        // continueText is found above, before this call, because selectOption writes the label
        // into it.
        selectOption(selectedOption);

        for (CustomOptionView option : optionViews) {
            // Each option gets its own listener that carries that option, with mode 2.
            option.setOnClickListener(new DispatchingClickListener(this, option,2));
        }

        // The continue button's listener object is selected by the number 6.
        continueButton.setOnClickListener(new SwitchClickListener(this,6 ));

        // Register with LifecycleHelper
        lifecycleHelper.refresh();
    }

    /**
     * Clears every option in optionViews, then marks the given one. The label is built from the
     * option's title: a title of T gives the text Continue with 'T'. An option outside the list
     * would still be marked, but the listed options are cleared first.
     */
    public final void selectOption(CustomOptionView option) {
        for (CustomOptionView optionView : optionViews) {
            optionView.setSelected(false);
        }
        option.setSelected(true);
        continueText.setText("Continue with '" + option.getTitle() + "'");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first so that results meant for fragments are still passed on to
        // them.
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of the file selection
        if (requestCode == 1) {
            // Only RESULT_OK loads the file; a cancelled picker or any other result code falls
            // through to the prompt in the else branch.
            if (resultCode == Activity.RESULT_OK) {
                // Get the file uri from the intent and create a File object from it
                File file = new File(data.getData().getPath());
                // Get the file name using the path of the file
                String fileName = file.getName();
                // The content is read from the content URI, not from the File built above, which
                // only supplies the name. Every \n becomes the marker tag, so a file holding a\nb
                // is stored as a<ALOASK-NEW-LINE-TAG>b; carriage returns are kept as they are.
                Uri uri = data.getData();

                // Read the file content
                String fileContent = fileHelper.readContent(uri).replace("\n","<ALOASK-NEW-LINE-TAG>");
                //set database values
                projectDatabase.updateProject(projectId,2,"",
                                "",fileContent);
                //display message to user
                MessageDialogPresenter messageDialog = new MessageDialogPresenter(this);
                // After the message, a Handler created on this thread posts TaskRunnable in mode
                // 10 to run 500 ms later, leaving the dialog on screen first.
                messageDialog.showMessage(1, "The file has been opened successfully.");

                // Run the follow-up task after a delay of 500ms
                new Handler().postDelayed(new TaskRunnable(this, 10), 500);
            }
            else{
                // The same dialog type, 1, is used for the prompt to pick a file.
                MessageDialogPresenter myDialog = new MessageDialogPresenter(this);
                myDialog.showMessage(1, "Please kindly select a file to open in the editor.");
            }
        }
    }
}

package com.calraren.pythonide.offline_editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;

import java.util.Objects;

/**
 * One screen serves both creating and editing a project. It is in edit mode only when the starting
 * intent carries a "project_id" extra.
 */
public class CreateNewOfflineProjectActivity extends AppCompatActivity {

    TextView textViewHeading;
    EditText editTextProjectName, editTextProjectDescription;
    Button buttonCreateProject, buttonUpdateProject;
    String projectName, projectDescription;
    String projectID;
    private DBHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_editor_activity_create_new);
        // This sets the light theme for the whole app, not just this screen. Every AppCompat
        // activity follows it from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        ActionBar actionBar = getSupportActionBar();
        // This throws NullPointerException if the theme has no action bar. That way the
        // getSupportActionBar() calls below never run on null.
        Objects.requireNonNull(actionBar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient));
        getSupportActionBar().setElevation(0);


        //get user subscription status
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // The default is "100" when nothing is stored. Below, any value other than exactly "1" is
        // treated as not subscribed.
        String subscribed_or_not = sharedpreferences.getString("subscribed_or_not", "100");


        textViewHeading = findViewById(R.id.textview_heading);
        editTextProjectName = findViewById(R.id.edittext_project_name);
        editTextProjectDescription = findViewById(R.id.edittext_project_description);
        buttonCreateProject = findViewById(R.id.button_create_project);
        buttonUpdateProject = findViewById(R.id.button_update_project);

        //get the intent
        Intent intent = getIntent();


        //if intent has extra project_id key, then the user
        //has clicked on edit project details button. Therefore,
        //get the details of the project and display it on the edittexts
        if (intent.hasExtra("project_id")) {

            textViewHeading.setText("Update Project");

            // The id arrives as a string and is later passed to Integer.parseInt, so callers must
            // send a decimal int. ProjectRVAdapter sends String.valueOf(id).
            projectID = intent.getStringExtra("project_id");
            projectName = intent.getStringExtra("project_title");
            projectDescription = intent.getStringExtra("project_description");

            editTextProjectName.setText(projectName);
            editTextProjectDescription.setText(projectDescription);

            //make the create project button invisible as project
            //already exists
            buttonCreateProject.setVisibility(View.GONE);
            buttonUpdateProject.setVisibility(View.VISIBLE);
        } else {
            textViewHeading.setText("Create New Project");
            //make the button visible as new project
            buttonCreateProject.setVisibility(View.VISIBLE);
            buttonUpdateProject.setVisibility(View.GONE);
        }


        //CREATE NEW PROJECT
        buttonCreateProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check if user has connected to network
                if (isNetworkConnected()) {

                    //get the values in the edittexts
                    projectName = editTextProjectName.getText().toString();
                    projectDescription = editTextProjectDescription.getText().toString();

                    //if title and description of the project is not empty
                    if (!projectName.isEmpty() &&
                            !projectDescription.isEmpty()) {

                        //initialize dbhandler
                        dbHandler = new DBHandler(CreateNewOfflineProjectActivity.this);

                        //if user is subscribed
                        if (subscribed_or_not.equals("1")) {
                            //add the new project to the database
                            dbHandler.addNewProject(projectName, projectDescription);

                            //show toast
                            Toast.makeText(CreateNewOfflineProjectActivity.this,
                                    "Project has been created successfully.",
                                    Toast.LENGTH_SHORT).show();

                            //get the id of previously inserted project
                            int projectID = dbHandler.getLastProjectId();

                            //open a webview activity
                            Intent webViewIntent = new Intent(CreateNewOfflineProjectActivity.this, CodeEditorActivity.class);
                            // These are the same extras ProjectRVAdapter sends from its edit code
                            // button, so CodeEditorActivity opens the project the same way from both
                            // places.
                            webViewIntent.putExtra("page_link", "2");
                            webViewIntent.putExtra("project_title", projectName);
                            webViewIntent.putExtra("project_id", projectID);
                            // If CodeEditorActivity is already in the task, the activities above it
                            // are cleared. The existing instance then gets this intent instead of
                            // a new one being created.
                            webViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(webViewIntent);

                            //finish this activity
                            finish();
                        }

                        //user is not subscribed
                        else {
                            //get the total number of entries in database
                            long totalNumberOfProjects = dbHandler.getTotalNumberOfProjects();

                            //if there is no project yet
                            if (totalNumberOfProjects < 1) {

                                //add the new project to the database
                                dbHandler.addNewProject(projectName, projectDescription);

                                //show toast
                                Toast.makeText(CreateNewOfflineProjectActivity.this,
                                        "Project has been created successfully.",
                                        Toast.LENGTH_SHORT).show();

                                //get the id of previously inserted project
                                int projectID = dbHandler.getLastProjectId();

                                //open a webview activity
                                Intent webViewIntent = new Intent(CreateNewOfflineProjectActivity.this, CodeEditorActivity.class);
                                webViewIntent.putExtra("page_link", "2");
                                webViewIntent.putExtra("project_title", projectName);
                                webViewIntent.putExtra("project_id", projectID);
                                webViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(webViewIntent);

                                //finish this activity
                                finish();
                            }
                            //already one project exists
                            else {
                                //show subscription dialog
                                subscribeProDialog();
                            }
                        }//user not subscribed


                    }
                    // title or description of the project is empty
                    else {
                        Toast.makeText(CreateNewOfflineProjectActivity.this, "Please fill all the fields.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CreateNewOfflineProjectActivity.this,
                            getResources().getString(R.string.string_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }); //end buttonCreateproject


        //UPDATE EXISTING PROJECT
        buttonUpdateProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //get the values in the edittexts
                projectName = editTextProjectName.getText().toString();
                projectDescription = editTextProjectDescription.getText().toString();


                //if title and description of the project is not empty
                if (!projectName.isEmpty() && !projectDescription.isEmpty()) {

                    //initialize dbhandler
                    dbHandler = new DBHandler(CreateNewOfflineProjectActivity.this);

                    //update the project modal in database
                    dbHandler.updateProject(Integer.parseInt(projectID), projectName, projectDescription, "", 1);


                    //show message to user
                    Toast.makeText(CreateNewOfflineProjectActivity.this,
                            "Project has been updated successfully. " +
                                    "The changes will take effect when this page is refreshed.",
                            Toast.LENGTH_SHORT).show();

                    // The list screen that opened this one does not reload its data. That is why
                    // the toast asks the user to refresh.
                    finish();
                }
                //name or description of project is empty
                else {
                    Toast.makeText(CreateNewOfflineProjectActivity.this, "Please fill all the fields.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }); //end buttonupdateproject


    }//end onCreate


    /**
     * This returns true only when there is an active network and it reports connected. The null
     * check covers the case of no active network at all.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * Shown to a free user who already has one project. "Subscribe PRO" opens
     * SubscriptionActivity, and "No Thanks" or a tap outside just closes the dialog.
     */
    public void subscribeProDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.prompt_subscription, null);
        TextView promptTextview = view.findViewById(R.id.prompt_textview);

        promptTextview.setText("You are using FREE version. So, you" +
                " cannot create more than 1 offline project. Subscribe to the PRO version to create " +
                "unlimited offline projects.");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true)
                .setPositiveButton("Subscribe PRO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(CreateNewOfflineProjectActivity.this, SubscriptionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                })

                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Dialog buttons are created during show(), so they can only be looked up and styled after
        // it.
        Button yesBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button noBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        yesBtn.setTextColor(getResources().getColor(R.color.white));
        yesBtn.setBackgroundColor(getResources().getColor(R.color.dodgerblue));
        noBtn.setTextColor(getResources().getColor(R.color.dodgerblue));
    }

}

/*
 * Shows the saved offline projects in a vertical RecyclerView. onCreate reads them once from
 * DBHandler and hands the list to ProjectRVAdapter, whose buttons open, edit the details of, share
 * or delete each project.
 */
package com.calraren.pythonide.offline_editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;

import java.util.ArrayList;
import java.util.Objects;

public class OpenSavedOfflineProjectsActivity extends AppCompatActivity {

    /**
     * The adapter holds this same list object and removes entries from it on delete, so the list
     * and the rows on screen stay in step.
     */
    private ArrayList<ProjectModal> projectModalArrayList;
    private DBHandler dbHandler;
    private ProjectRVAdapter projectRVAdapter;
    private RecyclerView projectsRV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_editor_activity_open_saved);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient));
        getSupportActionBar().setElevation(0);


        //get user subscription status
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // Defaults to 100 when no status is stored. readCourses treats every value other than 1 as
        // not subscribed, so only the oldest project is listed.
        String subscribedStatus = sharedpreferences.getString("subscribed_or_not", "100");


        projectModalArrayList = new ArrayList<>();


        //initialize dbhandler
        dbHandler = new DBHandler(this);


        //get all projects if subscribed (status 1), otherwise only the first one
        projectModalArrayList = dbHandler.readCourses(Integer.parseInt(subscribedStatus));

        // initializing our adapter class.
        projectRVAdapter = new ProjectRVAdapter(projectModalArrayList, OpenSavedOfflineProjectsActivity.this);
        // adding layout manager
        // to our recycler view.
        projectsRV = findViewById(R.id.idRVCourses);
        // The layout is vertical and not reversed, so projects appear top to bottom in the order
        // readCourses returns, which is by title for subscribers.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        projectsRV.setLayoutManager(manager);
        // setting our adapter to recycler view.
        projectsRV.setAdapter(projectRVAdapter);


    }//end onCreate


}

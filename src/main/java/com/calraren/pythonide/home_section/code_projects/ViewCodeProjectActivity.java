/*
 * Shows one stored code project, chosen by the "project_id" extra, and binds its buttons to
 * listener objects that act on this activity's public fields. onCreate picks the theme, shows or
 * hides the banner ad, loads the title, description and code from ProjectDatabaseHelper, and wires
 * the buttons. onResume reloads the same values, so changes made while the activity was hidden
 * appear on return. onActivityResult handles two returned picks. Request 1 reads a chosen file
 * into the project's code, and request 2 writes the code into a new document in a chosen folder.
 * Code is stored with line breaks encoded as a tag and decoded again before it is written out.
 */
package com.calraren.pythonide.home_section.code_projects;

import toolbar.ToolbarHelper;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.dialog.MessageDialogPresenter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.projects.listeners.ViewProjectActionClickListener;
import app.projects.listeners.ViewProjectMenuClickListener;

import home.listeners.AnimatedTouchListener;

import java.io.File;
import java.io.OutputStream;

import utils.Navigator;
import utils.FileHelper;

import app.database.ProjectDatabaseHelper;

public class ViewCodeProjectActivity extends AppCompatActivity {

    /**
     * Comes from the "project_id" extra, or 0 when the extra is missing; every database read and
     * the export use it.
     */
    public int projectId;
    /**
     * code is overwritten in onActivityResult before an export: it is reread from the database and
     * then decoded to real line breaks.
     */
    public String projectName, projectDescription, projectLanguage, code;
    /**
     * Empty text that is put into the toolbar title.
     */
    public final String placeholder = "";
    public TextView nameView, descriptionView, languageView;
    public CustomButton saveButton, openButton, exportButton, deleteButton, renameButton, shareButton;
    public final String themeKey = "settings_app_theme";
    public ProjectDatabaseHelper projectRepository;
    public Navigator navigator;
    public ImageButton homeButton;
    public Context context;
    public FileHelper fileManager;
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        // An unset theme setting reads as "", which, like any value other than "light" or "dark",
        // selects the dark theme. setTheme runs before setContentView, so the inflated layout uses
        // the chosen style.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString(themeKey, "");
        switch (theme) {
            case "light":
                setTheme(R.style.Theme_PythonIDE_Light);
                break;
            case "dark":
                setTheme(R.style.Theme_PythonIDE_Dark);
                break;
            default:
                setTheme(R.style.Theme_PythonIDE_Dark);
                break;
        }
        setContentView(R.layout.activity_view_code_project);
        context = getApplicationContext();
        // Forces AppCompat's app-wide night mode off; the dark look here comes only from the style
        // chosen above.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar parentActionBar = getSupportActionBar();
        new ToolbarHelper(this).applyTo(parentActionBar);
        TextView appTitle = findViewById(R.id.textview_toolbar);
        appTitle.setText(placeholder);
        homeButton = findViewById(R.id.imagebutton_home);
        homeButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_edit_code));
        // The home button gets the same action listener, with index 0, as the save button.
        homeButton.setOnClickListener(new ViewProjectActionClickListener(this, 0));
        homeButton.setOnTouchListener(new AnimatedTouchListener(this, 3));
        // A missing "subscribed_or_not" entry reads as "0", so ads show unless the stored flag is
        // exactly "1".
        SharedPreferences editor = getApplicationContext().getSharedPreferences("MyUserPrefs", MODE_PRIVATE);
        String statusFlag = editor.getString("subscribed_or_not", "0");
        AdView parentAdView = findViewById(R.id.adview_editor_project_detailed);
        if (statusFlag.equals("1")) {
            parentAdView.setVisibility(View.GONE);
        } else {
            parentAdView.setVisibility(View.VISIBLE);
            // MobileAds is initialized with an empty callback, and the ad is requested right away
            // without waiting for initialization to finish.
            MobileAds.initialize(this, initializationStatus -> {});
            AdRequest adRequest = new AdRequest.Builder().build();
            parentAdView.loadAd(adRequest);
        }
        projectId = getIntent().getIntExtra("project_id", DEFAULT_INT);
        navigator = new Navigator(this);
        projectRepository = new ProjectDatabaseHelper(this);
        projectName = projectRepository.getProjectTitle(projectId);
        projectDescription = projectRepository.getProjectDescription(projectId);
        // The language is fixed to "Python" rather than read from the database; the export picks
        // the file extension from this value.
        projectLanguage = "Python";
        code = projectRepository.getProjectCode(projectId);
        nameView = findViewById(R.id.textview_project_name_detailed);
        descriptionView = findViewById(R.id.textview_project_description_detailed);
        languageView = findViewById(R.id.textview_project_language_detailed);
        nameView.setText(projectName);
        descriptionView.setText(projectDescription);
        languageView.setText(projectLanguage);
        saveButton = findViewById(R.id.button_save_project);
        openButton = findViewById(R.id.button_open_project);
        exportButton = findViewById(R.id.button_export_project);
        deleteButton = findViewById(R.id.button_delete_project);
        renameButton = findViewById(R.id.button_project_rename);
        shareButton = findViewById(R.id.button_share_project);
        // Open, export and delete share ViewProjectMenuClickListener with indexes 0, 1 and 2. Save
        // and the home button, rename and share use ViewProjectActionClickListener with indexes 0,
        // 1 and 2.
        saveButton.setOnClickListener(new ViewProjectActionClickListener(this, 0));
        openButton.setOnClickListener(new ViewProjectMenuClickListener(this, 0));
        exportButton.setOnClickListener(new ViewProjectMenuClickListener(this, 1));
        deleteButton.setOnClickListener(new ViewProjectMenuClickListener(this, 2));
        fileManager = new FileHelper(this);
        renameButton.setOnClickListener(new ViewProjectActionClickListener(this, 1));
        shareButton.setOnClickListener(new ViewProjectActionClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Builds a new helper from the stored application context and reloads every shown value.
        // onResume also runs right after onCreate, so on first start the project is read twice.
        projectRepository = new ProjectDatabaseHelper(context);
        projectName = projectRepository.getProjectTitle(projectId);
        projectDescription = projectRepository.getProjectDescription(projectId);
        projectLanguage = "Python";
        code = projectRepository.getProjectCode(projectId);
        nameView.setText(projectName);
        descriptionView.setText(projectDescription);
        languageView.setText(projectLanguage);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick for request 1 changes nothing.
        if (requestCode == 1 && resultCode == -1) {
            Uri url = data.getData();
            File fileToOpen = new File(url.getPath());
            String fileName = fileToOpen.getName();
            String input = fileManager.readText(url);
            // Line breaks are stored as a tag in the project database
            String formattedInput = input.replace("\n", "<ALOASK-NEW-LINE-TAG>");
            int currId = projectId;
            String title = "";
            String description = "";
            // An empty title, an empty description and the language code 2 are passed to
            // updateProject as they stand; what is kept for them is decided by
            // ProjectDatabaseHelper.
            int language = 2;
            String code = formattedInput;
            projectRepository.updateProject(currId, language, title, description, code);
            MessageDialogPresenter messageDialog = new MessageDialogPresenter(this);
            String Message = "The file has been opened successfully.";
            messageDialog.showMessage(1, Message);
            navigator.setOpened(projectId, false);
        }
        // Runs for any resultCode, not only RESULT_OK.
        if (requestCode == 2) {
            int currId = projectId;
            code = projectRepository.getProjectCode(currId);
            // Reverses the encoding from the open branch by turning each tag back into a line
            // break, so a file that is read in and exported again keeps its lines.
            code = code.replace("<ALOASK-NEW-LINE-TAG>", "\n");
            String name = projectName;
            String language = projectLanguage;
            // With projectLanguage set to "Python" by onCreate and onResume, a project titled demo
            // is written as demo.py. A language outside the three cases keeps the bare title.
            switch (language) {
                case "Python":
                    name = projectName + ".py";
                    break;
                case "PHP":
                    name = projectName + ".php";
                    break;
                case "HTML":
                    name = projectName + ".html";
                    break;
                default:
                    break;
            }
            String fileNameToSave = name;
            String dataToWrite = code;
            // Any failure here, including no folder picked, ends in the error message
            try {
                Uri treeUri = data.getData();
                // The picked folder's tree URI is turned into a document URI for the folder
                // itself, which createDocument needs as the parent.
                String docId = DocumentsContract.getTreeDocumentId(treeUri);
                Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId);
                Uri newDocUri = null;
                try {
                    // A failed create is swallowed and leaves newDocUri null. openOutputStream then
                    // throws, and the outer catch shows the error message.
                    newDocUri = DocumentsContract.createDocument(
                            getContentResolver(),
                            docUri,
                            "text/*",
                            fileNameToSave
                    );
                } catch (Exception ignored) {
                }
                OutputStream outputStream = getContentResolver().openOutputStream(newDocUri);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                outputStream.write(dataToWrite.getBytes());
                outputStream.close();
                MessageDialogPresenter messageDialog = new MessageDialogPresenter(this);
                String Message = "The file has been saved successfully.";
                messageDialog.showMessage(1, Message);
            } catch (Exception e) {
                MessageDialogPresenter messageDialog = new MessageDialogPresenter(this);
                String Message = "Oops! It appears that you have not selected any file.";
                messageDialog.showMessage(1, Message);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Replaces the exit animation: the screen underneath stays still while this one slides out
        // to the right.
        overridePendingTransition(R.anim.stationary, R.anim.slide_out_right);
    }
}

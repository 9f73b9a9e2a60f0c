/*
 * Runs a Python code editor made of tab fragments in a ViewPager2, each holding an AceEditor web
 * view. onCreate reads the subscription flag for the ad banner, the saved theme and font size, and
 * the project's code by the intent's project id, then builds the pager, dialogs and spinners and
 * gives each button a listener with its own integer code. applyEditorSettings pushes the shared
 * fields code, fontSize, themeName and editorMode into one editor, so loadCode must have run
 * first. Edit commands act only on the pager's current page, while collectEditorContents gathers
 * every page asynchronously and hands the text to a ContentCollector.
 */
package com.calraren.pythonide.code_editor;

import tasks.DelayedAction;

import collectors.ContentCollector;

import editorconfig.EditorMode;
import editorconfig.EditorTheme;

import dialogs.ContentDialog;

import editorui.ActivityClickListener;
import editorui.CodeTab;
import editorui.EditorTab;
import editorui.EditorTouchListener;

import android.content.SharedPreferences;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.susmit.aceeditor.AceEditor;

import app.database.ProjectDatabaseHelper;

import home.listeners.SwitchClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import settings.SettingsStore;

import utils.ProVersionGate;

import tabadapter.TabAdapter;

/**
 * Implements OnItemSelectedListener so that both the theme and the font-size spinners report to
 * the one onItemSelected, which tells them apart by view id.
 */
public class CodeEditorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    public LinearLayout listLayout;
    public ImageButton prevButton, nextButton;
    public ImageButton runButton, stopButton;
    /**
     * Each ContentDialog wraps a layout; its dialog field is where onCreate looks up the buttons
     * and views inside it.
     */
    public ContentDialog menuDialog, settingsDialog, progressDialog, listDialog;
    public SettingsStore preferences;
    public ProVersionGate themeManager;
    /**
     * fontSize stays a string so it can match the spinner entries by equality; it is parsed with
     * Integer.parseInt only when applied to an editor.
     */
    public String themeName, fontSize, code;
    public ViewPager2 viewPager;
    public TabAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    public TextView statusText;
    public String escapedCode, language, subscribedFlag;
    public Spinner themeSpinner, fontSizeSpinner;

    public final String runServerUrl = "http://runner.example/run/python/";
    public View loadingView, contentView;
    public boolean runCancelled;

    /**
     * Maps each name in R.array.editorThemes to the EditorTheme constant at the same index; filled
     * in onCreate.
     */
    public HashMap themeMap;
    public ArrayAdapter themeAdapter;
    public ArrayAdapter fontSizeAdapter;
    public int projectId;
    public ProjectDatabaseHelper projectStore;
    public ArrayList items;
    /**
     * The pages that reload, collectEditorContents and the spinners act on: all adapter fragments
     * when tabs are enabled, otherwise only the first.
     */
    public EditorTab[] pages;
    public final String themeKey = "settings_editor_theme";
    public final String fontSizeKey = "settings_editor_fontsize";
    public final String softWrapKey = "settings_editor_softwrap";
    public final String autoCompleteKey = "settings_editor_autocomplete";
    public final String snippetsKey = "settings_editor_enablesnippets";
    /**
     * Fallback used when the stored theme is null or empty; the font size has the same rule with
     * defaultFontSize.
     */
    public final String defaultTheme = "IDLE_FINGERS";
    public final String defaultFontSize = "16";
    public static final int DEFAULT_POSITION = 0;
    public final boolean tabsEnabled = true;
    // will use for editor language
    public EditorMode editorMode;

    /**
     * Acts only on the page currently shown; requireView throws IllegalStateException if that
     * fragment has no view yet.
     */
    public void functionEditorClearAll(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        editor.setText("");
    }

    /**
     * Failures inside AceEditor are reported with a short toast and not rethrown; cut, paste, redo
     * and undo follow the same pattern.
     */
    public void functionEditorCopy(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        try {
            editor.copy();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot Copy.", Toast.LENGTH_SHORT).show();
        }
    }

    public void functionEditorCut(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        try {
            editor.cut();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot Cut.", Toast.LENGTH_SHORT).show();
        }
    }

    public void functionEditorPaste(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        try {
            editor.paste();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot Paste.", Toast.LENGTH_SHORT).show();
        }
    }

    public void functionEditorRedo(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        try {
            editor.redo();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot Redo.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Focuses the editor before selecting. Unlike the other commands, a failure here is rethrown
     * wrapped in a RuntimeException instead of shown as a toast.
     */
    public void functionEditorSelectAll(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        editor.requestFocus();
        try {
            editor.selectAll();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void functionEditorUndo(View v) {
        Fragment cur = pages[viewPager.getCurrentItem()];
        AceEditor editor = cur.requireView().findViewById(R.id.editor);
        try {
            editor.undo();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot Undo.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Preconditions: fontSize must parse as an int, and themeName must be a key of themeMap, or
     * requireNonNull throws. It also enables prev and next, which onCreate leaves disabled until
     * an editor has been configured. The text is set last, after mode and theme.
     */
    public final void applyEditorSettings(AceEditor editor) {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        editor.setSoftWrap(preferences.getBoolean(softWrapKey));
        editor.setAutoComplete(preferences.getBoolean(autoCompleteKey));
        editor.setEnableSnippets(preferences.getBoolean(snippetsKey));
        editor.setFontSize(Integer.parseInt(fontSize));
        EditorTheme theme = (EditorTheme) themeMap.get(themeName);
        Objects.requireNonNull(theme);
        editor.setTheme(theme);
        editor.setMode(editorMode);
        editor.setText(code);
    }

    /**
     * replies is a one-element array so the lambda can increment a counter while the captured
     * variable stays effectively final. With two pages, the collector runs on the second reply,
     * and builder holds both base64 strings joined in arrival order. With no pages it never runs.
     */
    public final void collectEditorContents(int action) {
        StringBuilder builder = new StringBuilder();
        int[] replies = {0};
        for (EditorTab page : pages) {
            AceEditor editor = page.requireView().findViewById(R.id.editor);
            // Ask the editor to send back its content, base64 encoded
            editor.requestType = 1;
            // encodeURIComponent followed by unescape turns the text into one character per UTF-8
            // byte, which btoa needs because it only accepts Latin-1 characters.
            editor.loadUrl("javascript:window.RequestTextInterface.processContent(btoa(unescape(encodeURIComponent(editor.getValue()))));");
            // Results arrive asynchronously and are appended in the order they come back, with no
            // separator between pages; the collector runs once every page has replied.
            editor.setResultReceivedListener(result -> {
                builder.append((String) result);
                if (++replies[0] == pages.length) {
                    // The collector gets the activity, the joined text, the caller's action code
                    // and false; runOnUiThread runs it on the main thread whichever thread
                    // delivered the last reply.
                    runOnUiThread(new ContentCollector(this, builder, action, false));
                }
            });
        }
    }

    /** Reads the project's stored code, escaped as the editor takes it. */
    private void loadCode() {
        //get code from database
        code = projectStore.getProjectCode(projectId);
        // Backslashes must be doubled before quotes are escaped, or the backslash added in front
        // of each quote would be doubled as well. Example: a"b\c becomes a"b\\c, then a\"b\\c.
        code = code.replaceAll("\\\\", "\\\\\\\\");
        code = code.replaceAll("\"", "\\\\\"");
        // Plain replace, not a regex: each stored marker tag becomes the two characters backslash
        // and n.
        code = code.replace("<ALOASK-NEW-LINE-TAG>", "\\n");
        escapedCode = code;
    }

    /** Shows the last saved code again, with the editor settings. */
    public void reload() {
        // Overwrites code from the database, and applyEditorSettings then calls setText on every
        // page, so text that was not saved is replaced.
        loadCode();
        for (EditorTab page : pages) {
            applyEditorSettings(page.requireView().findViewById(R.id.editor));
        }
    }

    /**
     * Back does not finish the activity directly; it shows a save-and-exit or cancel dialog
     * instead.
     */
    @Override
    public void onBackPressed() {
        // Inflate the layout
        View view =
                LayoutInflater.from(this).inflate(R.layout.layout_dialog_onbackpress, null);
        // Initialize the views
        Button saveAndExit = view.findViewById(R.id.button_saveandexit);
        Button cancel = view.findViewById(R.id.button_cancel);
        // Initialize the dialog
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view).setCancelable(true);
        AlertDialog dialog = alertBuilder.create();
        // Make dialog background transparent
        ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).setAlpha(0);
        // Show the dialog
        dialog.show();
        saveAndExit.setOnClickListener(
                (v) -> {
                    // Starts collection with SAVE_AND_EXIT; this dialog is not dismissed here, and
                    // anything after that depends on the collector.
                    this.collectEditorContents(ContentCollector.SAVE_AND_EXIT);
                });
        cancel.setOnClickListener(
                (v) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled here only below API 35, and before super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        themeManager = new ProVersionGate(this);
        themeManager.apply();
        setContentView(R.layout.activity_main);

        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.hide();

        // Mode 0 is MODE_PRIVATE. Only the value "1" hides the banner; any other value, including
        // the default "0", shows it and loads an ad.
        SharedPreferences userPrefs = getApplicationContext().getSharedPreferences("MyUserPrefs", 0);
        subscribedFlag = userPrefs.getString("subscribed_or_not", "0");
        AdView adView = findViewById(R.id.main_layout_adView);

        if (subscribedFlag.equals("1")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, initializationStatus -> {
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        preferences = new SettingsStore(this, 6, false);
        //default config
        themeName = preferences.getString(themeKey);
        themeName = themeName != null && !themeName.isEmpty() ? themeName : this.defaultTheme;
        fontSize = preferences.getString(fontSizeKey);
        fontSize = fontSize != null && !fontSize.isEmpty() ? fontSize : this.defaultFontSize;

        projectStore = new ProjectDatabaseHelper(this);
        // Falls back to id 0 when the intent carries no project_id extra.
        projectId = getIntent().getIntExtra("project_id", 0);
        projectStore.getProjectTitle(projectId);
        // language is fixed to "Python", so the switch below always sets EditorMode.Python.
        language = "Python";
        loadCode();
        // set editor mode
        switch (language) {
            case "Python":
                editorMode = EditorMode.Python;
                break;
            case "HTML":
                editorMode = EditorMode.HTML;
                break;
            case "PHP":
                editorMode = EditorMode.PHP;
                break;
        }
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);
        viewPager = this.findViewById(R.id.editor_container);
        tabLayout = this.findViewById(R.id.editor_tabs);
        TabAdapter adapter = new TabAdapter(this);
        adapter.tabsEnabled = true;
        adapter.titles = new String[]{"Code"};
        adapter.fragments = new EditorTab[]{new CodeTab()};
        adapter.tabsEnabled = tabsEnabled;
        pagerAdapter = adapter;
        // Setting the limit to the page count keeps every fragment's view alive, so requireView in
        // reload and collectEditorContents can reach pages that are not shown.
        viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled; the page changes only through the tabs or from code.
        viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(pagerAdapter.titles[position])).attach();
        // With tabsEnabled true this is the adapter's own fragment array; otherwise it is a
        // one-element copy of the first fragment.
        pages =
                pagerAdapter.tabsEnabled
                        ? pagerAdapter.fragments
                        : Arrays.copyOfRange(pagerAdapter.fragments, 0, 1);
        runButton = this.findViewById(R.id.run_button);
        // Each button in this activity gets a different ActivityClickListener code; run uses 7 and
        // stop uses 9.
        runButton.setOnClickListener(new ActivityClickListener(this, 7));
        runButton.setOnTouchListener(new EditorTouchListener(this, 0));
        stopButton = this.findViewById(R.id.stop_button);
        stopButton.setOnClickListener(new ActivityClickListener(this, 9));
        stopButton.setOnTouchListener(new EditorTouchListener(this, 1));
        menuDialog = new ContentDialog(this, R.layout.menu_editor_corner);
        settingsDialog = new ContentDialog(this, R.layout.editor_settings);
        progressDialog = new ContentDialog(this, R.layout.progress_dialog);
        // The progress dialog cannot be closed with back or an outside tap; only its own buttons,
        // wired below, act on it.
        progressDialog.dialog.setCancelable(false);
        listDialog = new ContentDialog(this, R.layout.dialog_classlist);
        this.progressBar = progressDialog.dialog.findViewById(R.id.progressBar);
        this.statusText = progressDialog.dialog.findViewById(R.id.statusText);
        ImageButton imageButton = progressDialog.dialog.findViewById(R.id.imageButton_stoprequest);
        ActivityClickListener clickListener = new ActivityClickListener(this, 10);
        imageButton.setOnClickListener(clickListener);
        imageButton = progressDialog.dialog.findViewById(R.id.imageButton_openInbrowser);
        clickListener = new ActivityClickListener(this, 11);
        imageButton.setOnClickListener(clickListener);
        imageButton = progressDialog.dialog.findViewById(R.id.imageButton_customprompt);
        clickListener = new ActivityClickListener(this, 12);
        imageButton.setOnClickListener(clickListener);
        imageButton = listDialog.dialog.findViewById(R.id.imageButton_close);
        clickListener = new ActivityClickListener(this, 13);
        imageButton.setOnClickListener(clickListener);
        listLayout = listDialog.dialog.findViewById(R.id.list_container);
        Button button = listDialog.dialog.findViewById(R.id.button_close_list);
        clickListener = new ActivityClickListener(this, 14);
        button.setOnClickListener(clickListener);
        items = new ArrayList();


        button = menuDialog.dialog.findViewById(R.id.save);
        clickListener = new ActivityClickListener(this, 15);
        button.setOnClickListener(clickListener);
        button = menuDialog.dialog.findViewById(R.id.list);
        clickListener = new ActivityClickListener(this, 16);
        button.setOnClickListener(clickListener);
        button = menuDialog.dialog.findViewById(R.id.settings);
        clickListener = new ActivityClickListener(this, 0);
        button.setOnClickListener(clickListener);
        button = menuDialog.dialog.findViewById(R.id.undo);
        clickListener = new ActivityClickListener(this, 1);
        button.setOnClickListener(clickListener);
        button = menuDialog.dialog.findViewById(R.id.redo);
        clickListener = new ActivityClickListener(this, 2);
        button.setOnClickListener(clickListener);
        button = menuDialog.dialog.findViewById(R.id.selectall);
        clickListener = new ActivityClickListener(this, 3);
        button.setOnClickListener(clickListener);
        button = menuDialog.dialog.findViewById(R.id.clearall);
        clickListener = new ActivityClickListener(this, 4);
        button.setOnClickListener(clickListener);


        ProVersionGate gate = this.themeManager;
        // Names and enum constants are paired by index, so the resource array must list themes in
        // enum order and have no more entries than the enum. Otherwise themes.get throws
        // IndexOutOfBoundsException. Example: the third name maps to EditorTheme.values()[2].
        List themes = Arrays.asList(EditorTheme.values());
        String[] themeNames = gate.context.getResources().getStringArray(R.array.editorThemes);
        HashMap map = new HashMap();
        for (int i = 0; i < themeNames.length; i++) {
            map.put(themeNames[i], (EditorTheme) themes.get(i));
        }

        this.themeMap = map;
        String[] themeEntries = this.getResources().getStringArray(R.array.editorThemes);
        this.themeSpinner = settingsDialog.dialog.findViewById(R.id.theme_spinner);
        this.themeSpinner.setOnItemSelectedListener(this);
        this.themeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, themeEntries);
        this.themeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        themeSpinner.setAdapter(themeAdapter);
        // The saved theme name is located by string equality in the same resource array that
        // filled themeMap.
        int selectedThemeIndex = themeAdapter.getPosition(themeName);
        themeSpinner.setSelection(selectedThemeIndex);
        attachFontSizeSpinner();
        CustomButton doneButton = settingsDialog.dialog.findViewById(R.id.done);
        ActivityClickListener doneListener = new ActivityClickListener(this, 5);
        doneButton.setOnClickListener(doneListener);
        this.nextButton = this.findViewById(R.id.next_button);
        // Both navigation buttons start disabled; applyEditorSettings enables them once an editor
        // is set up.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(new ActivityClickListener(this, 6));
        this.prevButton = this.findViewById(R.id.prev_button);
        this.prevButton.setEnabled(false);
        // After the wiring, a DelayedAction with code 18 is posted to run 500 ms later on a
        // Handler bound to the current thread's looper.
        this.prevButton.setOnClickListener(new SwitchClickListener(this, 1));
        (new Handler())
                .postDelayed(new DelayedAction(this, 18), 500);
    }


    /**
     * Offers sizes 10 to 30 as strings and preselects the saved fontSize by string match, so a
     * stored value outside that list is not found.
     */
    private void attachFontSizeSpinner() {
        fontSizeSpinner = settingsDialog.dialog.findViewById(R.id.fontsize_spinner);
        fontSizeSpinner.setOnItemSelectedListener(this);
        String[] fontSizes = {
                "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"
        };
        fontSizeSpinner.setOnItemSelectedListener(this);
        fontSizeAdapter =
                new ArrayAdapter<>(
                        this, R.layout.spinner_item, fontSizes);
        fontSizeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        fontSizeSpinner.setAdapter(fontSizeAdapter);
        int selectedFontSizeIndex = fontSizeAdapter.getPosition(fontSize);
        fontSizeSpinner.setSelection(selectedFontSizeIndex);
    }

    /**
     * setSelection in onCreate can also trigger this before the fragments are attached, which is
     * why each page is checked with isAdded. The choice is written to preferences only inside that
     * check, so nothing is saved when no page is added.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int spinnerId = parent.getId();
        switch (spinnerId) {

            case R.id.theme_spinner:
                themeName = parent.getItemAtPosition(position).toString();
                for (EditorTab page : pages) {
                    if (page.isAdded()) {
                        AceEditor editor = page.requireView().findViewById(R.id.editor);
                        editor.setTheme((EditorTheme) themeMap.get(themeName));
                        // The theme looked up here is not null-checked, unlike in
                        // applyEditorSettings.
                        preferences.putString(themeKey, themeName);
                    }
                }
                break;

            case R.id.fontsize_spinner:
                fontSize = parent.getItemAtPosition(position).toString();
                for (EditorTab page : pages) {
                    if (page.isAdded()) {
                        AceEditor editor = page.requireView().findViewById(R.id.editor);
                        // The same string is parsed for the editor and stored unchanged, so the
                        // spinner can find it again on the next start.
                        editor.setFontSize(Integer.parseInt(fontSize));
                        preferences.putString(fontSizeKey, fontSize);
                    }
                }
                break;
        }
    }

    /**
     * Nothing to do: the previous theme and font size stay in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

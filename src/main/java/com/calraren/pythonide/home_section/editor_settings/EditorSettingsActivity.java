/*
 * Edits the editor preferences held in a SettingsStore: theme and font size through two spinners,
 * five boolean options through checkboxes, and the external browser port through a text field.
 * onCreate reads each stored value, falling back to defaults for an empty theme or size,
 * preselects or checks the matching widget, and attaches listeners. Spinner changes come back
 * through onItemSelected, which writes the chosen text under its key. onCheckboxClicked maps a
 * checkbox id to its boolean key. A ProVersionGate decides whether the subscription button and the
 * ad are shown.
 */
package com.calraren.pythonide.home_section.editor_settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import editor.EditorClickListener;
import editor.PortTextWatcher;

import settings.SettingsStore;

import utils.ProVersionGate;

import toolbar.ToolbarHelper;

import editorconfig.EditorTheme;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EditorSettingsActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    public ImageButton homeButton;
    public Spinner themeSpinner, fontSizeSpinner;
    public ArrayAdapter themeAdapter, fontSizeAdapter;
    /**
     * Raw map from each display name in R.array.editorThemes to the EditorTheme constant at the
     * same position.
     */
    public HashMap themeByName;
    public FrameLayout adContainer;
    public final String title = "Editor Settings";
    public String selectedTheme, selectedFontSize;
    public CheckBox autosaveCheckBox, separateEditorsCheckBox;
    public SettingsStore settingsStore;
    public ProVersionGate adManager;
    public CustomButton resetButton;
    public CheckBox softWrapCheckBox, autocompleteCheckBox, snippetsCheckBox;
    public EditText portEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        settingsStore = new SettingsStore(this, 6, false);
        adManager = new ProVersionGate(this);
        adManager.start();
        setContentView(R.layout.activity_editor_settings);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActionBar parentActionBar = getSupportActionBar();
        new ToolbarHelper(this).applyTo(parentActionBar);
        TextView appTitle = findViewById(R.id.textview_toolbar);
        appTitle.setText(title);
        homeButton = findViewById(R.id.imagebutton_home);
        // Subscribers get no subscription button and no ad view; for everyone else, an ad view
        // from createAdView is added to adContainer.
        if (adManager.isSubscribed()) {
            homeButton.setVisibility(View.GONE);
        }
        homeButton.setOnClickListener(view -> adManager.navigator.openSubscription());
        adContainer = findViewById(R.id.adView);
        themeSpinner = findViewById(R.id.spinner_editor_themes);
        fontSizeSpinner = findViewById(R.id.spinner_editor_fontsize);
        resetButton = findViewById(R.id.button_reset_editor_settings);
        autosaveCheckBox = findViewById(R.id.checkbox_editor_autosave);
        separateEditorsCheckBox = findViewById(R.id.checkbox_editor_separate_editors);
        TextView fontSizeTextView = findViewById(R.id.textview_editor_fontsize);
        softWrapCheckBox = findViewById(R.id.checkbox_editor_softwrap);
        autocompleteCheckBox = findViewById(R.id.checkbox_editor_autocomplete);
        snippetsCheckBox = findViewById(R.id.checkbox_editor_enable_snippets);
        portEditText = findViewById(R.id.edittext_external_browser_port);
        if (!adManager.isSubscribed()) {
            adContainer.addView(adManager.createAdView(adManager.isSubscribed()));
        }
        selectedTheme = settingsStore.getString("settings_editor_theme");
        // An unset or empty setting falls back to "IDLE_FINGERS" and "16". These values must match
        // spinner entries exactly to be preselected.
        if (selectedTheme == null || selectedTheme.isEmpty()) {
            selectedTheme = "IDLE_FINGERS";
        }
        selectedFontSize = settingsStore.getString("settings_editor_fontsize");
        if (selectedFontSize == null || selectedFontSize.isEmpty()) {
            selectedFontSize = "16";
        }
        Resources resources = this.getResources();

        List<EditorTheme> enumValues = Arrays.asList(EditorTheme.values());
        String[] enumNames = resources.getStringArray(R.array.editorThemes);
        themeByName = new HashMap();
        // Pairs names and enum constants by index. The string array must list themes in the same
        // order as EditorTheme and have no more entries than it has constants, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < enumNames.length; i++) {
            themeByName.put(enumNames[i], enumValues.get(i));
        }
        // The listener is set before the adapter and the selection. A Spinner also reports its
        // initial selection through onItemSelected, so the preselected value, a fallback such as
        // "IDLE_FINGERS" included, can be written back to the store.
        themeSpinner.setOnItemSelectedListener(this);
        themeAdapter = new ArrayAdapter(this, R.layout.spinner_item, enumNames);
        themeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        themeSpinner.setAdapter(themeAdapter);
        themeSpinner.setSelection(themeAdapter.getPosition(selectedTheme));
        // Sizes run from "10" to "30" in steps of one, as text; a stored size outside this range
        // finds no position in the adapter.
        String[] fontSizes = {"10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
        fontSizeSpinner.setOnItemSelectedListener(this);
        fontSizeAdapter = new ArrayAdapter(this, R.layout.spinner_item, fontSizes);
        fontSizeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        fontSizeSpinner.setAdapter(fontSizeAdapter);
        fontSizeSpinner.setSelection(fontSizeAdapter.getPosition(selectedFontSize));
        resetButton.setOnClickListener(new EditorClickListener(this, 0));
        // All five checkboxes share EditorClickListener with index 1, and reset uses index 0.
        // setChecked does not fire an OnClickListener, so loading the stored states writes nothing
        // back.
        autosaveCheckBox.setOnClickListener(new EditorClickListener(this, 1));
        autosaveCheckBox.setChecked(
                settingsStore.getBoolean("settings_editor_autosave")
        );
        separateEditorsCheckBox.setOnClickListener(new EditorClickListener(this, 1));
        separateEditorsCheckBox.setChecked(
                settingsStore.getBoolean("settings_editor_separateeditors")
        );
        softWrapCheckBox.setOnClickListener(new EditorClickListener(this, 1));
        softWrapCheckBox.setChecked(
                settingsStore.getBoolean("settings_editor_softwrap")
        );
        autocompleteCheckBox.setOnClickListener(new EditorClickListener(this, 1));
        autocompleteCheckBox.setChecked(
                settingsStore.getBoolean("settings_editor_autocomplete")
        );
        snippetsCheckBox.setOnClickListener(new EditorClickListener(this, 1));
        snippetsCheckBox.setChecked(
                settingsStore.getBoolean("settings_editor_enablesnippets")
        );
        // The port is read as an int straight from the store's preferences object cast to
        // SharedPreferences, and an unset port shows as "0". The text is set before
        // PortTextWatcher is added, so filling the field does not reach the watcher.
        portEditText.setText(String.valueOf(
                ((SharedPreferences) settingsStore.preferences).getInt("settings_external_browser_port_number", 0)
        ));
        portEditText.addTextChangedListener(new PortTextWatcher(this, portEditText));
        adManager.refresh();
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Switches on the id of the spinner that fired and stores the item text, not its index.
        // For example, picking "18" stores "18" under "settings_editor_fontsize", and a theme is
        // stored by display name rather than as an EditorTheme constant.
        switch (parent.getId()) {
            case R.id.spinner_editor_themes:
                String selectedThemeName = parent.getItemAtPosition(pos).toString();
                settingsStore.putString("settings_editor_theme", selectedThemeName);
                break;
            case R.id.spinner_editor_fontsize:
                String selectedFontSize = parent.getItemAtPosition(pos).toString();
                settingsStore.putString("settings_editor_fontsize", selectedFontSize);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @SuppressLint("NonConstantResourceId")
    public void onCheckboxClicked(View view) {
        // The cast assumes the view is a CheckBox, and checked is its state after the click. Each
        // of the five ids writes under its own key, and any other id writes nothing.
        boolean checked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.checkbox_editor_autosave:
                settingsStore.putBoolean("settings_editor_autosave", checked);
                break;
            case R.id.checkbox_editor_separate_editors:
                settingsStore.putBoolean("settings_editor_separateeditors", checked);
                break;
            case R.id.checkbox_editor_softwrap:
                settingsStore.putBoolean("settings_editor_softwrap", checked);
                break;
            case R.id.checkbox_editor_autocomplete:
                settingsStore.putBoolean("settings_editor_autocomplete", checked);
                break;
            case R.id.checkbox_editor_enable_snippets:
                settingsStore.putBoolean("settings_editor_enablesnippets", checked);
                break;
        }
    }
}

/*
 * Shows HTML passed in through the "html_code" and "file_title" intent extras in a WebView, under
 * a custom transparent action bar. The theme is chosen from a saved preference before the layout
 * is inflated. Buttons in the action bar, the layout and a non-cancelable loading dialog all use
 * HtmlActionListener with codes 0 to 6. The fields are public so that those listeners and the page
 * and chrome clients can reach the views and the print state. onResume hides the print container
 * when the activity comes back with a pending print job.
 */
package com.calraren.pythonide.code_editor.run_html_code;

import webclient.PageLoadClient;

import chrome.PageChromeClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.print.PrintJob;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.calraren.pythonide.R;

import dialogs.ContentDialog;

import htmlactions.HtmlActionListener;

import java.util.Objects;

public class RunHTMLCodeActivity extends AppCompatActivity {
    /**
     * Preference key read in onCreate: "dark" or "light" picks that theme, and any other value,
     * including the "" default when the key is unset, falls back to dark.
     */
    public final String themeSettingKey = "settings_app_theme";
    public String htmlCode;
    public String fileTitle;
    public TextView footerText;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public WebView webView;
    public LinearLayout bottomBar;
    public ImageView statusIcon;
    public int pendingState = 0;
    public ContentDialog loadingDialog;
    /**
     * Set outside this class; onResume reads it only when printJob is non-null, and then resets it
     * to false.
     */
    public boolean printPending = false;
    public WebView previewWebView;
    /**
     * Assigned outside this class; while it is null, onResume does nothing print-related.
     */
    public PrintJob printJob;
    public ImageButton printButton;
    public ImageButton menuButton;
    public LinearLayout printContainer;
    public TextView pageTitle;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed so the slide animation applies to this finishing
        // activity's exit.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Only applied below Android 15
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }


        super.onCreate(savedInstanceState);

        // Retrieve the saved theme preference from SharedPreferences and apply it
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String currentTheme = preferences.getString(themeSettingKey, "");
        // setTheme must run before setContentView, or the layout inflates with the manifest
        // theme's attributes instead; e.g. a stored "light" selects Theme_PythonIDE_Light here.
        switch (currentTheme) {
            case "dark":
                setTheme(R.style.Theme_PythonIDE_Dark); // Apply dark theme
                break;
            case "light":
                setTheme(R.style.Theme_PythonIDE_Light); // Apply light theme
                break;
            default:
                setTheme(R.style.Theme_PythonIDE_Dark); // Apply default theme if no preference is set
                break;
        }

        setContentView(R.layout.activity_run_html_code);

        ActionBar supportActionBar = getSupportActionBar();
        // setting support action bar
        // Fails fast with a NullPointerException if the chosen theme provides no action bar, since
        // the custom bar below depends on one.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);

        // Inflate and set up the custom layout for the action bar
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's own root params are dropped; the MATCH_PARENT
        // params passed to setCustomView make the view fill the bar instead.
        View actionBar = inflater.inflate(R.layout.activity_run_html_code_action_bar, null);
        supportActionBar.setCustomView(actionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        // Transparent background and zero elevation make the bar show no colour or shadow of its
        // own, so the custom view supplies the look.
        supportActionBar.setBackgroundDrawable(AppCompatResources.getDrawable(this, android.R.color.transparent));
        supportActionBar.setElevation(0f);

        // The custom view's parent is assumed to be the AppCompat Toolbar hosting it (a
        // ClassCastException otherwise); zero insets remove the default start gap before the
        // custom content.
        Toolbar parent = (Toolbar) actionBar.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        // Both extras are used as given, with no fallback; a missing "file_title" leaves the title
        // text null.
        htmlCode = getIntent().getStringExtra("html_code");
        fileTitle = getIntent().getStringExtra("file_title");

        TextView fileNameTextView = findViewById(R.id.activity_title_text_view);
        fileNameTextView.setText(fileTitle);

        ImageButton closeActivityButton = actionBar.findViewById(R.id.img_btn_close_activity);
        // Every button in onCreate shares HtmlActionListener, and the second argument selects its
        // action, so a new button needs a code not already taken among 0 to 6.
        closeActivityButton.setOnClickListener(new HtmlActionListener(this, 0));

        loadingDialog = new ContentDialog(this, R.layout.loading_dialog);

        // Back presses and outside touches cannot dismiss the loading dialog, so it closes only
        // through its own buttons or code that dismisses it.
        loadingDialog.dialog.setCancelable(false);

        // The print views live in the dialog's layout, not the activity's, so they are looked up
        // through loadingDialog.dialog once the dialog exists.
        printContainer = loadingDialog.dialog.findViewById(R.id.print_container);
        pageTitle = loadingDialog.dialog.findViewById(R.id.page_title);
        printButton = loadingDialog.dialog.findViewById(R.id.print_btn);

        ImageButton refreshButton = findViewById(R.id.btn_reload);
        refreshButton.setOnClickListener(new HtmlActionListener(this, 1));

        ImageButton shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new HtmlActionListener(this, 2));

        printButton.setOnClickListener(new HtmlActionListener(this, 3));

        ImageButton cancelPrint = loadingDialog.dialog.findViewById(R.id.btn_print_cancel);
        cancelPrint.setOnClickListener(new HtmlActionListener(this, 4));

        ImageButton closePrintPreview = loadingDialog.dialog.findViewById(R.id.btn_print_close);
        closePrintPreview.setOnClickListener(new HtmlActionListener(this, 5));

        // Progress Bar
        progressBar = findViewById(R.id.load_progressbar);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");


        // WebView
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps navigation inside this WebView; it is replaced by
        // PageLoadClient later in onCreate, and only the last client set stays active.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDomStorageEnabled(true);


        bottomBar = findViewById(R.id.bottom_bar);


        // Views
        statusIcon = findViewById(R.id.status_icon);
        footerText = findViewById(R.id.footer_text);


        menuButton = findViewById(R.id.overflow_menu_btn);


        menuButton.setOnClickListener(new HtmlActionListener(this, 6));



        // WebView Settings
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);


        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // With a null base URL, WebView uses about:blank as the page origin, so relative
        // references in the HTML have nothing real to resolve against.
        webView.loadDataWithBaseURL(null, htmlCode, "text/html", "UTF-8", null);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new PageLoadClient(RunHTMLCodeActivity.this,3));

        webView.setWebChromeClient(new PageChromeClient(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs when the user returns from the system print UI; with no print job
        // recorded it skips all of this.
        if(printJob != null) {

            if(printPending) {
                // The print container is hidden only when a print was pending, so a resume with no
                // pending print leaves it as it was.
                printContainer.setVisibility(View.GONE);
            }


            if(printJob.isCompleted()) {

            }else if(printJob.isStarted()) {

            }else if(printJob.isBlocked()) {

            }else if(printJob.isCancelled()) {

            }else if(printJob.isFailed()) {

            }else if(printJob.isQueued()) {

            }else{

            }
            // Resetting here stops a later resume from hiding the container again for the same
            // job.
            printPending = false;
        }
    }

}

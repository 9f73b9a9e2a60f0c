/*
 * Runs main.py from the app's external files directory in the embedded Python runtime and shows
 * its result string in a TextView. onCreate reads a subscription flag that hides ads and a bar
 * button, starts Python once per process, then hands the trimmed script to a worker thread through
 * ScriptRunnable. Worker results come back to the UI thread through PythonResultRunnable or
 * ActivityActionRunnable. The public static on... methods let those runnables and the dialog
 * listeners reach private members. For Python input, requestUserInput posts a dialog, and the
 * worker blocks in getStoredInput on this activity's monitor until submit or cancel sets userInput
 * and calls notifyAll.
 */
package com.calraren.pythonide.code_editor.run_python_code;

import app.tasks.DispatchRunnable;

import toolbar.ToolbarHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import home.listeners.AnimatedTouchListener;
import home.listeners.SwitchClickListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import utils.Navigator;
import utils.ProVersionGate;

public class RunPythonCodeActivity extends AppCompatActivity {

    /**
     * Assigned only in onCreate and not cleared here, so getInstance returns the most recently
     * created activity, or null before the first onCreate.
     */
    private static RunPythonCodeActivity instance;
    String ACTIVITY_TITLE = "Python Output";
    TextView textViewActivityTitle;
    ImageButton actionBarButton;
    private TextView textView;
    private Navigator activityHandler;
    private CountDownLatch inputLatch;
    /**
     * null means "waiting for an answer"; getStoredInput blocks only while it is null. Because it
     * starts as "", a getStoredInput call made before any clearStoredInput returns "" at once.
     */
    private String userInput = "";

    private ProVersionGate proVersionGate;
    /**
     * Passed on to the Python executeCode call, besides controlling ads and the bar button.
     */
    private boolean isSubscribed = false;

    /**
     * Empty callback that gives MobileAds.initialize the method reference it requires.
     */
    public static void onAdsInitialized(InitializationStatus status) {
    }

    private void handleActionBarClick(View v) {
        activityHandler.handleActionClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Only applied below Android 15
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }

        super.onCreate(savedInstanceState);
        activityHandler = new Navigator(this);

        proVersionGate = new ProVersionGate(this);
        // beforeLayout runs before setContentView and afterLayout after every view is set up and
        // the script has been started; keep that order when moving code.
        proVersionGate.beforeLayout();

        setContentView(R.layout.activity_run_python_code);

        ActionBar supportActionBar = getSupportActionBar();

        ToolbarHelper toolbarHelper=new ToolbarHelper(this);
        toolbarHelper.applyTo(supportActionBar);

        textViewActivityTitle = findViewById(R.id.activity_title_text_view);
        textViewActivityTitle.setText(ACTIVITY_TITLE);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // Only the exact string "1" counts as subscribed; the "0" default and any other value
        // leave isSubscribed false.
        String subscribedOrNot = preferences.getString("subscribed_or_not", "0"); // Default value is "0"
        if (subscribedOrNot.equals("1")){
            isSubscribed = true;
        }
        actionBarButton = findViewById(R.id.cancel_activity);
        if(isSubscribed){
            actionBarButton.setVisibility(View.GONE);
        }
        // The listeners are attached even when the button is hidden; a hidden view gets no clicks,
        // so they take effect only for non-subscribers.
        actionBarButton.setOnClickListener(new SwitchClickListener(this, 2));
        actionBarButton.setOnTouchListener(new AnimatedTouchListener(this,1));

        AdView mAdView = findViewById(R.id.adView);
        if(isSubscribed){
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.setVisibility(View.VISIBLE);
            // The ads SDK is initialized and an ad requested only for non-subscribers; subscribers
            // just get the view hidden.
            MobileAds.initialize(this, RunPythonCodeActivity::onAdsInitialized);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        }

        // Set before the script starts, so any code calling getInstance during the run finds this
        // activity.
        instance = this;
        textView = findViewById(R.id.tv_output);

        // Initialize Python only once
        if (!Python.isStarted()) {
            Python.start(new AndroidPlatform(this));
        }
        // Reads main.py from the root of the external files directory, not from the "scripts"
        // subdirectory that getScriptFile uses.
        String content = readFromExternalFilesDir(this,"main.py");
        // A null result (missing file or read failure) becomes "", which executePythonCode reports
        // as "Please enter Python code."
        String contentTrimmed = content == null ? "" : content.trim();

        executePythonCode(contentTrimmed);


        proVersionGate.afterLayout();
    }

    /**
     * Reads the file as UTF-8 text, as the editor writes it. Any IOException, including a missing
     * file, returns null.
     */
    public String readFromExternalFilesDir(Context context, String filename) {
        // Get the directory where files are stored
        File file = new File(context.getExternalFilesDir(null), filename);
        // Bytes are buffered and decoded once at the end, so a multi-byte UTF-8 character is never
        // split between reads.
        ByteArrayOutputStream content = new ByteArrayOutputStream();

        // Open the file and read its content
        try (FileInputStream fis = new FileInputStream(file)) {

            int ch;
            while ((ch = fis.read()) != -1) {
                content.write(ch);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return new String(content.toByteArray(), StandardCharsets.UTF_8);
    }

    private void setupPythonFiles() {
        // writeToScriptFile overwrites unconditionally, so after this call helper.py and main.py
        // in "scripts" hold exactly these contents, whether or not they existed before; main
        // imports helper from the same directory.
        String helperContent = "def greet(name):\n    return f'Hello, {name}!'\n";
        createScriptFileIfNotExists("helper.py", helperContent);
        writeToScriptFile("helper.py",helperContent);
        String mainContent = "import helper\nprint(helper.greet('Sam'))";
        createScriptFileIfNotExists("main.py", mainContent);
        writeToScriptFile("main.py",mainContent);
    }

    private File getScriptFile(String script) {
        // The "scripts" subdirectory is created on first use, so every caller gets a path inside
        // an existing directory, provided mkdirs succeeds.
        File scriptsDir = new File(this.getExternalFilesDir(null), "scripts");
        if (!scriptsDir.exists()) {
            scriptsDir.mkdirs();
        }
        return new File(scriptsDir, script);
    }

    private void createScriptFileIfNotExists(String script, String content) {
        File file = getScriptFile(script);
        if (!file.exists()) {
            // Writes only when the file is absent, so an existing script is left untouched;
            // failures are logged, not thrown.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(content);
            } catch (IOException ioException) {
                Log.e("FileError", "Failed to create script file", ioException);
            }
        }
    }

    private void writeToScriptFile(String script, String content) {
        File file = getScriptFile(script);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content);
        } catch (IOException ioException) {
            Log.e("FileError", "Failed to write to script file", ioException);
        }
    }

    private void executePythonCode(String pythonCode) {
        // An empty or whitespace-only main.py stops here, so setupPythonFiles and the worker
        // thread run only when there is code.
        if (pythonCode.isEmpty()) {
            textView.setText("Please enter Python code.");
            return;
        }

        // The files are written on the UI thread before the worker starts, so they exist when the
        // script runs.
        setupPythonFiles(); // Ensure Python files are set up
        executeCode(pythonCode);
    }

    private void executeCode(String script) {
        // The Python call blocks until the script finishes, so it runs on a new thread;
        // ScriptRunnable type 0 leads to runScriptCodeInternal.
        new Thread(new ScriptRunnable(this, script, 0)).start();
    }

    /**
     * onRunScriptFile and onRunScriptCode run on worker threads; the other forwarders touch views
     * or dialogs and are reached from the UI thread.
     */
    public static void onRunScriptFile(RunPythonCodeActivity runPythonCodeActivity, File file) {
        runPythonCodeActivity.runScriptFile(file);
    }

    public static void onRunScriptCode(RunPythonCodeActivity runPythonCodeActivity, String code) {
        runPythonCodeActivity.runScriptCodeInternal(code);
    }

    public static void onScriptNotFound(RunPythonCodeActivity runPythonCodeActivity) {
        runPythonCodeActivity.showScriptNotFound();
    }

    public static void onInputRequested(RunPythonCodeActivity runPythonCodeActivity, String prompt) {
        runPythonCodeActivity.showInputDialog(prompt);
    }

    public static boolean onButtonTouch(RunPythonCodeActivity runPythonCodeActivity, View view, MotionEvent motionEvent) {
        return runPythonCodeActivity.handleButtonTouch(view, motionEvent);
    }

    public static void onInputCancel(RunPythonCodeActivity runPythonCodeActivity, AlertDialog dialog, View view) {
        runPythonCodeActivity.handleInputCancel(dialog, view);
    }

    public static void onActionBarClick(RunPythonCodeActivity runPythonCodeActivity, View view) {
        runPythonCodeActivity.handleActionBarClick(view);
    }

    public static void onExecutionError(RunPythonCodeActivity runPythonCodeActivity) {
        runPythonCodeActivity.showExecutionError();
    }

    public static void onFileError(RunPythonCodeActivity runPythonCodeActivity) {
        runPythonCodeActivity.showFileError();
    }

    public static void onInputSubmit(RunPythonCodeActivity runPythonCodeActivity, EditText editText, AlertDialog dialog, View view) {
        runPythonCodeActivity.handleInputSubmit(editText, dialog, view);
    }

    public static void onExecutionResult(RunPythonCodeActivity runPythonCodeActivity, PyObject pyObject) {
        runPythonCodeActivity.showExecutionResult(pyObject);
    }

    public static void onFileResult(RunPythonCodeActivity runPythonCodeActivity, PyObject pyObject) {
        runPythonCodeActivity.showFileResult(pyObject);
    }

    private void runScriptFile(File file) {
        try {
            // Any exception thrown by the Python call is caught, logged and reported on the UI
            // thread with ActivityActionRunnable code 0.
            PyObject result = Python.getInstance().getModule("run_script")
                    .callAttr("executeFile", file.getAbsolutePath(), Boolean.valueOf(true));
            runOnUiThread(new PythonResultRunnable(this, result, 0));
        }
        catch (final Exception e){
            Log.e("PythonError", "Error executing Python file", e);
            runOnUiThread(new ActivityActionRunnable(this, 0));
        }
    }

    private void runScriptCodeInternal(String script) {
        try {
            PyObject result = Python.getInstance().getModule("run_script")
                    .callAttr("executeCode", script, isSubscribed);
            // The TextView may only be updated on the UI thread, so the result is posted there
            // rather than shown from this worker.
            runOnUiThread(new PythonResultRunnable(this, result,1));
        }
        catch (final Exception e){
            Log.e("PythonError", "Error executing Python file", e);
            runOnUiThread(new ActivityActionRunnable(this, 2));

        }
    }


    private void executeFile(String script) {
        File file = getScriptFile(script);
        // A missing script is reported on the UI thread with ActivityActionRunnable code 1;
        // otherwise DispatchRunnable code 8 runs the file on a new thread.
        if (!file.exists()) {
            runOnUiThread(new ActivityActionRunnable(this, 1));
            return;
        }

        new Thread(new DispatchRunnable(8, this, file)).start();
    }

    private void showExecutionResult(PyObject result) {
        // PyObject.toString gives the Python str() of the returned value.
        textView.setText(result.toString());
    }

    private void showExecutionError() {
        textView.setText("Error executing Python file.");
    }

    private void showFileResult(PyObject result) {
        textView.setText(result.toString());
    }

    private void showFileError() {
        textView.setText("Error executing Python file.");
    }

    private void showScriptNotFound() {
        textView.setText("Script file not found.");
    }

    /**
     * Callable from the worker thread: it only posts the dialog. Call clearStoredInput before this
     * and getStoredInput after it, so the wait sees null until the dialog answers.
     */
    public void requestUserInput(String prompt) {

        runOnUiThread(new ScriptRunnable(this, prompt, 1));
    }

    private void showInputDialog(String prompt) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_input, null);

        TextView promptTextView = dialogView.findViewById(R.id.mytextview);
        EditText input = dialogView.findViewById(R.id.myedittext);
        CustomButton btnSubmit = dialogView.findViewById(R.id.btn_submit);
        CustomButton btnCancel = dialogView.findViewById(R.id.btn_cancel);

        promptTextView.setText(prompt);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through submit or cancel, and each of those
        // wakes the waiting thread.
        builder.setView(dialogView).setCancelable(false);

        AlertDialog dialog = builder.create();

        btnSubmit.setOnClickListener(new DialogClickListener(this, input, dialog, 0));

        btnCancel.setOnClickListener(new DispatchingClickListener(this, dialog, 0));

        dialog.show();
    }

    private void handleInputSubmit(EditText input, AlertDialog dialog, View view) {
        // The write and notifyAll hold the same monitor as getStoredInput's wait, so the waiter
        // cannot miss the update; dismiss runs after the lock is released.
        synchronized (this) {
            userInput = input.getText().toString();
            notifyAll();
        }
        dialog.dismiss();
    }

    private void handleInputCancel(AlertDialog dialog, View view) {
        synchronized (this) {
            // Setting "" rather than null lets the waiting loop exit.
            userInput = ""; // Clear input if canceled
            notifyAll();
        }
        dialog.dismiss();
    }

    /**
     * Blocks the caller until the dialog answers; an empty submission or a cancel answers "".
     * Never call it on the UI thread, because the dialog that fills userInput runs there. An
     * interrupt returns "".
     */
    public synchronized String getStoredInput() {
        // The loop rechecks after each wake-up, so a spurious wake-up while still null keeps
        // waiting.
        while (userInput == null) {
            try {
                wait(); // Wait until input is provided
            } catch (InterruptedException e) {
                return "";
            }
        }
        return userInput;
    }

    public synchronized void clearStoredInput() {
        // Must be called before requestUserInput, so the next getStoredInput blocks instead of
        // returning the previous answer.
        userInput = null; // Clear input
    }

    public static RunPythonCodeActivity getInstance() {
        return instance;
    }

    private boolean handleButtonTouch(View view, MotionEvent event) {
        // Both animations are reloaded on every touch event; returning false lets the click
        // listener still receive the event.
        Animation scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up_button);
        Animation scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_home_buttons_down);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(scaleUp);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.startAnimation(scaleDown);
        }
        return false;
    }
    private String loadPythonScriptFromAssets(String filename) {
        StringBuilder scriptContent = new StringBuilder();
        try (InputStream is = getAssets().open(filename);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings and "\n" is appended to each line, so CRLF becomes
                // LF and the result always ends with a newline unless it is empty. An IOException
                // returns whatever was read before it, possibly "".
                scriptContent.append(line).append("\n");
            }
        } catch (IOException e) {
            Log.e("AssetError", "Error reading Python script from assets", e);
        }
        return scriptContent.toString();
    }
}

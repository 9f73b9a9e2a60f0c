/*
 * Carries a string to RunPythonCodeActivity. Type 0 runs it as Python code and is started on a
 * worker thread. Any other type shows it as an input-dialog prompt and is posted to the UI thread.
 */
package com.calraren.pythonide.code_editor.run_python_code;

public final class ScriptRunnable implements Runnable {

    public final RunPythonCodeActivity activity;

    public final String text;

    public final int type;

    public ScriptRunnable(RunPythonCodeActivity runPythonCodeActivity, String text, int type) {
        this.type = type;
        this.activity = runPythonCodeActivity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RunPythonCodeActivity.onRunScriptCode(this.activity, this.text);
                return;
            default:
                RunPythonCodeActivity.onInputRequested(this.activity, this.text);
                return;
        }
    }
}

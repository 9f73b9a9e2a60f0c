/*
 * Wraps one of three follow-up actions on a RunPythonCodeActivity as a Runnable, chosen by an
 * integer kind. Kind 0 calls onFileError, kind 1 calls onScriptNotFound, and every other value
 * falls through to onExecutionError.
 */
package com.calraren.pythonide.code_editor.run_python_code;

public final class ActivityActionRunnable implements Runnable {
    public final RunPythonCodeActivity activity;
    public final int kind;

    public ActivityActionRunnable(RunPythonCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RunPythonCodeActivity.onFileError(activity);
                break;
            case 1:
                RunPythonCodeActivity.onScriptNotFound(activity);
                break;
            // Any kind other than 0 or 1, negative values included, ends here.
            default:
                RunPythonCodeActivity.onExecutionError(activity);
                break;
        }
    }
}

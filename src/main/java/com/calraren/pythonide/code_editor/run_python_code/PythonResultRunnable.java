/*
 * Carries a Chaquopy PyObject result to a RunPythonCodeActivity inside a Runnable. Kind 0 hands
 * the result to onFileResult and every other kind hands it to onExecutionResult, so the caller
 * picks the handler by the int it passes.
 */
package com.calraren.pythonide.code_editor.run_python_code;

import com.chaquo.python.PyObject;

public final class PythonResultRunnable implements Runnable {
    public final RunPythonCodeActivity activity;
    public final PyObject result;
    public final int kind;

    public PythonResultRunnable(RunPythonCodeActivity activity, PyObject result, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RunPythonCodeActivity.onFileResult(activity, result);
                break;
            default:
                RunPythonCodeActivity.onExecutionResult(activity, result);
                break;
        }
    }
}

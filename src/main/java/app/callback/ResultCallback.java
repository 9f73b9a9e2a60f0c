package app.callback;

import app.outcome.Outcome;

/**
 * Callback that receives messages and results.
 */
public abstract class ResultCallback {
    /**
     * @param message The message to be reported
     */
    public abstract void onMessage(String message);

    /**
     * @param result The result to be reported
     */
    public abstract void onResult(Outcome result);
}

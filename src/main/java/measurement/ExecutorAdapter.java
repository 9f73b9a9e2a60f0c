package measurement;

import java.util.concurrent.Executor;

/**
 * Executor chosen by mode. MeasurementApiClient always passes 0, so its results run on the thread
 * that calls execute.
 */
public final class ExecutorAdapter implements Executor {
    public final int mode;

    public ExecutorAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs inline; any other mode hands off to the shared task executor
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                arch.TaskExecutor.getInstance().delegate.executor.execute(runnable);
                return;
        }
    }
}

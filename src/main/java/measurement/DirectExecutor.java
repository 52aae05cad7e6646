/*
 * An executor that runs each task at once, on the calling thread.
 */
package measurement;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable r) {
        // The task runs to completion before execute returns, and any exception it throws reaches
        // the caller.
        r.run();
    }
}

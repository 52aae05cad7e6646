/*
 * A thread factory that names every thread it creates with one fixed name and gives each the
 * highest scheduling priority.
 */
package concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String name) {
        this.threadName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, threadName);
        // Every thread gets the same name.
        thread.setPriority(Thread.MAX_PRIORITY);

        return thread;
    }
}

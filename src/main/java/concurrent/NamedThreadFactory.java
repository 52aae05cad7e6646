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
        // Priority 10 equals Thread.MAX_PRIORITY, and every thread gets the same name.
        thread.setPriority(10);

        return thread;
    }
}

// Stand-in for datatransport's SynchronizationGuard: the work it runs as one critical section.
package com.google.android.datatransport.runtime.synchronization;

/**
 * Lacks the real interface's runCriticalSection method.
 */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}

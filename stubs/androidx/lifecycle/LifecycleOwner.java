// Stand-in for AndroidX's LifecycleOwner: observers get its lifecycle events.
package androidx.lifecycle;

public interface LifecycleOwner {
    void addObserver(LifecycleEventObserver observer);
}

// Stand-in for AndroidX's lifecycle events, under the class name that this app calls.
package androidx.lifecycle;

public enum Lifecycle$Event {
    ON_START,
    ON_STOP,
    ON_DESTROY
}

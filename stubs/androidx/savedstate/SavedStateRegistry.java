// Stand-in for AndroidX's SavedStateRegistry: f tells whether its owner is started.
package androidx.savedstate;

public class SavedStateRegistry {
    public boolean f;
}

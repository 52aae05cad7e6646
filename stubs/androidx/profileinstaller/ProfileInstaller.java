// Stand-in for AndroidX's ProfileInstaller: the callback type that takes its results.
package androidx.profileinstaller;

public class ProfileInstaller {
    /**
     * Lacks AndroidX's onDiagnosticReceived method.
     */
    public interface DiagnosticsCallback {
        void onResultReceived(int code, Object data);
    }
}

// Stand-in for AndroidX's DeviceProfileWriter: c is the callback that gets its results.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public final ProfileInstaller.DiagnosticsCallback c;

    public DeviceProfileWriter(ProfileInstaller.DiagnosticsCallback callback) {
        this.c = callback;
    }
}

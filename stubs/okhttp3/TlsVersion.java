// Stand-in for OkHttp's TlsVersion: only its Companion, which this app calls for Kotlin's checks.
package okhttp3;

public final class TlsVersion {
    public static final TlsVersion$Companion Companion = new TlsVersion$Companion();
}

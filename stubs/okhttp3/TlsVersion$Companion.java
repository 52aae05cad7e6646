// Stand-in for the companion of OkHttp's TlsVersion, as this app calls it: Kotlin's intrinsic checks.
package okhttp3;

import kotlin.jvm.internal.Intrinsics;

public final class TlsVersion$Companion {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}

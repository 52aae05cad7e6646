/*
 * Builds a deletion-request builder and throws it away.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;

public abstract class DeletionRequestHelper {
    public static void builderExists() {
        // Only the construction matters; the builder is never configured or used.
        new DeletionRequest.Builder();
    }
}

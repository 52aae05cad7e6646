/*
 * Builds PrecomputedText parameters from a builder and discards them.
 */
package text;

import android.text.PrecomputedText;

public abstract class TextParamsHelper {
    public static void createParams(PrecomputedText.Params.Builder builder) {
        // The built parameters are not returned or stored.
        builder.build();
    }
}

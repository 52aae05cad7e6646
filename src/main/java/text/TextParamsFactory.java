/*
 * Creates a PrecomputedText parameters builder from a text paint.
 */
package text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsFactory {
    public static PrecomputedText.Params.Builder create(TextPaint paint) {
        // A new builder is returned on each call, ready for the caller to configure.
        return new PrecomputedText.Params.Builder(paint);
    }
}

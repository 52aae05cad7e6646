/*
 * Adds a recycler view's exception label to a message and returns the text.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDump {
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder description) {
        // The caller's builder is changed in place, and the returned string includes everything it
        // held before.
        description.append(recyclerView.exceptionLabel());
        return description.toString();
    }
}

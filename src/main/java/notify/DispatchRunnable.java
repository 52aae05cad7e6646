/*
 * A runnable that does one of two jobs, chosen by an integer kind. The kind also fixes what the
 * owner and argument objects must be. Kind 0 logs a fragment strict-mode violation and then throws
 * it. Any other kind shows a long toast with a live-map message.
 */
package notify;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.strictmode.Violation;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.util.ResourcesExtensionKt;
import com.lorsazo.geocaching4locus.live_map.util.LiveMapNotificationManager;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DispatchRunnable(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The casts below rely on the kind matching the objects passed in; a mismatch ends in a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                String fragmentName = (String) this.owner;
                Violation violation = (Violation) this.argument;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // Throwing here makes the violation fatal on whichever thread runs this task,
                // after it has been logged.
                throw violation;
            // Every nonzero kind, not only 1, takes this branch.
            default:
                LiveMapNotificationManager manager = (LiveMapNotificationManager) this.owner;
                CharSequence message = (CharSequence) this.argument;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                Context context = manager.context;
                // The message is inserted into the live_map_message string resource, and the toast
                // uses the notification manager's context.
                Toast.makeText(context, ResourcesExtensionKt.getText(context, R.string.live_map_message, message), Toast.LENGTH_LONG).show();
                return;
        }
    }
}

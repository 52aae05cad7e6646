/*
 * Tests DispatchRunnable in its two forms: over a LiveMapNotificationManager it shows a message as
 * a toast, and over a tag and a Violation it logs the violation and rethrows it.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.strictmode.Violation;

import com.lorsazo.geocaching4locus.live_map.util.LiveMapNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final LiveMapNotificationManager manager = new LiveMapNotificationManager(RuntimeEnvironment.getApplication());

    @Test
    public void showsEachLiveMapMessageAsAToast() {
        // Each message is shown with the prefix "Live map: ", one toast per run, so two runs give
        // two toasts. A null message throws NullPointerException.
        for (String message : new String[]{"No connection", "Too many geocaches"}) {
            new DispatchRunnable(manager, 1, message).run();
            assertEquals("Live map: " + message, ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertThrows(NullPointerException.class, () -> new DispatchRunnable(manager, 1, null).run());
    }

    @Test
    public void strictModeDeathLogsAndThrowsTheViolation() {
        Violation violation = new Violation("fragment reused");
        // The thrown violation is the very object passed in. The same object is attached to the
        // log entry under the FragmentStrictMode tag, whose text names the tag argument.
        assertSame(violation, assertThrows(Violation.class, () -> new DispatchRunnable("MapFragment", 0, violation).run()));
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertEquals("Policy violation with PENALTY_DEATH in MapFragment", logged.msg);
        assertSame(violation, logged.throwable);
    }
}

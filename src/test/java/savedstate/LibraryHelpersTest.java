/*
 * Tests small helpers that sit over AndroidX, framework and java.util.concurrent types, each run
 * once under Robolectric and checked by its visible effect. They cover a lifecycle observer over
 * SavedStateRegistry, a profile result callback, a RecyclerView label, text parameter factories, a
 * thread factory and an executor.
 */
package savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.TextPaint;

import androidx.lifecycle.Lifecycle;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.SavedStateRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import concurrent.NamedThreadFactory;
import measurement.DeletionRequestHelper;
import measurement.DirectExecutor;
import profile.ProfileResultCallback;
import recycler.RecyclerViewDump;
import text.TextParamsFactory;
import text.TextParamsHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    @Test
    public void registryIsStartedFromStartToStop() {
        SavedStateRegistry registry = new SavedStateRegistry();
        SavedStateLifecycleObserver observer = new SavedStateLifecycleObserver(registry);
        // The source is null, so the observer must act on the event alone: ON_START makes f true,
        // ON_STOP makes it false, and ON_DESTROY leaves it as it was in either state.
        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertTrue(registry.f);
        observer.onStateChanged(null, Lifecycle.Event.ON_DESTROY);
        assertTrue(registry.f);
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(registry.f);
        observer.onStateChanged(null, Lifecycle.Event.ON_DESTROY);
        assertFalse(registry.f);
    }

    @Test
    public void profileResultsReachTheWriter() {
        List<Object> received = new ArrayList<>();
        // The writer's callback records code and data in call order, so the list shows that each
        // run passed both through unchanged, null included.
        DeviceProfileWriter writer = new DeviceProfileWriter((code, data) -> received.addAll(Arrays.asList(code, data)));
        new ProfileResultCallback(writer, 1, "compiled").run();
        new ProfileResultCallback(writer, 7, null).run();
        assertEquals(Arrays.asList(1, "compiled", 7, null), received);
    }

    @Test
    public void recyclerViewDumpAppendsTheLabelInPlace() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        StringBuilder description = new StringBuilder("Cannot scroll");
        // The label is appended to the caller's own builder, and the returned string equals the
        // builder's new contents.
        String dump = RecyclerViewDump.appendExceptionLabel(view, description);
        assertEquals("Cannot scroll" + view.exceptionLabel(), dump);
        assertEquals(dump, description.toString());
    }

    @Test
    public void frameworkHelpersBuildOnAndroid() {
        TextPaint paint = new TextPaint();
        // Each create call returns a new object. The next two calls pass just by not throwing on
        // Robolectric's framework.
        assertNotSame(TextParamsFactory.create(paint), TextParamsFactory.create(paint));
        TextParamsHelper.createParams(TextParamsFactory.create(paint));
        DeletionRequestHelper.builderExists();

        // The thread made here carries the given name and maximum priority.
        Thread thread = new NamedThreadFactory("uploader").newThread(() -> { });
        assertEquals("uploader", thread.getName());
        assertEquals(Thread.MAX_PRIORITY, thread.getPriority());
        List<Thread> ranOn = new ArrayList<>();
        // The task runs on the calling thread before execute returns, and an exception it throws
        // reaches the caller as the same object.
        new DirectExecutor().execute(() -> ranOn.add(Thread.currentThread()));
        assertEquals(Arrays.asList(Thread.currentThread()), ranOn);
        IllegalStateException failure = new IllegalStateException();
        assertSame(failure, assertThrows(IllegalStateException.class, () -> new DirectExecutor().execute(() -> {
            throw failure;
        })));
    }
}

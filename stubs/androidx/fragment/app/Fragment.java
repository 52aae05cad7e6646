// Stand-in for AndroidX's Fragment: the members this app calls, on the framework's fragment.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class Fragment extends android.app.Fragment {
    private ViewLifecycleOwner viewLifecycleOwner;

    public final FragmentActivity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) activity;
    }

    /** The owner of the current view's lifecycle: it ends with ON_DESTROY when the view goes. */
    public LifecycleOwner getViewLifecycleOwner() {
        if (getView() == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        if (viewLifecycleOwner == null) {
            viewLifecycleOwner = new ViewLifecycleOwner();
        }
        return viewLifecycleOwner;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewLifecycleOwner != null) {
            for (LifecycleEventObserver observer : new ArrayList<>(viewLifecycleOwner.observers)) {
                observer.onStateChanged(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY);
            }
            viewLifecycleOwner = null;
        }
    }

    /** The view's lifecycle, which is its own owner: it is resumed until the view is destroyed. */
    private static final class ViewLifecycleOwner extends Lifecycle implements LifecycleOwner {
        final List<LifecycleEventObserver> observers = new ArrayList<>();

        @Override
        public Lifecycle getLifecycle() {
            return this;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike AndroidX's view lifecycle, adding an observer here replays no ON_CREATE,
            // ON_START or ON_RESUME. An observer that is not a LifecycleEventObserver fails the
            // cast, and the only event ever sent is ON_DESTROY, from onDestroyView.
            observers.add((LifecycleEventObserver) observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return State.RESUMED;
        }
    }
}

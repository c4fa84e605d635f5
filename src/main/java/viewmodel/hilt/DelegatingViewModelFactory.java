package viewmodel.hilt;

import ab.o0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

/**
 * A factory that creates the view model classes named in its key set with the map based factory
 * and all other classes with the delegate.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Fully qualified class names; only classes listed here are created by mapFactory.
     */
    public final Set<String> keys;
    public final ViewModelProvider.Factory delegate;
    public final MapViewModelFactory mapFactory;

    public DelegatingViewModelFactory(
            Set keys,
            ViewModelProvider.Factory delegate,
            xf.a_2 component
    ) {
        this.keys = keys;
        this.delegate = delegate;
        this.mapFactory = new MapViewModelFactory(component);
    }

    /**
     * Routing compares Class.getName, so a nested class must be listed in its binary form, e.g.
     * "a.B$C".
     */
    @Override public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return keys.contains(modelClass.getName())
                ? mapFactory.create(modelClass, extras)
                : delegate.create(modelClass, extras);
    }

    /**
     * Same routing as above, for callers that pass no creation extras.
     */
    @Override public final <T extends ViewModel> T create(Class<T> modelClass) {
        return keys.contains(modelClass.getName())
                ? mapFactory.create(modelClass)
                : delegate.create(modelClass);
    }

    /** An entry point to get the map of view model providers. */
    public interface ViewModelEntryPoint {
        o0_2 getEntryPoint();
    }

}

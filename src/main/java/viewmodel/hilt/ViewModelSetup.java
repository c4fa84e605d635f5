/*
 * Builds the factory for an activity from the dependencies its entry point supplies. Class names
 * in deps.keys are routed to the map-based factory and all other classes go to the given delegate.
 */
package viewmodel.hilt;

import ab.y_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.measurement2.t1_2;

import java.util.Objects;
import java.util.Set;

import startup.ComponentBuilder;

/**
 * A wrapper for the view model factories.
 */
public final class ViewModelSetup {

    public static DelegatingViewModelFactory createFactory(
            ComponentActivity activity, ViewModelProvider.Factory delegate) {
        DepsEntryPoint entryPoint =
                (DepsEntryPoint ) t1_2.b(
                        DepsEntryPoint.class, activity);
        ViewModelDeps deps = entryPoint.getDeps();
        if (activity.getIntent() != null) {
            activity.getIntent().getExtras();
        }
        // requireNonNull makes a null delegate fail here with a NullPointerException rather than
        // on the first create call.
        return new DelegatingViewModelFactory(
                deps.keys,
                Objects.requireNonNull(delegate),
                deps.component);
    }

    /**
     * Internal class for getting the dependencies.
     */
    public static final class ViewModelDeps {
        public ViewModelDeps(y_2 keys, ComponentBuilder component) {
            this.keys = keys;
            this.component = component;
        }

        public final Set<String> keys;
        /**
         * Declared as xf.a_2 but always set from a ComponentBuilder, which is the type
         * MapViewModelFactory casts it back to.
         */
        public final xf.a_2 component;
    }

    /**
     * Entrypoint for getting required dependencies.
     */
    public interface DepsEntryPoint {
        ViewModelDeps getDeps();
    }

}

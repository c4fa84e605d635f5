/*
 * Creates Hilt view models by looking up a provider under the class name, in a map obtained from
 * an entry point over a new ViewModelComponentImpl. That ViewModelComponentImpl is built from the
 * component's appComponent and retainedComponent. The component is cast to ComponentBuilder, so
 * any other type fails with a ClassCastException.
 */
package viewmodel.hilt;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.measurement2.t1_2;

import startup.ComponentBuilder;
import startup.ViewModelComponentImpl;

/**
 * The map based ViewModel Factory.
 */
public final class MapViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final xf.a_2 component;

    public MapViewModelFactory(
            xf.a_2 component) {
        this.component = component;
    }

    @Override
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // Each created view model gets its own task set.
        MainThreadTasks tasks = new MainThreadTasks();
        // the component should always be a ComponentBuilder
        ComponentBuilder viewModelComponent = (ComponentBuilder) component;
        gg.a_2 provider =
                (gg.a_2) ((DelegatingViewModelFactory.ViewModelEntryPoint)
                        t1_2.b(
                                DelegatingViewModelFactory.ViewModelEntryPoint.class,
                                new ViewModelComponentImpl(
                                        viewModelComponent.appComponent, viewModelComponent.retainedComponent)))
                        .getEntryPoint()
                        .get(modelClass.getName());
        // A class with no entry in the map is reported as not being a registered Hilt view model.
        if (provider == null) {
            throw new IllegalStateException(
                    "Expected the @HiltViewModel-annotated class '"
                            + modelClass.getName()
                            + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        ViewModel vm = (ViewModel) provider.get();
        // Registered as a closeable, so the tasks run on the main thread when the view model is
        // cleared; running them on another thread throws.
        vm.addCloseable(tasks::runAll);
        return (T) vm;
    }
}

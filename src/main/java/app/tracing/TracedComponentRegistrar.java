/*
 * Returns a copy of a registrar's component list, in the same order, in which each named
 * component's task runs inside an Android trace section labelled with its name.
 */
package app.tracing;

import app.components.ComponentDefinition;
import app.components.ComponentProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the task of every named component in a component registrar in a {@link TracedTask}.
 */
public final class TracedComponentRegistrar implements ComponentProcessor {
    @Override
    public final List<ComponentDefinition<?>> wrapComponents(final ComponentRegistrar componentRegistrar) {
        final List<ComponentDefinition<?>> wrappedComponents = new ArrayList<>();
        for (final ComponentDefinition<?> component : componentRegistrar.getComponents()) {
            final ComponentDefinition<?> resultComponent;
            // Named components are rebuilt with every field copied except the task, which becomes
            // a TracedTask holding the original component so it can still call its executable;
            // unnamed ones pass through unchanged, as they have no section label.
            if (component.name != null) {
                final TracedTask tracedTask = new TracedTask(component.name, component);
                resultComponent =
                        new ComponentDefinition<>(
                                component.name,
                                component.interfaces,
                                component.type,
                                component.dependencies,
                                component.publishedEvents,
                                tracedTask,
                                component.instantiation);
            } else {
                resultComponent = component;
            }

            wrappedComponents.add(resultComponent);
        }
        return wrappedComponents;
    }
}

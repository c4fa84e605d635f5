/*
 * Resolves a value by running checkType on the requested class, then calling the stored Method on
 * the stored target with that Class as its single argument.
 */
package app.reflect;

import java.lang.reflect.Method;

/**
 * Invokes an instance method providing the previously-bound instance object.
 */
public final class InstanceMethodInvoker extends Resolver
{
    public final Method method;
    public final Object target;

    public InstanceMethodInvoker(final Method method,
                                 final Object target)
    {
        this.method = method;
        this.target = target;
    }

    @Override
    public final <T> T resolve(final Class<T> klass) throws Exception
    {
        // The cast is unchecked because of erasure, so a result of the wrong type only fails where
        // the caller uses it.
        checkType(klass);
        //noinspection unchecked
        return (T) this.method.invoke(this.target, klass);
    }
}

/*
 * Resolves a value by calling the stored Method with a null receiver, which requires a static
 * method, passing the requested Class and the stored int, which is boxed to Integer.
 */
package app.reflect;

import java.lang.reflect.Method;

/**
 * Invokes a static method providing the previously-bound integer argument.
 */
public final class IntArgMethodInvoker extends Resolver
{
    public final int argument;
    public final Method method;

    public IntArgMethodInvoker(final Method method,
                               final int argument)
    {
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final <T> T resolve(final Class<T> klass) throws Exception
    {
        checkType(klass);
        //noinspection unchecked
        return (T) this.method.invoke(null, klass, this.argument);
    }
}

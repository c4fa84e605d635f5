package app.reflect;

import java.lang.reflect.Method;

/**
 * Invokes a static method providing Object.class as the class argument.
 */
public final class ClassArgMethodInvoker extends Resolver
{
    public final Method method;

    /**
     * Only the method is bound; the second argument is always Object.class.
     */
    public ClassArgMethodInvoker(final Method method)
    {
        this.method = method;
    }

    @Override
    public final <T> T resolve(final Class<T> klass) throws Exception
    {
        // Static call with the requested class and Object.class as its two arguments.
        checkType(klass);

        //noinspection unchecked
        return (T) this.method.invoke(null, klass, Object.class);
    }
}

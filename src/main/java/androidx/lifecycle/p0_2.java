package androidx.lifecycle;

import java.util.Map;

import collection.IterableMap;

/**
 * {@link LiveData} that observes other {@code LiveData} sources and forwards their changes
 * to the registered observers while it is active.
 */
public class p0_2<T> extends r0_2<T> {
    public IterableMap<LiveData<?>, a_2<?>> l
            = new IterableMap<>();

    /**
     * Starts to listen to the given {@code source}; {@code onChanged} is called when its value changes.
     * Throws {@link IllegalArgumentException} if the source was already added with a different observer.
     */
    public final <S> void l(LiveData<S> source, Observer<? super S> onChanged) {
        if (source == null) {
            throw new NullPointerException("source cannot be null");
        }
        a_2<S> e = new a_2<>(source, onChanged);
        // putIfAbsent keeps the first wrapper. Adding the same source again with the same observer
        // does nothing, and a different observer throws.
        a_2<?> existing = l.putIfAbsent(source, e);
        if (existing != null && existing.b != onChanged) {
            throw new IllegalArgumentException(
                    "This source was already added with the different observer");
        }
        if (existing != null) {
            return;
        }
        // When c is positive the source is subscribed at once; otherwise g subscribes it later.
        if (c > 0) {
            source.f(e);
        }
    }

    @Override
    public void g() {
        // g subscribes every stored wrapper through f; h undoes this through j.
        for (Map.Entry<LiveData<?>, a_2<?>> source : l)  {
            a_2 wrapper = source.getValue();
            wrapper.a.f(wrapper);
        }
    }

    @Override
    public void h() {
        for (Map.Entry<LiveData<?>, a_2<?>> source : l) {
            a_2 wrapper = source.getValue();
            wrapper.a.j(wrapper);
        }
    }

    /** Forwards a source's value to its observer only when the source's version has changed. */
    public static final class a_2<V> implements Observer<V> {
        /**
         * c holds the last a.g value that was forwarded. Starting at -1, the first call is
         * forwarded unless a.g is -1.
         */
        public int c = -1;
        public final LiveData<V> a;
        public final Observer<? super V> b;

        public a_2(LiveData<V> source, Observer<? super V> observer) {
            this.a = source;
            this.b = observer;
        }

        @Override
        public final void onChanged(V v) {
            // Repeated calls with an unchanged a.g are dropped.
            if (c != a.g) {
                c = a.g;
                b.onChanged(v);
            }
        }
    }
}

/*
 * Exposes LiveData's setValue and postValue as public methods that delegate to the superclass.
 */
package androidx.lifecycle;

/** LiveData whose value setters are exposed publicly. */
public class r0_2<T> extends LiveData<T> {

    @SuppressWarnings("unchecked")
    public r0_2(Integer integer) {
        super((T) integer);
    }

    @Override
    public final void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public r0_2() {}
}

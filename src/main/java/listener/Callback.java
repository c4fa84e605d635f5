package listener;

/**
 * General callback interface.
 *
 * @param <T> the type of result delivered to the callback
 */
public interface Callback<T> {
    /**
     * Listener invoked once a result becomes available.
     *
     * @param <T> the type of value delivered to the listener
     */
    interface ResultListener<T> {
        /**
         * Called with the outcome of an operation.
         *
         * @param success the result of the operation
         */
        void onResult(ActionButtonsAdapter<T> success);
    }
}

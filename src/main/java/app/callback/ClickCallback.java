package app.callback;

/**
 * The notification center's handler for taps on a row's swipe buttons (CenterCallback holds the
 * center's adapter).
 */
public interface ClickCallback {
}

/*
 * Single callback signalling that a dialog has been closed.
 */
package base.listeners;

public interface DialogActionListener {
    public void onCloseDialog();
}

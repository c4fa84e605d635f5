/*
 * Single no-argument callback for when a back stack is popped.
 */
package base.listeners;

public interface FragmentBackStackListener {
    public void onPopBackStack();
}

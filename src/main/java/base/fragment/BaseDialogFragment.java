package base.fragment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import base.listeners.DateTimeListeners;

public class BaseDialogFragment extends DialogFragment {

    /**
     * This function re-initialize Dialog Fragment and show it to user.
     */

    public void showDialogFragment(DialogFragment dialogFragment, String fragmentTag, DateTimeListeners dateTimeListeners) {

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(fragmentTag);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // Pressing Back pops this transaction, which closes the dialog and restores the removed
        // fragment.
        fragmentTransaction.addToBackStack(null);

        // Create and show the dialog.

        Bundle args = new Bundle();

        // Replaces any existing arguments with an empty Bundle.
        dialogFragment.setArguments(args);
        // show() commits the transaction itself.
        dialogFragment.show(fragmentTransaction, fragmentTag);
    }

    /**
     * Removes the fragment with the given tag, if present.
     */
    public void dismissDialog(String fragmentTag) {
        // If no fragment matches, the transaction is never committed and nothing changes.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(fragmentTag);
        if (prev != null) {
            ft.remove(prev).commit();
        }

    }
}

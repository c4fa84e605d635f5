/*
 * Base for child fragments: always adds one fixed string entry to the saved state before the
 * superclass saves its own.
 */
package base.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

public abstract class BaseChildFragment extends Fragment {

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

}

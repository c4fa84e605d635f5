package base.fragment;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

/** Parent of the legacy screens' fragments, which all live in a BaseActivity. */
public abstract class BaseFragment extends Fragment {

    /** Sets the host's title for this fragment; each fragment supplies its own. */
    public void updateTilte() {
        // override by child fragment
    }

    /** Shows the next fragment in the host's container, on the back stack under its tag. */
    public void setFragment(Fragment fragment, String tag) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setFragment(fragment, tag);
        }
    }
}

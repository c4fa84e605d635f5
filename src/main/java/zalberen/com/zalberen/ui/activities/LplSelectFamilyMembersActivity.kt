/*
 * Hosts a single LplSelectFamilyProfileFragment below a toolbar. The binding is inflated lazily on
 * first use and throws, naming the first required view it cannot find. onStart reuses the fragment
 * already in the container or adds a new one, then sets its close callback. That callback notifies
 * any cart listener and finishes the activity with its transition.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.LayoutRootBinding
import app.helpers.TestCartRepository
import base.BaseActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.fragments.LplSelectFamilyProfileFragment

class LplSelectFamilyMembersActivity : BaseActivity() {
    /**
     * Checks the content container, app bar and toolbar in that order. missingId is updated before
     * each check, and only when all three exist is the root wrapped.
     */
    private val binding: LayoutRootBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_lpl_select_family_members, null, false)
        var missingId = R.id.lytContent
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.lytContent) != null) {
            missingId = R.id.lytToolbar
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.lytToolbar) != null) {
                missingId = R.id.toolBar
                if (ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolBar) != null) {
                    return@lazy LayoutRootBinding(view as ConstraintLayout)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
    }

    override fun onStart() {
        super.onStart()
        // Reusing the fragment found in the container means repeated onStart calls or a recreated
        // activity never add a second copy. The callback is set on the instance directly, so it is
        // in place even before the commit runs.
        val fragment = supportFragmentManager.findFragmentById(R.id.lytContent) as? LplSelectFamilyProfileFragment
            ?: LplSelectFamilyProfileFragment().also {
                supportFragmentManager.commit {
                    add(R.id.lytContent, it, null)
                }
            }
        fragment.apply {
            // onCartChanged is optional and is invoked only when it is set.
            onCloseCallback = {
                TestCartRepository.onCartChanged?.invoke()
                finishAfterTransition()
            }
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}

/*
 * Shows the account settings screen, where five rows each open another screen, except the
 * change-password row, which first asks the view model for request 8008. The layout is inflated
 * and bound by hand: each required child view is looked up, and a MenuBinding is assembled from
 * them. The result of that request is observed through a ViewModelObserverForwarder built on this
 * activity. handleApiResult shows a loading message while loading, opens LoginWithPassword when a
 * ChangePasswordAllowedResponse with status 200 arrives, and passes errors to the base class.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.MenuBinding
import app.databinding.ToolbarBinding2
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.password.ChangePasswordAllowedResponse
import app.viewmodel.AppViewModel

class AccountSettingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: MenuBinding
    private lateinit var viewModel: AppViewModel

    /**
     * Generic over the response type; only a ChangePasswordAllowedResponse is acted on, and any
     * other success only dismisses the progress.
     */
    override fun <T> handleApiResult(apiResult: Result2<T>) {
        when (apiResult) {
            is Result2.Loading -> {
                showLoadingMessage(this)
            }

            is Result2.Success -> {
                dismissProgressAfter(250)
                apiResult.responseData?.let { response ->
                    if (response is ChangePasswordAllowedResponse) {
                        // Any status other than 200 leaves the screen as it is after the progress
                        // is dismissed.
                        when (response.status) {
                            200 -> {
                                Bundle().apply {
                                    putString("fromScreen", "changePassword")
                                    // Missing data or a null flag both give false, so the next
                                    // screen opens with the change not allowed.
                                    putBoolean(
                                        "changePasswordAllowed",
                                        response.data?.isChangePasswordAllowed ?: false
                                    )
                                    // Inside apply, this is the Bundle, so the extras above travel
                                    // with the start.
                                    startActivityWithAnim(LoginWithPassword::class.java, bundle = this)
                                }
                            }
                        }
                    }
                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250)
                // Progress is dismissed first, then the base class handles the error itself.
                super.handleApiResult(apiResult)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_account_setting, null, false)

        // Finds a required child view or fails naming the missing id
        fun <V : View> requireChildView(id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // The results are discarded; these lookups only make a layout that lacks these views fail
        // here, in onCreate.
        requireChildView<AppBarLayout>(R.id.appBar)
        val llChangePwdSelection = requireChildView<LinearLayout>(R.id.ll_change_pwd_selection)
        val llFamilyMembers = requireChildView<LinearLayout>(R.id.ll_family_members)
        val llLanguageSelection = requireChildView<LinearLayout>(R.id.ll_language_selection)
        val llManageAddress = requireChildView<LinearLayout>(R.id.ll_manage_address)
        val llProfileSetting = requireChildView<LinearLayout>(R.id.ll_profile_setting)
        val toolbarCont = ToolbarBinding2.bind(requireChildView<View>(R.id.toolbarCont))
        requireChildView<TextView>(R.id.tvGeneralSetting)
        requireChildView<TextView>(R.id.tvProfileSetting)
        // Arguments must follow MenuBinding's parameter order, and the cast throws if the layout's
        // root is not a ConstraintLayout.
        binding = MenuBinding(
            rootView as ConstraintLayout,
            llChangePwdSelection,
            llFamilyMembers,
            llLanguageSelection,
            llManageAddress,
            llProfileSetting,
            toolbarCont
        )
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(AppViewModel::class.java)

        // The toolbar view is cast to MaterialToolbar, so it must be one in the layout.
        val toolbar: MaterialToolbar = binding.toolbarCont.toolBar as MaterialToolbar
        val title = getString(R.string.account_settings)
        setupActionBar(toolbar, true, true, title)

        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        binding.llProfileSetting.setOnClickListener(this)
        binding.llFamilyMembers.setOnClickListener(this)
        binding.llManageAddress.setOnClickListener(this)
        binding.llLanguageSelection.setOnClickListener(this)
        binding.llChangePwdSelection.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ll_profile_setting -> {
                startActivityWithAnim(ProfileActivity::class.java, animType = 12)
            }

            R.id.ll_family_members -> {
                startActivityWithAnim(FamilyMembersConsentActivity::class.java, animType = 12)
            }

            R.id.ll_manage_address -> {
                Bundle().apply {
                    putString("screenMode", "ManageAddress")
                    startActivityWithAnim(SelectAddressActivity::class.java, bundle = this)
                }
            }

            R.id.ll_language_selection -> {
                startActivityWithAnim(LanguageSelectionActivity::class.java)
            }

            R.id.ll_change_pwd_selection -> {
                // Instead of opening a screen directly, this loads request 8008, observed for this
                // activity's lifecycle; LoginWithPassword opens only after a 200 response in
                // handleApiResult.
                viewModel.load(8008).observe(this, ViewModelObserverForwarder(this))
            }
        }
    }

}

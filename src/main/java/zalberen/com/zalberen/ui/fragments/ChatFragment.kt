/*
 * Shows a chat page from the app's assets in a WebView and prepares user details for HaptikSDK.
 * onCreateView builds the binding. onViewCreated fills a SignupData from the stored login values,
 * sets the SDK launch message and changes how the window reacts to the keyboard. It also
 * configures the WebView, attaches a JavaScript bridge and installs a back handler. onDestroy sets
 * the soft input mode back to ADJUST_NOTHING. The binding holds a value only between onCreateView
 * and onDestroyView, so each later use goes through binding!!.
 */
package zalberen.com.zalberen.ui.fragments

import ai.haptik.android.wrapper.sdk.HaptikSDK
import ai.haptik.android.wrapper.sdk.model.SignupData

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout

import base.BaseActivity
import app.base.BaseFragment
import app.booktest.ChatWebViewClient
import app.pager.WindowInsetsHelper
import app.databinding.WebViewBinding
import app.helpers.SecurePreferences
import app.helpers.parseIntOrZero
import app.ui.listeners.AndroidAppJsBridge
import androidx.viewbinding.ViewBindings

import org.json.JSONObject

import zalberen.com.zalberen.R

class ChatFragment : BaseFragment() {

    private var binding: WebViewBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        // When the layout has no child with R.id.sdk, this throws with that id's resource name, so
        // a broken layout fails during inflation rather than later.
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.sdk)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.sdk)
            )
        // The cast requires the root of fragment_chat to be a ConstraintLayout; any other root
        // throws ClassCastException here.
        val binding = WebViewBinding(view as ConstraintLayout, webView)

        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        // Replaces the ADJUST_RESIZE that onViewCreated sets below API 30, so later screens of the
        // activity stop resizing for the keyboard.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val signupData = SignupData()

        // authCode and authId both receive the patientId value.
        signupData.authCode = SecurePreferences.getLogin().getString("patientId")

        signupData.authId = SecurePreferences.getLogin().getString("patientId")
        signupData.mobileNo = SecurePreferences.getLogin().getString("mobNum")
        signupData.userName = SecurePreferences.getLogin().getString("patientName")
        signupData.signupType = "third_party"

        // customData carries one entry, "source", which holds the number parseIntOrZero returns
        // for "2".
        val json = JSONObject().apply { put("source", "2".parseIntOrZero()) }
        signupData.customData = json

        HaptikSDK.setLaunchMessage("Hi", true)

        // From API 30 the window is set up through WindowInsetsHelper. Older versions use ADJUST_RESIZE
        // so that the window shrinks when the keyboard opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.disableFitsSystemWindows(requireActivity().window)
        } else {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Inside this block, this is the WebView. The host activity must be a BaseActivity;
        // otherwise the cast throws before any setup happens.
        binding!!.webView.apply {
            (activity as BaseActivity).showLoadingMessage()
            val webSettings = this.settings
            // fails fast when the fragment is no longer attached
            requireContext()
            val androidAppJsBridge = AndroidAppJsBridge(this)

            webSettings.builtInZoomControls = true
            webSettings.javaScriptEnabled = true
            webSettings.displayZoomControls = false

            loadUrl("file:///android_asset/chat.html")

            webViewClient = ChatWebViewClient(this@ChatFragment)

            webSettings.apply {
                setDomStorageEnabled(true);
                loadWithOverviewMode = true
                loadsImagesAutomatically = true
                useWideViewPort = true;
                setSupportZoom(true);
                this.setDefaultTextEncodingName("utf-8");
            }

            setBackgroundColor(Color.TRANSPARENT);

            isHapticFeedbackEnabled = true;

            // Page scripts reach the bridge under the name androidApp, which works because
            // JavaScript is enabled above.
            addJavascriptInterface(
                androidAppJsBridge, "androidApp"
            );

            // This callback is registered against the fragment view's lifecycle, so it is removed
            // with the view. Because it stays enabled, it takes every back press: the WebView steps back
            // only when it has history, and otherwise nothing happens.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    if (binding!!.webView.canGoBack()) {
                        binding!!.webView.goBack()
                    }
                }
            })
        }
    }

}

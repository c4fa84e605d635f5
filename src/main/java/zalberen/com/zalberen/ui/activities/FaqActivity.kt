/*
 * Shows the FAQ screen with a toolbar titled from the faq string resource, attaches click
 * listeners to two FAQ entries, and reports the screen name as a JSON event on creation.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle

import base.BaseActivity
import app.listeners2.DialogClickListener2
import app.listeners2.DispatchClickListener

import order.util.NotifyEvents

import org.json.JSONObject

import zalberen.com.zalberen.R
import zalberen.com.zalberen.databinding.ActivityFaqBinding

class FaqActivity : BaseActivity() {

    lateinit var binding : ActivityFaqBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.lytToolbar.toolBar
        val toolbarTitle = getString(R.string.faq)
        setupActionBar(toolbar,true,true,toolbarTitle)

        // The first entry gets a dispatch listener and the second a dialog listener, both built
        // with this activity and the value 1.
        binding.tvFaq1.setOnClickListener(DispatchClickListener(this, 1))

        binding.tvFaq2.setOnClickListener(DialogClickListener2(this, 1))

        NotifyEvents.sendNotify(JSONObject().apply {
            put("screen", "FaqActivity")
        })
    }
}

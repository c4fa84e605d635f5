package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import base.BaseActivity
import zalberen.com.zalberen.R

/**
 * Shows a static reward program layout and sets up its toolbar through the base activity with the
 * fixed title Reward Program; nothing is loaded or handled.
 */
class RewardProgramActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_program)
        setupActionBar(findViewById(R.id.toolBar), true, true, "Reward Program")
    }
}

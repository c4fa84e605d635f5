package zalberen.com.zalberen.ui.notifications

import android.os.Bundle
import android.widget.ImageView
import app.listeners.SurveyClickListener
import base.BaseActivity
import com.bumptech.glide.Glide
import zalberen.com.zalberen.R

/**
 * Shows a notification's image ("image_url") full screen, where it can be pinched to zoom; the
 * close icon goes back.
 */
class ZoomImageViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_photo)
        Glide.with(this).load(intent.getStringExtra("image_url")).into(findViewById<ImageView>(R.id.imgbigss))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(SurveyClickListener(this, 4))
    }
}

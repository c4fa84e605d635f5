package zalberen.com.zalberen.TestReports.Activity;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import zalberen.com.zalberen.R;

/**
 * Shares a report's summary: hands the "share_content" text to the app the user picks, then
 * closes.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.reportDetails));
        send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("share_content"));
        startActivity(Intent.createChooser(send, getString(R.string.share_report)));
        finish();
    }
}

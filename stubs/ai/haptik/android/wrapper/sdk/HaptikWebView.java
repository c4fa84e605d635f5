// Stand-in for the Haptik chatbot wrapper SDK (ai.haptik.android.wrapper.sdk, served by no public registry): HaptikWebView, the chat screen.
// An activity holding a WebView; the page's permission requests and file-chooser requests are kept under the
// names the app's code reads (s() and d). No chat page is served, so the view shows the launch message only.
package ai.haptik.android.wrapper.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HaptikWebView extends Activity {
    static final String EXTRA_LAUNCH_MESSAGE = "haptik.launch_message";
    static final String EXTRA_LAUNCH_MESSAGE_HIDDEN = "haptik.launch_message_hidden";
    private static final int REQUEST_FILE = 1;

    public WebView webView;
    /** The page's pending file-chooser callback. */
    public ValueCallback<Uri[]> d;
    private PermissionRequest permissionRequest;

    /** The page's pending permission request (e.g. the microphone). */
    public PermissionRequest s() {
        return permissionRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                permissionRequest = request;
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                d = callback;
                startActivityForResult(params.createIntent(), REQUEST_FILE);
                return true;
            }
        });
        setContentView(webView);
        String message = getIntent().getStringExtra(EXTRA_LAUNCH_MESSAGE);
        boolean hidden = getIntent().getBooleanExtra(EXTRA_LAUNCH_MESSAGE_HIDDEN, false);
        String body = message == null || hidden ? "" : "<p>" + Html.escapeHtml(message) + "</p>";
        webView.loadDataWithBaseURL(null, "<html><body>" + body + "</body></html>", "text/html", "utf-8", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && d != null) {
            d.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            d = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}

/*
 * Forwards a WebView's page-load progress to the ProgressListener given at construction, then lets
 * the default WebChromeClient handling run.
 */
package zalberen.com.zalberen.Chat;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    private ProgressListener mListener;

    public MyWebChromeClient(ProgressListener mListener){
        this.mListener= mListener;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // This runs on each progress change, and the constructor does no null check, so a null
        // listener throws here.
        mListener.onUpdateProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    public interface ProgressListener {
        void onUpdateProgress(int progressValue);
    }

}

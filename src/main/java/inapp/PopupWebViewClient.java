/*
 * Drives a popup's web view. When a page finishes loading, it sets the cross icon, makes the popup
 * layout visible and passes the layout and content layout to the page-load listener. It also
 * decides which navigations the web view may follow: only links to two fixed hosts are loaded, in
 * the same view.
 */
package inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.log.LogDispatcher;

import java.net.MalformedURLException;
import java.net.URL;

public final class PopupWebViewClient extends WebViewClient
{
	public final Context context;
	public final ImageView imageView;
	public final RelativeLayout layout;
	public final InAppBanner.PageLoadCallback listener;
	public final LinearLayout contentLayout;

	public PopupWebViewClient(Context context, ImageView imageView, RelativeLayout layout, InAppBanner.PageLoadListener listener, LinearLayout contentLayout)
	{
		this.context = context;
		this.imageView = imageView;
		this.layout = layout;
		this.listener = listener;
		this.contentLayout = contentLayout;
	}

	/**
	 * Nothing is done when a page starts; the layout stays as it was until onPageFinished.
	 */
	@Override
	public void onPageStarted (WebView view, String url, Bitmap favicon)
	{

	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		int resId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
		if (resId != 0)
			imageView.setImageResource(resId);

		// Visibility is set before the listener is told, so onPageLoaded gets a layout that is
		// already shown.
		layout.setVisibility(View.VISIBLE);
		((InAppBanner.PageLoadListener) listener).onPageLoaded(layout, contentLayout);
	}

	@Override
	public boolean shouldOverrideUrlLoading (WebView view, String url)
	{
		URL parsedUrl;
		try
		{
			parsedUrl = new URL(url);
			// A matching host is loaded into this same web view. Any other URL, and any string
			// that is not a valid URL, is not loaded, because the method returns true on every
			// path.
			if ("www.vendor.example".equals(parsedUrl.getHost()) || "mobile.vendor.example".equals(parsedUrl.getHost()))
			{
				// load the url normally
				view.loadUrl(url);
				return true;
			}
		}
		catch (MalformedURLException e)
		{
			LogDispatcher.log(1, "NV-PL", "Error9 = " + e, 0);
		}
		return true;
	}
}

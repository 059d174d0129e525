// Stand-in for PhoneGap's DroidGap activity, whose old com.phonegap jar no registry serves:
// only what this app calls, a WebView with JavaScript on shown as the content view.
package com.phonegap;

import android.app.Activity;
import android.webkit.WebView;

public class DroidGap extends Activity {
	protected WebView appView;

	/**
	 * Unlike PhoneGap's init, this sets no WebView clients.
	 */
	public void init() {
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		setContentView(appView);
	}

	public void loadUrl(String url) {
		appView.loadUrl(url);
	}
}

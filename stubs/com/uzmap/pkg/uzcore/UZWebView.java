/*
 * Stand-in for the hybrid-app engine's web view, which this project does not have: a plain
 * WebView, so that a module can reach the Activity the page lives in.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {

	public UZWebView(Context context) {
		super(context);
	}
}

/*
 * Stand-in for the hybrid-app engine's module base class, which this project does not have: the
 * engine creates a module with the page's web view, and the module reaches the page's Activity
 * through it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
	}

	public Context context() {
		return webView.getContext();
	}

	public Activity activity() {
		return (Activity) webView.getContext();
	}
}

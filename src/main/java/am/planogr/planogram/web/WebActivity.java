/*
 * Shows a web page in a WebView, set up from intent extras written by newIntent: URL, toolbar
 * title, transparent background and an optional cookie wipe. onCreate reads the extras and
 * installs a TalsalioWebViewClient that gets this activity as both dispatcher and URL peeker. It
 * then enables JavaScript and DOM storage and loads the URL, either at once or only after cookies
 * are cleared. The client calls back onUrlLoading to toggle the Instagram header, and passResult
 * and onResult to hand results back to the caller.
 */
package am.planogr.planogram.web;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityWebBinding;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.CookieManagerExtensions;
import am.planogr.planogram.utils.extensions.UriExtensions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

public class WebActivity extends BaseToolbarActivity<ActivityWebBinding> implements WebDispatcher, UrlPeeker {
	private static final String EXTRA_TRANSPARENT = "transparent";
	private static final String EXTRA_URL = "url";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_CLEAR_COOKIES = "clear_cookies";
	/**
	 * Read from the intent in onCreate; it is false when the extra was never put.
	 */
	private boolean clearCookies;
	WebView webView;
	ConstraintLayout igAuthHeader;

	@Override
	public Function1<LayoutInflater, ActivityWebBinding> getBindingInflater() {
		return ActivityWebBinding::inflate;
	}

	public static Intent newIntent(Context context, String title, String url, boolean transparent, Boolean clearCookies) {
		Intent intent = new Intent(context, WebActivity.class);
		// A null title becomes empty so that onCreate's toUpperCase on it does not throw.
		intent.putExtra(EXTRA_TITLE, null == title ? "" : title);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_TRANSPARENT, transparent);
		// A null clearCookies leaves the extra absent, which onCreate then reads as false.
		if (null != clearCookies) {
			intent.putExtra(EXTRA_CLEAR_COOKIES, clearCookies);
		}
		return intent;
	}

	/**
	 * Initializing views.
	 */
	private void initViews() {
		webView = findViewById(R.id.webview);
		igAuthHeader = findViewById(R.id.header_parent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is locked on every API level except Android O.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		initViews();
		String url = getIntent().getStringExtra(EXTRA_URL);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		boolean transparent = getIntent().getBooleanExtra(EXTRA_TRANSPARENT, false);
		clearCookies = getIntent().getBooleanExtra(EXTRA_CLEAR_COOKIES, false);
		GoogleAnalyticsManager.sendScreenName("WebView:" + title);
		// Setting title on toolbar
		setToolbarTitle(title.toUpperCase());
		showCloseButton();
		// Defining web view client, and settings
		webView.setWebViewClient(new TalsalioWebViewClient(this, this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		if (transparent) {
			// This runs before loadUrl below, so it reads the view's title from before this page
			// has loaded.
			String pageTitle = webView.getTitle();
			if (pageTitle != null && !pageTitle.isEmpty()) {
				setToolbarTitle(pageTitle);
			}
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (clearCookies) {
			webView.clearCache(true);
			webView.clearHistory();
			// Cache and history are wiped first, and the URL is loaded only inside the callback,
			// so the request goes out after cookie clearing has run.
			CookieManagerExtensions.clearCookies(CookieManager.getInstance(), () -> loadUrl(url));
		} else {
			loadUrl(url);
		}
	}

	private void loadUrl(String url) {
		Logger.d("AUTHFLOW", "URL: " + url);
		webView.loadUrl(url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Toolbar home returns RESULT_CANCELED with an empty, non-null intent to the caller.
			setResult(RESULT_CANCELED, new Intent());
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// check if the right key was pressed
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void passResult(int resultCode, Intent data) {
		setResult(resultCode, data);
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive through the web client are routed into this activity's own
		// onActivityResult handling.
		onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onUrlLoading(String url) {
		// The header is visible only while the URL being loaded is on an Instagram domain, and
		// hidden for any other URL.
		ViewUtils.setVisible(UriExtensions.isInstagramDomain(url), igAuthHeader);
	}

	@Override
	public Context getContext() {
		// Supplies the activity itself as the context for the client's callbacks.
		return this;
	}
}

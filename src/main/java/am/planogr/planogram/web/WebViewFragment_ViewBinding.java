/*
 * Binds a WebViewFragment's WebView and header layout by looking them up under a root view the
 * caller supplies. The lookup fails if either view is missing or has the wrong type. unbind nulls
 * both fields once and throws on any later call.
 */
package am.planogr.planogram.web;

import am.planogr.corelib.R;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewFragment_ViewBinding implements Unbinder {

    private WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // Uses the same view ids as the activity binding.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.igAuthHeader = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.header_parent, "field 'igAuthHeader'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.igAuthHeader = null;
    }
}

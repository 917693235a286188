/*
 * Extends the base toolbar activity binding with the activity's WebView and header layout. It
 * binds them after the base constructor has bound its own fields, and it clears them before the
 * base unbind runs.
 */
package am.planogr.planogram.web;

import am.planogr.corelib.R;
import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target) {
        // The window's decor view is the lookup root, so this must run after the activity's
        // content view is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.igAuthHeader = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.header_parent, "field 'igAuthHeader'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.igAuthHeader = null;

        super.unbind();
    }
}

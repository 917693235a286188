/*
 * Binds the account RecyclerView and the cancel button of an InstagramAccountSelectorDialog, and
 * clears both on unbind. By default the views are looked up under the window's decor view, so the
 * dialog's layout must already be inflated when the binding is created.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstagramAccountSelectorDialog_ViewBinding implements Unbinder {
    private InstagramAccountSelectorDialog target;

    public InstagramAccountSelectorDialog_ViewBinding(InstagramAccountSelectorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstagramAccountSelectorDialog_ViewBinding(InstagramAccountSelectorDialog target, View source) {
        this.target = target;

        // The list must be a RecyclerView or a subclass of it, or binding throws at this point.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview_instagram_accounts, "field 'listView'", RecyclerView.class);
        // The cancel button id is read from com.talsalio.android.R, not from this package's R, so
        // the id must exist there.
        target.cancelButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.button_cancel, "field 'cancelButton'", Button.class);
    }

    @Override
    public void unbind() {
        InstagramAccountSelectorDialog target = this.target;
        // Clearing twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.cancelButton = null;
    }
}

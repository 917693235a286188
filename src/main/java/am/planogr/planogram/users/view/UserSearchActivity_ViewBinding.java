/*
 * Binds UserSearchActivity's root layout, search history list, search field and message text from
 * the window's views, on top of the bindings the parent sets up first; unbind clears these four
 * fields, then calls the parent's unbind so its fields are released too.
 */
package am.planogr.planogram.users.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talsalio.android.R;

public class UserSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private UserSearchActivity target;

    public UserSearchActivity_ViewBinding(UserSearchActivity target) {
        // With no source view given, the activity's decor view serves as the root that every id is
        // looked up in.
        this(target, target.getWindow().getDecorView());
    }

    public UserSearchActivity_ViewBinding(UserSearchActivity target, View source) {
        super(target, source);

        this.target = target;


        // The root id comes from com.talsalio.android.R while the other three come from
        // am.planogr.planogram.R.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);

        target.mListSearchHistory = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.list_search_history, "field 'mListSearchHistory'", RecyclerView.class);

        target.mEditSearchView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.edit_text_search_user, "field 'mEditSearchView'", EditText.class);

        target.mTextViewMessage = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_view_message, "field 'mTextViewMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        UserSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRoot = null;

        target.mListSearchHistory = null;

        target.mEditSearchView = null;

        target.mTextViewMessage = null;


        super.unbind();
    }
}

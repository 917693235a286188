/*
 * Binds LocationSearchActivity's search field, results list and not-found message after the base
 * toolbar binding has bound its views. unbind clears these three fields and then the base
 * bindings, and it can run only once per binding.
 */
package am.planogr.planogram.location.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class LocationSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private LocationSearchActivity target;

    /**
     * Searches the window's decor view, so the content view must be set before this binding is
     * built.
     */
    public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups: a missing id, or a view of another class, throws IllegalStateException
        // naming the field here, at bind time.
        target.mEditSearchView = Utils.findRequiredViewAsType(source, R.id.edit_text_search_user, "field 'mEditSearchView'", AppCompatEditText.class);
        target.mListLocations = Utils.findRequiredViewAsType(source, R.id.list_location_results, "field 'mListLocations'", RecyclerView.class);
        target.mLocationNotFoundTextView = Utils.findRequiredViewAsType(source, R.id.txt_location_info, "field 'mLocationNotFoundTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationSearchActivity target = this.target;
        // The target is null only after an earlier unbind, so a repeated call is refused.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditSearchView = null;
        target.mListLocations = null;
        target.mLocationNotFoundTextView = null;

        // This activity's fields are released first, then the toolbar fields held by the base
        // class.
        super.unbind();
    }
}

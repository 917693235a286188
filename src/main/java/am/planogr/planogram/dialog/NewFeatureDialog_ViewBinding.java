/*
 * Wires the negative and positive buttons of a NewFeatureDialog to its onNegativeClicked and
 * onPositiveClicked methods through debouncing click listeners. No fields are set on the dialog.
 * The button views are kept here so unbind can detach the listeners.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewFeatureDialog_ViewBinding implements Unbinder {
    private NewFeatureDialog target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View negativeButtonView;
    private View positiveButtonView;

    public NewFeatureDialog_ViewBinding(NewFeatureDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewFeatureDialog_ViewBinding(final NewFeatureDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_negative, "method 'onNegativeClicked'");
        negativeButtonView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNegativeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClicked'");
        positiveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositiveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Target is cleared before the listeners are removed, so a second call throws before
        // touching the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        negativeButtonView.setOnClickListener(null);
        negativeButtonView = null;
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;
    }
}

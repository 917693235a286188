/*
 * Wires a DateRangePickerFragment to its tab layout, two date pickers, OK button and error text,
 * and sends clicks on the OK and cancel buttons to the fragment's onButtonClick. The constructor
 * finds each view by id and installs debounced click listeners. It keeps both clicked views in
 * fields so unbind can remove those listeners later. unbind clears the fields and listeners, and
 * it throws if called a second time.
 */
package am.planogr.planogram.view;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talsalio.android.R;

public class DateRangePickerFragment_ViewBinding implements Unbinder {

    private DateRangePickerFragment target;

    /**
     * Holds the OK button view so unbind can detach its listener.
     */
    private View view7f0a00f4;

    private View view7f0a00de;

    public DateRangePickerFragment_ViewBinding(final DateRangePickerFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.startDatePicker = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.start_date_picker, "field 'startDatePicker'", DatePicker.class);
        target.endDatePicker = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.end_date_picker, "field 'endDatePicker'", DatePicker.class);
        View view;
        view = Utils.findRequiredView(source, am.planogr.planogram.R.id.button_ok, "field 'okButton' and method 'onButtonClick'");
        target.okButton = Utils.castView(view, am.planogr.planogram.R.id.button_ok, "field 'okButton'", Button.class);
        view7f0a00f4 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // onButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        target.errorText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.error_text, "field 'errorText'", TextView.class);

        // The cancel button gets no field. Both listeners pass the clicked view to the same
        // onButtonClick.
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onButtonClick'");
        view7f0a00de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DateRangePickerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.startDatePicker = null;
        target.endDatePicker = null;
        target.okButton = null;
        target.errorText = null;

        // Each anonymous listener holds the fragment, so removing the listeners keeps the views
        // from keeping it reachable.
        view7f0a00f4.setOnClickListener(null);
        view7f0a00f4 = null;
        view7f0a00de.setOnClickListener(null);
        view7f0a00de = null;
    }
}

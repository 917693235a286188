/*
 * A dialog fragment where the user picks a start date and an end date, each on its own tab. Both
 * pickers are limited to the minimum and maximum given to newInstance, which travel in the
 * arguments as milliseconds. The listener is kept only in a field, so a fragment the system
 * recreates has a null listener, and onButtonClick checks for that. On OK the start is taken at
 * its first millisecond and the end at its last. An inverted range shows an error instead of
 * closing the dialog.
 */
package am.planogr.planogram.view;

import am.planogr.planogram.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Date;

import butterknife.ButterKnife;

/**
 * A dialog with a start and an end date picker, one tab each. OK hands the range to the listener
 * when the start is not after the end; cancel tells the listener the range was dropped.
 */
public class DateRangePickerFragment extends DialogFragment {

    public interface DateRangePickerListener {
        void onDateRangeSelected(Date startDate, Date endDate);

        void onCancel();
    }

    private static final String KEY_MIN_DATE = "min_date";
    private static final String KEY_MAX_DATE = "max_date";

    TabLayout tabLayout;
    DatePicker startDatePicker;
    DatePicker endDatePicker;
    Button okButton;
    TextView errorText;

    private DateRangePickerListener listener;

    public static DateRangePickerFragment newInstance(Date minDate, Date maxDate, DateRangePickerListener listener) {
        DateRangePickerFragment fragment = new DateRangePickerFragment();
        Bundle args = new Bundle();
        // Stored as epoch milliseconds; a null minDate or maxDate throws a NullPointerException
        // here.
        args.putLong(KEY_MIN_DATE, minDate.getTime());
        args.putLong(KEY_MAX_DATE, maxDate.getTime());
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_range_picker, container, false);
        ButterKnife.bind(this, view);

        long minDate = requireArguments().getLong(KEY_MIN_DATE);
        long maxDate = requireArguments().getLong(KEY_MAX_DATE);
        // Both pickers get the same bounds, so either date can be any day in the range.
        for (DatePicker picker : new DatePicker[]{startDatePicker, endDatePicker}) {
            picker.setMinDate(minDate);
            picker.setMaxDate(maxDate);
        }
        // Stays hidden until an inverted range is submitted.
        errorText.setVisibility(View.GONE);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.start_date));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.end_date));
        // The start picker shows first, matching the first tab, which TabLayout selects when it is
        // added to an empty layout.
        showPicker(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPicker(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        return view;
    }

    /**
     * Position 0 is the start tab and 1 the end tab; any other value hides both pickers.
     */
    private void showPicker(int position) {
        startDatePicker.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        endDatePicker.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    void onButtonClick(View view) {
        if (view.getId() == R.id.button_ok) {
            // The start counts from 00:00:00.000 and the end runs to 23:59:59.999, so picking the
            // same day twice is valid and covers that whole day.
            Date start = dateOf(startDatePicker, false);
            Date end = dateOf(endDatePicker, true);
            // Only a start after the end is rejected; the dialog stays open with the error
            // showing.
            if (start.after(end)) {
                errorText.setText("End date must be after start date");
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            if (listener != null) {
                listener.onDateRangeSelected(start, end);
            }
        } else if (listener != null) {
            listener.onCancel();
        }
        // Reached after OK with a valid range, or after any other button, whether or not there is
        // a listener.
        dismiss();
    }

    /**
     * The picked day at its first (or, with endOfDay, its last) millisecond.
     */
    private static Date dateOf(DatePicker picker, boolean endOfDay) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so the date set next starts at midnight in the
        // default time zone.
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (endOfDay) {
            // Adding a day and stepping back one millisecond gives the day's last instant: 5 March
            // becomes 6 March 00:00:00.000, then 5 March 23:59:59.999, and month ends roll over
            // the same way.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MILLISECOND, -1);
        }
        return calendar.getTime();
    }
}

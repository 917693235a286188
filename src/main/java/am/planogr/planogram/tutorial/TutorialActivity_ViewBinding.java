/*
 * Binds TutorialActivity's pager and page indicator fields and routes clicks on the create-account
 * and log-in buttons to the activity's handlers. The button views are kept so unbind can detach
 * their listeners, and unbind may run only once per binding.
 */
package am.planogr.planogram.tutorial;

import am.planogr.planogram.R;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * View binding class for TutorialActivity.
 */
public class TutorialActivity_ViewBinding implements Unbinder {

    private TutorialActivity target;
    /**
     * Button views held so unbind can remove their click listeners.
     */
    private View createAccountButton;
    private View logInButton;

    public TutorialActivity_ViewBinding(TutorialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
        View view;
        // The description names the handler method, so the error for an absent view points to it.
        view = Utils.findRequiredView(source, R.id.button_create_account, "method 'onCreateAccountClicked'");
        createAccountButton = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateAccountClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_log_in, "method 'onLogInClicked'");
        logInButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TutorialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pageIndicator = null;

        // Detaching the listeners drops the anonymous classes, which hold the activity through the
        // captured target.
        createAccountButton.setOnClickListener(null);
        createAccountButton = null;
        logInButton.setOnClickListener(null);
        logInButton = null;
    }
}

/*
 * Shows a swipeable four-page tutorial with a dot indicator, then sends the user to the login
 * screen in either create-account or log-in mode. onCreate marks the tutorial as shown, looks up
 * the views, and attaches TutorialPagerAdapter to the pager. When a page is selected, the activity
 * asks the adapter for that page's live fragment. If the fragment implements
 * OnTutorialPageSelectedListener, it is told it became visible. Either login button closes this
 * activity after starting the next one.
 */
package am.planogr.planogram.tutorial;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.planogram.BaseViewBindingActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityTutorialBinding;
import am.planogr.planogram.login.view.LoginActivity;
import am.planogr.planogram.utils.extensions.ActivityExtensions;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import kotlin.jvm.functions.Function1;

@Deprecated
public class TutorialActivity extends BaseViewBindingActivity<ActivityTutorialBinding> {

    private static final String TAG = "TutorialActivity";

    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    private TutorialPagerAdapter pagerAdapter;

    @Override
    public Function1<LayoutInflater, ActivityTutorialBinding> getBindingInflater() {
        return ActivityTutorialBinding::inflate;
    }

    /**
     * Views are looked up by id rather than through the binding, and this must run before the
     * adapter setup in onCreate or viewPager and pageIndicator would still be null.
     */
    private void initViews() {
        viewPager = findViewById(R.id.view_pager);
        pageIndicator = findViewById(R.id.page_indicator);
        findViewById(R.id.button_create_account).setOnClickListener(v -> onCreateAccountClicked());
        findViewById(R.id.button_log_in).setOnClickListener(v -> onLogInClicked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityExtensions.negotiateDeviceNightMode(this, com.talsalio.android.theme.R.color.color_background,
                com.talsalio.android.theme.R.color.color_background);
        initViews();

        // Prevent showing this activity again
        SharedPreferencesManager.getInstance().setHasShownTutorial(true);

        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive from any position (from page 0,
        // pages 1 to 3 are within reach), so getRegisteredFragment can find the selected page's
        // fragment.
        viewPager.setOffscreenPageLimit(3);
        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returns null for a page the adapter has not instantiated, and the instanceof
                // check then skips it.
                Fragment fragment = pagerAdapter.getRegisteredFragment(position);
                if (fragment instanceof OnTutorialPageSelectedListener) {
                    ((OnTutorialPageSelectedListener) fragment).onPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Passes 1 to LoginActivity.newIntent, while the log-in button passes 0, and finishes so Back
     * does not return to the tutorial.
     */
    void onCreateAccountClicked() {
        startActivity(LoginActivity.newIntent(this, 1));
        finish();
    }

    void onLogInClicked() {
        startActivity(LoginActivity.newIntent(this, 0));
        finish();
    }

    /**
     * Implemented by tutorial pages that need to react when they scroll into view, such as
     * restarting a video.
     */
    public interface OnTutorialPageSelectedListener {
        void onPageSelected();
    }

}

/*
 * Supplies the four tutorial pages in a fixed order and remembers which fragment currently backs
 * each position. Positions are tracked as the pager creates and destroys pages, so
 * TutorialActivity can reach the fragment for a selected page.
 */
package am.planogr.planogram.tutorial;

import am.planogr.planogram.tutorial.pages.TutorialDragAndDropFragment;
import am.planogr.planogram.tutorial.pages.TutorialMoreFeaturesFragment;
import am.planogr.planogram.tutorial.pages.TutorialWelcomeFragment;
import am.planogr.planogram.tutorial.pages.TutorialWorkflowFragment;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TutorialPagerAdapter extends FragmentPagerAdapter {

    /**
     * Maps page position to its live fragment and holds only the positions between instantiateItem
     * and destroyItem.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 3 occur because getCount returns 4, so the null branch is not
        // reached by the pager.
        switch (position) {
            case 0:
                return TutorialWelcomeFragment.newInstance();
            case 1:
                return TutorialWorkflowFragment.newInstance();
            case 2:
                return TutorialDragAndDropFragment.newInstance();
            case 3:
                return TutorialMoreFeaturesFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment already held by the FragmentManager instead of
        // calling getItem, so registering here also records restored pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position that is not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

}

/*
 * Tutorial page with no behaviour of its own: getBindingInflater hands the base fragment the
 * generated binding's inflate function, so the layout alone supplies the content, and newInstance
 * creates it without arguments.
 */
package am.planogr.planogram.tutorial.pages;

import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.databinding.FragmentTutorialMoreFeaturesBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

/**
 * Shows the last tutorial page; its texts and banner come from the layout.
 */
public class TutorialMoreFeaturesFragment extends BaseFragment<FragmentTutorialMoreFeaturesBinding> {

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentTutorialMoreFeaturesBinding> getBindingInflater() {
        return FragmentTutorialMoreFeaturesBinding::inflate;
    }

    public static TutorialMoreFeaturesFragment newInstance() {
        return new TutorialMoreFeaturesFragment();
    }

}

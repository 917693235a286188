/*
 * Tutorial page with no behaviour of its own: getBindingInflater hands the base fragment the
 * generated binding's inflate function, and newInstance creates the page without arguments.
 */
package am.planogr.planogram.tutorial.pages;

import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.databinding.FragmentTutorialWorkflowBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

/**
 * Shows the workflow page; its texts come from the layout.
 */
public class TutorialWorkflowFragment extends BaseFragment<FragmentTutorialWorkflowBinding> {

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentTutorialWorkflowBinding> getBindingInflater() {
        return FragmentTutorialWorkflowBinding::inflate;
    }

    public static TutorialWorkflowFragment newInstance() {
        return new TutorialWorkflowFragment();
    }

}

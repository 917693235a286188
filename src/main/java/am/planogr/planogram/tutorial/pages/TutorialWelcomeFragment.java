/*
 * Tutorial welcome page whose body text mixes fonts. It starts from the secondary-text string and
 * adds a space, the mobile-app name in bold Times New Roman, an ampersand, the web-dashboard name
 * in the same bold face, and a final period. Each connector reuses the TextView's current typeface
 * so that only the two names stand out.
 */
package am.planogr.planogram.tutorial.pages;

import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentTutorialWelcomeBinding;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.utils.extensions.FontSpanInfo;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

public class TutorialWelcomeFragment extends BaseFragment<FragmentTutorialWelcomeBinding> {

    TextView debugInfoText;
    TextView contentText;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentTutorialWelcomeBinding> getBindingInflater() {
        return FragmentTutorialWelcomeBinding::inflate;
    }

    public static TutorialWelcomeFragment newInstance() {
        return new TutorialWelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        debugInfoText = root.findViewById(R.id.text_debug_info);
        contentText = root.findViewById(R.id.content);

        String secondaryMobileApp = getString(R.string.tutorial_welcome_secondary_mobile_app);
        String secondaryWebDashboard = getString(R.string.tutorial_welcome_secondary_web_dashboard);

        // The list is in reading order. With a base text B, a mobile-app name M and a dashboard
        // name W, the result reads "B M & W." with M and W in the bold face.
        List<FontSpanInfo> spans = new ArrayList<>();
        // Taking the typeface from contentText keeps the connectors in whatever font the layout
        // gave the view.
        spans.add(new FontSpanInfo(contentText.getTypeface(), " "));
        spans.add(new FontSpanInfo(FontHelper.getInstance().timesNewRomanBold(), secondaryMobileApp));
        spans.add(new FontSpanInfo(contentText.getTypeface(), " & "));
        spans.add(new FontSpanInfo(FontHelper.getInstance().timesNewRomanBold(), secondaryWebDashboard));
        spans.add(new FontSpanInfo(contentText.getTypeface(), "."));

        // Uses the project's appendWithTypeface helper, named by its full package to avoid a clash
        // with Android's SpannableStringBuilder imported above.
        contentText.setText(am.planogr.planogram.utils.extensions.SpannableStringBuilder.appendWithTypeface(
                new SpannableStringBuilder(getString(R.string.tutorial_welcome_secondary_text)), spans));

        return root;
    }

}

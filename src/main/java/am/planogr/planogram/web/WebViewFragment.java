/*
 * Loads the page named in the arguments into a web view with JavaScript and DOM storage on. It
 * sets the host's toolbar title and lets Back step through the web history first. The web view
 * client receives this fragment as its UrlPeeker. onUrlLoading shows a header only for
 * Instagram-domain URLs.
 */
package am.planogr.planogram.web;

import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.UriExtensions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A web page shown inside a screen of the app. Arguments: "url", "title" and "enableBack"
 * (true lets Back go to the previous page of the web view first). The host activity must be a
 * WebDispatcher.
 */
public class WebViewFragment extends Fragment implements UrlPeeker {

    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ENABLE_BACK = "enableBack";

    WebView webView;
    ConstraintLayout igAuthHeader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle: an empty title, back handling on, and no page
        // loaded.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String title = args.getString(ARG_TITLE, "");
        // A host that is not a BaseToolbarActivity keeps its own title.
        if (getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity<?>) getActivity()).setToolbarTitle(title);
        }

        // The host activity is cast to WebDispatcher; a host that is not one throws a
        // ClassCastException here.
        webView.setWebViewClient(new TalsalioWebViewClient((WebDispatcher) requireActivity(), this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Back handling is on when the argument is absent.
        if (args.getBoolean(ARG_ENABLE_BACK, true)) {
            // Registered against the view's lifecycle, so the callback goes away with the view.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // Disabling this callback before dispatching Back again hands the press to
                        // the next handler or the activity instead of back to this callback.
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            });
        }

        String url = args.getString(ARG_URL);
        // A null url leaves the web view blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onUrlLoading(@NonNull String url) {
        // The header shows only while the reported URL is on the Instagram domain.
        ViewUtils.setVisible(UriExtensions.isInstagramDomain(url), igAuthHeader);
    }
}

/*
 * Drives a WebView for the in-app store. Each page start shows a progress dialog while the hosting
 * activity is alive, and the host of the first started page is remembered as the store host.
 * Clicked links are rewritten and loaded in place: store-host links get the account token as a
 * bearer parameter, and every link gets source=android. A link containing the payment success path
 * instead reloads the user info, then hands the refreshed plan and a trial flag to the registered
 * callback.
 */
package am.planogr.planogram.store;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.planogram.view.ProgressDialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Set;

import okhttp3.HttpUrl;

public class StoreWebClient extends WebViewClient {
    /**
     * Matched as a substring anywhere in a clicked URL, not only as the whole path.
     */
    public static String SUCCESS_REDIRECT_URL = "/payment/success";
    public static String SUCCESS_TRIAL_PARAM = "trial";

    /**
     * Held weakly so that a WebView client outliving the activity does not keep it in memory;
     * canShowDialog reads it before every dialog call.
     */
    private final WeakReference<Activity> activityWeakReference;
    private final AlertDialog progressDialog;
    private PGStoreWebClientCallbacks mCallbacks;
    private boolean initialLoading;
    private String storeHost;

    public StoreWebClient(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        progressDialog = ProgressDialog.create(activity, false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only the first started page that has a URL sets the host, so later pages on other hosts
        // leave it unchanged.
        if (storeHost == null && url != null) {
            storeHost = Uri.parse(url).getHost();
        }
        if (canShowDialog()) {
            try {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (WindowManager.BadTokenException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!initialLoading) {
            initialLoading = true;
        }
        if (canShowDialog()) {
            try {
                progressDialog.dismiss();
            } catch (WindowManager.BadTokenException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    }

    /**
     * The framework's default implementation forwards to the String overload below, so both entry
     * points reach the same handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains(SUCCESS_REDIRECT_URL)) {
            // HttpUrl.get throws IllegalArgumentException for URLs that are not http or https.
            final HttpUrl items = HttpUrl.get(url);
            String trialString = items.queryParameter(SUCCESS_TRIAL_PARAM);
            // Only the exact value "1" counts as a trial; a missing parameter or any other value
            // yields false.
            final boolean isTrial = trialString != null && trialString.equals("1");

            AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
                @Override
                public void onUserReload(SocialAccount socialAccount, boolean refreshPlan) {
                    // The callback is read when the reload finishes, not at click time, so one set
                    // after the click still receives the result; with none set, the result is
                    // dropped.
                    if (mCallbacks != null) {
                        User user = AccountManager.getInstance().getPlanogramUser();
                        Plan plan = user.getPlan();
                        mCallbacks.onPaidSuccess(plan, isTrial);
                    }
                }

                @Override
                public void onFailure(Failure failure) {

                }
            });

        } else {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            // The token is added only for the recorded store host and only if absent. For example,
            // a store link with query a=1 becomes a=1&bearer=<token>&source=android, while another
            // host gets only source=android.
            if (!names.contains("bearer") && isStoreHost(uri)) {
                uri = uri.buildUpon().appendQueryParameter("bearer", AccountManager.getInstance().getToken()).build();
            }
            if (!uri.getQueryParameterNames().contains("source")) {
                uri = uri.buildUpon().appendQueryParameter("source", "android").build();
            }
            // Loading the rewritten URL here and returning true keeps the WebView from also
            // loading the original link.
            view.loadUrl(uri.toString());
            return true;
        }
        // Returning true keeps the WebView from navigating to the success page itself.
        return true;
    }

    private boolean isStoreHost(Uri uri) {
        String host = uri.getHost();
        // Stays false until onPageStarted has recorded a host, so no link gets the token before
        // then.
        return storeHost != null && host != null && storeHost.equalsIgnoreCase(host);
    }

    private boolean canShowDialog() {
        return activityWeakReference.get() != null && !activityWeakReference.get().isFinishing();
    }

    public void setCallbacks(PGStoreWebClientCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    public interface PGStoreWebClientCallbacks {
        void onPaidSuccess(Plan plan, boolean trialInProgress);
    }
}

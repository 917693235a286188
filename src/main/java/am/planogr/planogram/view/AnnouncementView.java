/*
 * Shows a dismissible banner with a title, a description and an optional action button; it is
 * built through the nested Builder, which fills the private setters and then calls show. When the
 * banner is closed or its action is used, a non-empty id is recorded in a private preference file,
 * and show then skips any id already recorded. Clicks are reported to analytics and to an optional
 * listener before the view removes itself from its parent. The setters must run before show,
 * because show decides visibility from the text already set.
 */
package am.planogr.planogram.view;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.color.MaterialColors;
import com.talsalio.base.extensions.AndroidStringsKt;

public class AnnouncementView extends RelativeLayout {

    /**
     * Preference file shared by close, show and hasInteractedWithAnnouncement; its keys are
     * announcement ids, and only their presence is checked.
     */
    private static final String PREFS_FILE_ANNOUNCEMENTS = "announcements";

    TextView titleText;
    TextView descriptionText;

    Button actionButton;
    ImageView closeButton;

    private InteractionListener interactionListener;

    /**
     * These start empty, but the Builder overwrites them, with null when its matching setter was
     * never called.
     */
    private String actionUrl = "";
    private String id = "";

    public AnnouncementView(Context context) {
        super(context);
        init();
    }

    public AnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnnouncementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_announcement_view, this);
        // At construction the view is not attached yet, so the root view is this view itself, and
        // the lookups find the children just inflated; the click listeners below depend on these
        // lookups.
        initViews(getRootView());

        setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorPrimary));
        // The elevation value is in pixels, not dp.
        setElevation(6);

        closeButton.setOnClickListener(v -> {
            GoogleAnalyticsManager.sendButtonClick("AnnouncementBanner:Close");

            if (interactionListener != null) {
                interactionListener.onInteraction(true);
            }

            close();
        });

        actionButton.setOnClickListener(v -> handleActionClick());
    }

    private void initViews(View view) {
        titleText = view.findViewById(R.id.text_title);
        descriptionText = view.findViewById(R.id.text_description);
        actionButton = view.findViewById(R.id.button_action);
        closeButton = view.findViewById(R.id.button_close);
    }

    private void handleActionClick() {
        // The id is appended with no separator, so an id of "promo" logs
        // "AnnouncementBanner:Actionpromo".
        GoogleAnalyticsManager.sendButtonClick("AnnouncementBanner:Action" + id);

        if (interactionListener != null) {
            interactionListener.onInteraction(false);
        }

        // The URL intent is started before close, so the banner is recorded and removed only after
        // the launch call returns.
        getContext().startActivity(UrlUtils.getUrlLaunchIntent(getContext(), actionUrl, "", false));
        close();
    }

    /**
     * Recording the id here makes a later show with the same id return early; with an empty id
     * nothing is stored and the banner can appear again.
     */
    private void close() {
        if (!AppUtils.isEmpty(id)) {
            getSharedPrefs()
                    .edit()
                    .putBoolean(id, true)
                    .apply();
        }

        ((ViewGroup) getParent()).removeView(this);
    }

    private void setId(String id) {
        this.id = id;
    }

    /**
     * Title and description pass through AndroidStringsKt.toHtml, while the button text is set
     * unchanged.
     */
    private void setTitle(String title) {
        titleText.setText(AndroidStringsKt.toHtml(title));
    }

    private void setDescription(String description) {
        descriptionText.setText(AndroidStringsKt.toHtml(description));
    }

    private void setActionButtonText(String buttonText) {
        actionButton.setText(buttonText);
    }

    private void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    private void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Returns without adding the view or sending any event when the id is already stored.
     */
    public void show(ViewGroup parent) {
        if (!AppUtils.isEmpty(id)) {
            SharedPreferences sharedPrefs = getSharedPrefs();

            if (sharedPrefs.contains(id)) {
                return;
            }
        }

        // The button shows only when both the URL and its text are non-empty, and the title is
        // hidden when empty; the description is always visible.
        ViewUtils.setVisible(!AppUtils.isEmpty(actionUrl) && !AppUtils.isEmpty(actionButton.getText().toString()), actionButton);
        ViewUtils.setVisible(!AppUtils.isEmpty(titleText.getText().toString()), titleText);

        // Inside a LinearLayout the banner goes to index 0 so it comes first, while other parents
        // append it; only that second branch sends the screen-name event.
        if (parent instanceof LinearLayout) {
            parent.addView(this, 0);
        } else {
            parent.addView(this);
            GoogleAnalyticsManager.sendScreenName("AnnouncementBanner");
        }
    }

    private SharedPreferences getSharedPrefs() {
        return getContext().getSharedPreferences(PREFS_FILE_ANNOUNCEMENTS, Context.MODE_PRIVATE);
    }

    /**
     * Lets callers check the stored state without a view; it becomes true once a banner with this
     * id has been closed or its action used.
     */
    public static boolean hasInteractedWithAnnouncement(Context context, String id) {
        return context
                .getSharedPreferences(AnnouncementView.PREFS_FILE_ANNOUNCEMENTS, Context.MODE_PRIVATE)
                .contains(id);
    }

    public interface InteractionListener {

        /**
         * Receives true from the close button and false from the action button, in each case
         * before the banner closes.
         */
        void onInteraction(boolean isCloseButton);
    }

    /**
     * Parent and description are required through the constructor; the other fields stay null
     * unless set. Each call to show builds a new view in the parent's context.
     */
    public static class Builder {
        private ViewGroup parent;
        private String id;
        private String title;
        private String description;
        private String buttonText;
        private String actionUrl;

        private InteractionListener interactionListener;

        public Builder(ViewGroup parent, String description) {
            this.parent = parent;
            this.description = description;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setActionButton(String buttonText, String actionUrl) {
            this.buttonText = buttonText;
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder setInteractionListener(InteractionListener interactionListener) {
            this.interactionListener = interactionListener;
            return this;
        }

        public void show() {
            AnnouncementView announcementView = new AnnouncementView(this.parent.getContext());
            announcementView.setId(this.id);
            announcementView.setTitle(this.title);
            announcementView.setDescription(this.description);
            announcementView.setActionButtonText(this.buttonText);
            announcementView.setActionUrl(this.actionUrl);
            announcementView.setInteractionListener(this.interactionListener);
            announcementView.show(this.parent);
        }
    }
}

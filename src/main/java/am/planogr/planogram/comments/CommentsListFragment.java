/*
 * Shows the comments of one Instagram media post, passed in as a parcelable argument, and lets the
 * user star, reply to, delete and post comments. onCreate reads the post, the server's Instagram
 * settings and whether the account may post. onCreateView then wires the views, the recycler
 * adapter, the length filter and the tag manager, and starts the first load. Each server call runs
 * on the io scheduler and is observed on the main thread, with a blocking progress dialog hidden
 * in both the success and the error path. Failed loads, deletes and posts all go through
 * handleNoCommentsPermission, which checks a business account's Facebook token and may offer
 * re-authentication.
 */
package am.planogr.planogram.comments;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.extensions.BuildExtensions;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.IgComment;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.InstagramSettings;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.ui.ListDividerItemDecoration;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.databinding.FragmentCommentsListBinding;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.manager.InstagramManager;
import am.planogr.planogram.manager.InstagramTagManager;
import am.planogr.planogram.stats.properties.App;
import am.planogr.planogram.stats.properties.Device;
import am.planogr.planogram.stats.properties.Social;
import am.planogr.planogram.utils.ViewUtils;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talsalio.stats.StatTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function3;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentsListFragment extends BaseFragment<FragmentCommentsListBinding> implements OnBackPressedListener {

    /**
     * Bundle key under which newInstance stores the post and onCreate reads it back.
     */
    public static final String ARG_POST = "post";
    private static final String TAG = CommentsListFragment.class.getSimpleName();

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView commentsRecycler;
    FloatingActionButton sendButton;
    EditText commentInput;
    TextView commentLengthText;
    View replyLayout;
    ListView tagSearchList;
    private MenuItem postImage;
    private Target thumbnailTarget;

    private IgMedia post;
    private InstagramTagManager instagramTagManager;
    /**
     * The same list instance is handed to the adapter, and the star and delete handlers change it
     * in place before notifying the adapter. It is null until the first load succeeds.
     */
    private List<IgComment> comments;
    private CommentsListRecyclerAdapter commentsListRecyclerAdapter;
    /**
     * Read once in onCreate; it gates reply, delete and send, and decides whether the reply bar is
     * shown.
     */
    private boolean canPost = false;
    private InstagramSettings igSettings;

    /**
     * Use this factory so that onCreate finds the post in the fragment arguments.
     */
    public static CommentsListFragment newInstance(IgMedia post) {
        CommentsListFragment fragment = new CommentsListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_POST, post);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentCommentsListBinding> getBindingInflater() {
        return FragmentCommentsListBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            post = getArguments().getParcelable(ARG_POST);
        }

        // Cached here because the length filter and the counter text in onCreateView need the
        // maximum comment length.
        igSettings = SharedPreferencesManager.getInstance().getServerSettings().instagramSettings();
        canPost = AccountManager.getInstance().getPlanogramUser().canPostSchedule();

        setHasOptionsMenu(true);
        showUpArrow();

        GoogleAnalyticsManager.sendScreenName("Inbox");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setToolbarElevation(Constants.ELEVATION_UP);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_comments_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        postImage = menu.findItem(R.id.item_post_image);

        // Kept in a field so the target stays referenced while Picasso loads the thumbnail into
        // the menu icon.
        thumbnailTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // getResources throws IllegalStateException when the fragment is no longer
                // attached by the time the bitmap arrives, so that case is swallowed and the icon
                // is left unchanged.
                try {
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawable.setBounds(0, 0, 24, 24);
                    postImage.setIcon(drawable);
                    postImage.setVisible(true);
                } catch (IllegalStateException e) {
                    // ignore
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the menu item is hidden so that no empty icon remains in the toolbar.
                postImage.setVisible(false);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // ignore
            }
        };

        // Runs on every menu preparation, so each menu invalidation starts a new thumbnail load
        // and replaces the previous target.
        Picasso.get().load(post.getThumbnailUrl()).into(thumbnailTarget);
    }

    private void initViews(View v) {
        swipeRefreshLayout = v.findViewById(R.id.layout_swipe_refresh);
        commentsRecycler = v.findViewById(R.id.comments_list_recycler);
        sendButton = v.findViewById(R.id.button_send);
        commentInput = v.findViewById(R.id.input_comment);
        commentLengthText = v.findViewById(R.id.text_comment_length);
        replyLayout = v.findViewById(R.id.layout_reply);
        tagSearchList = v.findViewById(R.id.list_tag_search);

        sendButton.setOnClickListener(clicked -> onSendButtonClicked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initViews(root);

        // The adapter starts with a null list, which it counts as zero rows, until
        // loadCommentsForPost supplies data.
        commentsListRecyclerAdapter = new CommentsListRecyclerAdapter(getActivity(), null, commentsListClickListener);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentsRecycler.setAdapter(commentsListRecyclerAdapter);
        commentsRecycler.addItemDecoration(new ListDividerItemDecoration(getResources().getDrawable(R.drawable.divider), true, true));

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is only restyled, not disabled. The check uses the raw length, so
                // whitespace-only text makes the button look active even though
                // onSendButtonClicked ignores it.
                handleSendButtonStateChange(s.length() == 0);
                // The counter updates on every keystroke. For example, with a limit of 300, typing
                // "hello" shows "5 / 300".
                setCommentAmountText(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });

        // Caps typed or pasted input at the server's maximum, so the counter can never show more
        // than the limit.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(igSettings.getCommentMaxLength());
        commentInput.setFilters(fArray);

        setCommentAmountText(0);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because loadCommentsForPost shows its own
            // blocking progress dialog.
            swipeRefreshLayout.setRefreshing(false);
            loadCommentsForPost();
        });

        InstagramSettings igSettings = SharedPreferencesManager.getInstance().getServerSettings().instagramSettings();
        // Any earlier tag manager is destroyed first, since onCreateView can run again on the same
        // fragment instance when its view is recreated.
        if (instagramTagManager != null) {
            instagramTagManager.onDestroy();
        }
        instagramTagManager = new InstagramTagManager(getActivity(), tagSearchList, swipeRefreshLayout, commentInput, igSettings.getCommentHashtagLimit(), -1, false);
        instagramTagManager.startTrackingTags();

        // The comments are loaded again each time the view is created.
        loadCommentsForPost();

        // Accounts that cannot post never see the reply bar.
        ViewUtils.setVisible(canPost, replyLayout);

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        hideKeyboard(commentInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the tag manager is only created in onCreateView.
        if (instagramTagManager != null) {
            instagramTagManager.onDestroy();
        }
    }

    /**
     * Replaces the whole list with the server's result rather than merging it, then scrolls to the
     * end and updates the title.
     */
    private void loadCommentsForPost() {
        showBlockingProgressDialog(R.string.comments_loading_comments);

        ApiRouter.getCommentsForIgPost(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comments -> {
                    hideProgress();

                    this.comments = comments.getItems();
                    commentsListRecyclerAdapter.setComments(this.comments);

                    // Jumps to the last row. With 5 comments this is position 4.
                    commentsRecycler.scrollToPosition(this.comments.size() - 1);
                    resetTitle();
                }, throwable -> {
                    hideProgress();
                    // Every load failure is treated as a possible missing-permission case rather
                    // than shown directly.
                    handleNoCommentsPermission();
                });
    }

    /**
     * Returns false only when detached, leaving the caller to handle the press; otherwise it pops
     * this fragment off the back stack.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() == null) {
            return false;
        }

        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    private void setCommentAmountText(int amount) {
        // Locale.ENGLISH keeps the digits in the form "12 / 300" whatever the device locale is.
        commentLengthText.setText(String.format(Locale.ENGLISH, "%d / %d", amount, igSettings.getCommentMaxLength()));
    }

    /**
     * True means the input is empty: the button turns gray at 20% opacity, otherwise blue at full
     * opacity. Returns early when detached because the color lookup needs a context.
     */
    private void handleSendButtonStateChange(boolean shouldDisable) {
        if (getContext() == null) {
            return;
        }

        if (shouldDisable) {
            sendButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorGray));
            sendButton.setAlpha(0.2f);
        } else {
            sendButton.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPGBlue));
            sendButton.setAlpha(1.0f);
        }

    }

    /**
     * Routes the adapter's row actions back to this fragment's handlers.
     */
    private CommentsListRecyclerAdapter.CommentsListClickListener commentsListClickListener = new CommentsListRecyclerAdapter.CommentsListClickListener() {
        @Override
        public void onStarClicked(IgComment comment) {
            handleCommentStar(comment);
        }

        @Override
        public void onReplyClicked(IgComment comment) {
            handleCommentReply(comment);
        }

        @Override
        public void onDeleteClicked(IgComment comment) {
            handleCommentDelete(comment);
        }
    };

    private void handleCommentStar(IgComment comment) {
        // The current starred flag decides the call: a starred comment is unstarred, otherwise it
        // is starred.
        if (comment.isStarred()) {
            showBlockingProgressDialog(R.string.comments_marking_unstarred);

            ApiRouter.unstarComment(post, comment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        hideProgress();
                        // The row is found when the response arrives, and only the local flag and
                        // that one row are updated, with no reload.
                        int commentPositionInList = comments.indexOf(comment);

                        comments.get(commentPositionInList).setStarred(false);
                        commentsListRecyclerAdapter.notifyItemChanged(commentPositionInList);
                    }, throwable -> {
                        hideProgress();
                        showErrorDialog(R.string.comments_error_unstar, (dialog, which) -> dialog.dismiss());
                    });
        } else {
            showBlockingProgressDialog(R.string.comments_marking_starred);

            ApiRouter.starComment(post, comment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        hideProgress();
                        int commentPositionInList = comments.indexOf(comment);

                        comments.get(commentPositionInList).setStarred(true);
                        commentsListRecyclerAdapter.notifyItemChanged(commentPositionInList);
                    }, throwable -> {
                        hideProgress();
                        showErrorDialog(R.string.comments_error_star, (dialog, which) -> dialog.dismiss());
                    });
        }

    }

    private void handleCommentReply(IgComment comment) {
        if (!canPost) {
            return;
        }

        commentInput.setText(String.format(Locale.ENGLISH, "@%s ", comment.getUsername()));
        commentInput.setSelection(commentInput.getText().length());
        commentInput.requestFocus();
    }

    private void handleCommentDelete(IgComment comment) {
        if (!canPost) {
            return;
        }

        // The delete call only starts after the user confirms the dialog; cancel just dismisses
        // it.
        showMessageDialog(R.string.comments_delete_comment_dialog_message, R.string.delete, (dialog, which) -> {
            // deleteComment receives only the comment, so the post id is attached to it first.
            comment.setMediaId(post.getId());

            showBlockingProgressDialog(R.string.comments_deleting_comment);

            ApiRouter.deleteComment(comment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        hideProgress();
                        // The index is taken before removal so notifyItemRemoved gets the row the
                        // comment occupied.
                        int position = comments.indexOf(comment);
                        comments.remove(comment);
                        commentsListRecyclerAdapter.notifyItemRemoved(position);
                        resetTitle();
                    }, throwable -> {
                        hideProgress();
                        handleNoCommentsPermission();
                    });
        }, R.string.cancel, (dialog, which) -> dialog.dismiss());


    }

    /**
     * Guards on permission, ignores blank input, checks the hashtag limit, posts the trimmed text,
     * then reloads the list on success.
     */
    void onSendButtonClicked() {
        if (!canPost) {
            return;
        }

        // This check uses trimmed text, so whitespace-only input is ignored.
        if (commentInput.getText().toString().trim().length() == 0) {
            // do nothing
        } else {
            // The hashtag count runs on the untrimmed text; surrounding whitespace cannot contain
            // '#', so the result is the same.
            if (!isCommentValid()) {
                showErrorDialog(
                        getString(com.talsalio.android.schedule.details.R.string.ig_limit_exceeded),
                        getString(R.string.comments_error_too_many_hashtags, igSettings.getCommentHashtagLimit()),
                        (dialog, which) -> dialog.dismiss());
                return;
            }

            hideKeyboard(commentInput);

            String commentText = commentInput.getText().toString().trim();
            IgComment comment = IgComment.getCommentForPost(AccountManager.getInstance().getInstagramUser(), post, commentText);

            showBlockingProgressDialog(R.string.comments_posting_comment);

            ApiRouter.postComment(comment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // The analytics event is recorded only after the server accepts the
                        // comment.
                        StatTracker.track(
                                "Profile | Reply Comment",
                                Arrays.asList(
                                        App.INSTANCE,
                                        Device.INSTANCE,
                                        Social.INSTANCE
                                )
                        );
                        hideProgress();

                        // Clearing the input fires the text watcher, which grays the button and
                        // resets the counter to 0.
                        commentInput.setText(null);

                        // The new comment appears through a full reload rather than a local
                        // insert. resetTitle below still counts the old list; the reload's success
                        // handler sets the final count.
                        loadCommentsForPost();
                        resetTitle();
                    }, throwable -> {
                        hideProgress();
                        handleNoCommentsPermission();
                    });
        }
    }

    private void resetTitle() {
        // The plural resource picks its wording by count and also receives the count as its format
        // argument.
        setToolbarTitle(getResources().getQuantityString(R.plurals.comments_title, comments.size(), comments.size()));
    }

    private boolean isCommentValid() {
        // On these devices the hashtag check is skipped entirely, so any non-blank text is
        // accepted.
        if (BuildExtensions.isXiaomiDevice()) {
            // Hashtag counting is skipped on Xiaomi devices
            return true;
        }

        String commentText = commentInput.getText().toString();

        if (commentText.length() == 0) {
            return false;
        }

        // Every '#' counts, even outside a tag. With a limit of 30, 30 marks pass and 31 fail; "#a
        // ##b" counts 3.
        return StringUtils.countMatches(commentText, '#') <= igSettings.getCommentHashtagLimit();
    }

    /**
     * Decides between a plain error dialog and a Facebook re-authentication prompt after a failed
     * comment action.
     */
    private void handleNoCommentsPermission() {
        InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        // Non-business accounts get the generic error at once, with no token check.
        if (!instagramUser.isBusiness()) {
            showErrorDialog(R.string.comments_error_posting_comment, (dialog, which) -> dialog.dismiss());
            return;
        }

        ApiRouter.getFacebookTokenStatus(instagramUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(facebookTokenStatus -> {
                    // A valid token means the failure has another cause, so only the generic error
                    // is shown; an invalid token leads to the re-authorization dialog.
                    if (facebookTokenStatus.isValid()) {
                        showErrorDialog(R.string.comments_error_posting_comment, (dialog, which) -> dialog.dismiss());
                    } else {
                        InstagramManager.getInstance().reauthorizeFacebookTokenForFeature(getContext(), (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("from", "comments");
                                    // The positive button starts Instagram sign-in in
                                    // re-authentication mode, tagged with from=comments.
                                    new SignInWithInstagram(getContext(), new ReAuthenticate(params)).start();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        });
                    }
                }, throwable -> showErrorDialog(R.string.comments_error_posting_comment, (dialog, which) -> dialog.dismiss()));
    }
}

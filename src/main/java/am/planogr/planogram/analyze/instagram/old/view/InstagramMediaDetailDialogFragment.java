/*
 * Shows one IgMedia in a dialog: the user row, post date, like and comment counts, caption, and
 * either a poster image or a playable video. Callers build it through newInstance, which packs the
 * media and flags into the argument Bundle. onCreate unpacks them into fields, and onCreateView
 * binds the views and fills them from those fields. The delete button depends on a callback given
 * to setOnDeleteCallback, so that setter must run before the view is created for the button to
 * appear. Video arrives asynchronously through AssetManager and starts playing once its file is
 * ready.
 */
package am.planogr.planogram.analyze.instagram.old.view;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.IgMedia;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.CircleTransformationWithBorder;
import am.planogr.planogram.utils.ViewUtils;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class InstagramMediaDetailDialogFragment extends DialogFragment {

    private static final String KEY_TAG_TYPE = "media_type";
    private static final String KEY_IS_STOCK = "IS_STOCK";
    private static final String KEY_MEDIA = "MEDIA";
    private static final String KEY_SHOW_DELETE = "show_delete";

    View userLayout;
    TextView usernameText;
    ImageView userImage;

    TextView likesAmount;
    TextView commentsAmount;

    TextView postCaption;
    TextView postDate;
    ImageView postImage;
    ImageView multiIcon;
    VideoView postVideo;
    private AppCompatImageView delete;

    private IgMedia media;
    private boolean isStockPhoto;
    private boolean showDelete;
    /**
     * Holds -1 when the argument key is absent, which happens when newInstance gets a null type; a
     * value of 1 hides the post date.
     */
    private Integer mediaType;
    private OnDeleteRequested onDeleteCallback;

    /**
     * Formats a 12-hour time with an AM/PM marker, then the abbreviated month, day and four-digit
     * year, always in English whatever the device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a | MMM dd, yyyy", Locale.ENGLISH);

    /**
     * isInstantTemplate is stored under the stock key and later read back as isStockPhoto. A null
     * mediaType writes no key, so onCreate falls back to -1.
     */
    public static InstagramMediaDetailDialogFragment newInstance(@NonNull IgMedia media, boolean isInstantTemplate, Integer mediaType, boolean showDelete) {
        InstagramMediaDetailDialogFragment fragment = new InstagramMediaDetailDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_MEDIA, media);
        args.putBoolean(KEY_IS_STOCK, isInstantTemplate);
        args.putBoolean(KEY_SHOW_DELETE, showDelete);

        if(mediaType != null){
            args.putInt(KEY_TAG_TYPE, mediaType);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Convenience overload that never asks for the delete button.
     */
    public static InstagramMediaDetailDialogFragment newInstance(@NonNull IgMedia media, boolean isInstantTemplate, Integer mediaType) {
        return newInstance(media, isInstantTemplate, mediaType, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            media = args.getParcelable(KEY_MEDIA);
            isStockPhoto = args.getBoolean(KEY_IS_STOCK, false);
            mediaType = args.getInt(KEY_TAG_TYPE, -1);
            showDelete = args.getBoolean(KEY_SHOW_DELETE, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen width while its height follows the
        // content.
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Must run before anything touches the view fields, since they stay null until here.
     */
    private void initViews(View view) {
        userLayout = view.findViewById(R.id.layout_user);
        usernameText = view.findViewById(R.id.text_username);
        userImage = view.findViewById(R.id.image_user_photo);
        postDate = view.findViewById(R.id.text_post_date);
        postImage = view.findViewById(R.id.image_photo);
        postVideo = view.findViewById(R.id.video_preview);
        likesAmount = view.findViewById(R.id.text_likes_amount);
        commentsAmount = view.findViewById(R.id.text_commented_amount);
        postCaption = view.findViewById(R.id.text_post_caption);
        multiIcon = view.findViewById(R.id.image_multi_icon);
        delete = view.findViewById(R.id.delete);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram_media_detail_dialog, container, false);
        initViews(view);

        // A media without a user hides the whole user row. Otherwise the username is shown and the
        // avatar is loaded with Picasso through CircleTransformationWithBorder.
        if (media.getUser() == null) {
            userLayout.setVisibility(View.GONE);
        } else {
            usernameText.setText(media.getUser().getUsername());
            Picasso.get()
                .load(media.getUser().getPic())
                .transform(new CircleTransformationWithBorder(Color.WHITE, 5))
                    .into(userImage);
        }
        handleDeleteVisibility();
        // Non-stock media show their own metadata. Stock media hide the date, counts and caption,
        // and reuse the user row to show the source text without an avatar.
        if (!isStockPhoto) {
            // The date shows only when a schedule date exists and mediaType is not 1. For example,
            // the default -1 with a date shows it, while type 1 hides it.
            if (media.getScheduleDate() != null && mediaType != 1) {
                postDate.setText(dateFormat.format(media.getScheduleDate()));
            } else {
                ViewUtils.setVisible(false, postDate);
            }

            if (media.getLikes() != null) {
                likesAmount.setVisibility(View.VISIBLE);
                // Locale.ENGLISH with %d gives plain ASCII digits without grouping, so 1234 shows
                // as 1234.
                likesAmount.setText(String.format(Locale.ENGLISH, "%d", media.getLikes()));
            } else {
                likesAmount.setVisibility(View.GONE);
            }
            if (media.getComments() != null) {
                commentsAmount.setVisibility(View.VISIBLE);
                commentsAmount.setText(String.format(Locale.ENGLISH, "%d", media.getComments()));
            } else {
                commentsAmount.setVisibility(View.GONE);
            }
            postCaption.setText(media.getCaption());
        } else {
            postDate.setVisibility(View.GONE);
            likesAmount.setVisibility(View.GONE);
            commentsAmount.setVisibility(View.GONE);
            postCaption.setVisibility(View.GONE);
            usernameText.setText(media.getSource());
            userLayout.setVisibility(View.VISIBLE);
            userImage.setVisibility(View.GONE);
        }
        // Runs after both branches, so it sets the caption view's final visibility from whether
        // the caption is empty, overriding the visibility set above.
        ViewUtils.setVisible(!AppUtils.isEmpty(media.getCaption()), postCaption);

        // Places the VideoView's surface above the dialog window so video frames are not drawn
        // behind it.
        postVideo.setZOrderOnTop(true);
        // Video media go through the asynchronous asset load; all other media just load the poster
        // URL into the image view.
        if (media.isVideo()) {
            loadVideo();
        } else {
            loadImage();
        }
        ViewUtils.setVisible(media.isMulti(),  multiIcon);
        return view;
    }

    private void loadImage() {
        Picasso.get().load(media.getPosterUrl()).into(postImage);
    }

    private void loadVideo() {
        // Hands AssetManager an asset built from the media and waits for the file. On success the
        // callback shows the video view, anchors a MediaController to it, plays the file by its
        // local Uri and prints any exception. A failed load changes no views.
        AssetManager.getInstance().loadOriginalVideo(media.createFakeScheduleAsset(),
                new AssetManager.VideoLoaderCallbacks() {
                    @Override
                    public void onLoadComplete(File videoFile) {
                        try {
                            postVideo.setVisibility(View.VISIBLE);
                            MediaController mediaController = new MediaController(getActivity());
                            mediaController.setAnchorView(postVideo);
                            postVideo.setMediaController(mediaController);
                            Uri video = Uri.fromFile(videoFile);
                            postVideo.setVideoURI(video);
                            postVideo.requestFocus();
                            postVideo.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Failure failure) {

                    }
                });
    }

    /**
     * The button shows only when the caller asked for it and has already registered a callback. A
     * click only forwards to that callback and does not dismiss the dialog.
     */
    private void handleDeleteVisibility() {
        ViewUtils.setVisible(showDelete && onDeleteCallback != null, delete);
        if(onDeleteCallback != null) {
            delete.setOnClickListener(view -> onDeleteCallback.onDeleteRequested());
        }
    }

    /**
     * Kept only in a field, not in the arguments, so it is gone if the framework recreates the
     * fragment. It takes effect only if set before onCreateView.
     */
    public void setOnDeleteCallback(OnDeleteRequested onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }

    public interface OnDeleteRequested {
        void onDeleteRequested();
    }
}

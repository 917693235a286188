/*
 * Keeps the image as child 0 and one TagView per ProductTag above it, with the tags and tagViews
 * lists held in parallel so index i of one matches index i of the other. Marker positions are
 * stored as fractions of the layout's measured size: onLayout turns them into pixels, and getTags
 * turns dragged markers back into fractions. addTag, removeTag and setTags are the only code that
 * changes the two lists.
 */
package am.planogr.planogram.tagging.view;

import am.planogr.corelib.model.ProductTag;
import am.planogr.corelib.model.Tag;
import am.planogr.planogram.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout for product tagging: the post image with one numbered, draggable marker per product tag.
 * A tap on the image reports its position, as fractions of the size, to the listener.
 */
public class TaggingLayout extends FrameLayout {

    private ImageView imageView;
    private Listener listener;
    private final List<ProductTag> tags = new ArrayList<>();
    private final List<TagView> tagViews = new ArrayList<>();
    private boolean taggingEnabled = true;

    public TaggingLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TaggingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TaggingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The image gets the layout's own attributes as well, and adjustViewBounds lets its height
        // follow the picture's proportions.
        imageView = new ImageView(context, attrs);
        imageView.setAdjustViewBounds(true);
        if (attrs != null) {
            // An optional testSrc drawable from the XML attributes becomes the initial picture.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaggingLayout);
            Drawable drawable = a.getDrawable(R.styleable.TaggingLayout_testSrc);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
            a.recycle();
        }
        // Index 0 keeps the image under every marker added later.
        addView(imageView, 0);
        // Children drawn beyond the layout's bounds are not clipped.
        setClipChildren(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Markers already added keep the touch handling they got in addTag; only new markers and later
     * taps follow this value.
     */
    public void setTaggingEnabled(boolean taggingEnabled) {
        this.taggingEnabled = taggingEnabled;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (TagView tagView : tagViews) {
            // Centred on its position and kept inside the layout.
            int tagWidth = tagView.getMeasuredWidth();
            int tagHeight = tagView.getMeasuredHeight();
            // Example: width 1000, percentX 0.99 and tagWidth 40 give 990 - 20 = 970, clamped to
            // 960 so the marker stays inside.
            int l = Math.min(Math.max((int) (width * tagView.getPercentX() - tagWidth / 2f), 0), width - tagWidth);
            int t = Math.min(Math.max((int) (height * tagView.getPercentY() - tagHeight / 2f), 0), height - tagHeight);
            tagView.layout(l, t, l + tagWidth, t + tagHeight);
            // Space left to the right and bottom edges, given to the marker as its translation
            // limits.
            tagView.setMaxTranslationX(width - l - tagWidth);
            tagView.setMaxTranslationY(height - t - tagHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null && taggingEnabled) {
            // Example: a tap at x 270 on a 1080-wide layout reports 0.25. Returning true consumes
            // the down event.
            listener.onTouchToAddTag(event.getX() / getMeasuredWidth(), event.getY() / getMeasuredHeight());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the markers with one per tag of the list.
     */
    public void setTags(List<ProductTag> productTags) {
        // Every old marker view is removed before both lists are cleared and rebuilt through
        // addTag.
        for (TagView tagView : tagViews) {
            removeView(tagView);
        }
        tagViews.clear();
        tags.clear();
        for (ProductTag productTag : productTags) {
            addTag(productTag);
        }
    }

    public void addTag(ProductTag productTag) {
        Tag tag = productTag.getTag();
        TagView tagView = new TagView.Builder(getContext(), tag.getSortOrder())
                .percentX(tag.getPercentX())
                .percentY(tag.getPercentY())
                .build();
        tagView.setCanHandleTouch(taggingEnabled);
        tags.add(productTag);
        tagViews.add(tagView);
        addView(tagView);
    }

    public void removeTag(ProductTag productTag) {
        // indexOf uses equals, and the same index finds the matching TagView; an unknown tag is
        // ignored.
        int index = tags.indexOf(productTag);
        if (index < 0) return;
        tags.remove(index);
        removeView(tagViews.remove(index));
    }

    public void showTags(boolean show) {
        for (TagView tagView : tagViews) {
            tagView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The tags with their markers' current positions, dragging included.
     */
    public List<Tag> getTags() {
        List<Tag> result = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i).getTag();
            TagView tagView = tagViews.get(i);
            // Undragged markers keep their stored fractions, so the clamping in onLayout does not
            // move them.
            if (tagView.getTranslationX() != 0 || tagView.getTranslationY() != 0) {
                // Centre plus drag over size: left 480, width 40 and translation 100 give 600 /
                // 1000 = 0.6. The Tag objects are changed in place.
                tag.setPercentX((tagView.getLeft() + tagView.getWidth() / 2f + tagView.getTranslationX()) / getMeasuredWidth());
                tag.setPercentY((tagView.getTop() + tagView.getHeight() / 2f + tagView.getTranslationY()) / getMeasuredHeight());
            }
            result.add(tag);
        }
        return result;
    }

    public interface Listener {
        void onTouchToAddTag(float x, float y);
    }
}

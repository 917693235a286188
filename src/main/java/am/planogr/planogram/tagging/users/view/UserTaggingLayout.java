/*
 * Shows a photo with tag markers laid over it at fractional positions, and keeps the backing
 * ScheduleTag list in step with where the markers are dragged. The image view is added first and
 * fills the layout, while each UserTagView child is placed in onLayout from its stored fractions
 * and clamped inside the bounds. When tagging is enabled and a listener is set, a touch-down is
 * reported to the listener as fractions of the measured size. The caller is expected to append the
 * new tag to the list given to setTags and then call notifyTagAdded. Drag results come back
 * through onTagPositionChanged and getTags, which fold each view's translation into its tag's
 * fractions.
 */
package am.planogr.planogram.tagging.users.view;

import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.tagging.view.TaggingLayout;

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
 * Layout for photo tagging.
 */
public class UserTaggingLayout extends FrameLayout implements UserTagView.UserTagListener {

    /**
     * Log tag for the touch message in onTouchEvent.
     */
    private static final String TAG = TaggingLayout.class.getSimpleName();

    private ImageView imageView;
    /**
     * The list passed to setTags, held by reference, so removals, renumbering and position writes
     * change the caller's list.
     */
    private List<ScheduleTag> tags;
    private TaggingLayout.Listener listener;
    /**
     * Tag views created by this layout, one per tag; removeAllTags removes only these.
     */
    private List<UserTagView> tagViews = new ArrayList<>();

    private boolean taggingEnabled = true;
    /**
     * When true, onMeasure forces a square size and setSquared switches the image to center-crop.
     */
    private boolean squared = false;

    public UserTaggingLayout(Context context) {
        super(context);
        init(context, null);
    }

    public UserTaggingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserTaggingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The image view is built from the same XML attributes as the layout; when attrs are
        // given, its drawable is then set from the testSrc attribute.
        imageView = new ImageView(context, attrs);
        // Let touches fall through to this layout
        imageView.setOnTouchListener((v, event) -> false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaggingLayout);
            Drawable drawable = a.getDrawable(R.styleable.TaggingLayout_testSrc);
            imageView.setImageDrawable(drawable);
            a.recycle();
        }
        addView(imageView, 0);
        // Lets tag views draw past the layout's edges when translated.
        setClipChildren(false);
    }

    public void setListener(TaggingLayout.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            // No image - no layout.
            setMeasuredDimension(0, 0);
            return;
        }
        // Sizes come from the specs whatever their mode; for example a 1000x2000 portrait drawable
        // in a 1080x1920 spec gives width 1000*1920/2000 = 960 and height 1920, with integer
        // division truncating.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth < drawableHeight && !squared) {
            // This is a portrait-oriented image. Height should match parent, but width is limited.
            widthSize = (drawableWidth * heightSize) / drawableHeight;
        } else if (drawableWidth > drawableHeight && !squared) {
            // This is a landscape-oriented image. Width should match parent, but height is limited.
            heightSize = (drawableHeight * widthSize) / drawableWidth;
        } else {
            // Square image or squared mode. Should fit the minimum of the constraints (width / height).
            int minSize = Math.min(heightSize, widthSize);
            heightSize = Math.min(heightSize, widthSize);
            widthSize = minSize;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int ll, int tt, int rr, int bb) {
        super.onLayout(changed, ll, tt, rr, bb);
        // Centres each tag view on its fractional point, then clamps it inside the layout; for
        // example width 1000, percentX 0.99 and tag width 80 give l = 990 - 40 = 950, clamped to
        // 1000 - 80 = 920.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof UserTagView) {
                child.invalidate();
                UserTagView tagView = (UserTagView) child;
                float percentX = tagView.getPercentX();
                float percentY = tagView.getPercentY();
                int tagWidth = tagView.getMeasuredWidth();
                int tagHeight = tagView.getMeasuredHeight();
                int l = (int) (getMeasuredWidth() * percentX - tagWidth / 2.0F);
                int t = (int) (getMeasuredHeight() * percentY - tagHeight / 2.0F);
                l = Math.max(l, 0);
                t = Math.max(t, 0);
                l = Math.min(l, getMeasuredWidth() - tagWidth);
                t = Math.min(t, getMeasuredHeight() - tagHeight);
                // The room left to the right and bottom edges is then passed to the tag as its
                // translation limits.
                child.layout(l, t, l + tagWidth, t + tagHeight);
                ((UserTagView) child).setMaxTranslationX(getMeasuredWidth() - l - tagWidth);
                ((UserTagView) child).setMaxTranslationY(getMeasuredHeight() - t - tagHeight);
            } else {
                // Any other child, such as the image view, is measured and laid out to fill the
                // whole layout.
                int w = rr - ll;
                int h = bb - tt;
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null && taggingEnabled) {
                    // Touch coordinates become fractions of the measured size; a touch at x = 540
                    // in a 1080-wide layout gives 0.5.
                    float x = event.getX() / getMeasuredWidth();
                    float y = event.getY() / getMeasuredHeight();
                    listener.onTouchToAddTag(x, y);
                    Logger.d(TAG, "Touch at " + x + "% | " + y + "%");
                    // Consuming the down event makes this layout the touch target; returning false
                    // lets the event go elsewhere.
                    return true;
                } else {
                    return false;
                }
        }
        return super.onTouchEvent(event);
    }

    public void setTags(List<ScheduleTag> tags) {
        // Old tag views are dropped before the new list is read, and the list must not be null
        // because addAllTags iterates it.
        removeAllTags();
        this.tags = tags;
        addAllTags();
    }

    public void notifyTagAdded() {
        // Reads the last element, so the new tag must already be appended; unlike addAllTags, the
        // builder is given no sort order.
        ScheduleTag tag = tags.get(tags.size() - 1);
        UserTagView v = new UserTagView.Builder(getContext()).percentX(tag.getPercentX()).percentY(tag.getPercentY()).tagLabel(tag.getTag()).build();
        // The tag object is stored as the view tag, which is how findViewWithTag maps tags back to
        // views in the other methods.
        v.setTag(tag);
        v.setListener(this);
        tagViews.add(v);
        addView(v);
    }

    public void notifyTagsChanged() {
        // Rebuilds every tag view from the current list.
        removeAllTags();
        addAllTags();
    }

    /**
     * Return a list of tags painted on the layout.
     *
     * @return list of {@link am.planogr.corelib.model.ScheduleTag}, containing the positions and labels.
     */
    public List<ScheduleTag> getTags() {
        // Writes each view's fraction plus its drag translation into the tag and returns the same
        // list; for example percentX 0.25 with a 100px translation in a 1000px-wide layout gives
        // 0.35.
        for (int i = 0; i < tags.size(); i++) {
            ScheduleTag tag = tags.get(i);
            UserTagView tagView = (UserTagView) findViewWithTag(tag);
            float x = tagView.getPercentX() + tagView.getTranslationX() / getMeasuredWidth();
            float y = tagView.getPercentY() + tagView.getTranslationY() / getMeasuredHeight();
            tag.setPercentX(x);
            tag.setPercentY(y);
        }
        return tags;
    }

    public void update(ScheduleTag tag) {
        // Tags not in the list are ignored; only the view's stored fractions are changed.
        if (!tags.contains(tag)) return;
        UserTagView tagView = (UserTagView) findViewWithTag(tag);
        if (tagView != null) {
            tagView.setPercentX(tag.getPercentX());
            tagView.setPercentY(tag.getPercentY());
        }
    }

    public void removeTag(ScheduleTag tag) {
        if (!tags.contains(tag)) return;
        UserTagView tagView = (UserTagView) findViewWithTag(tag);
        // Removes the view and the tag, then renumbers the rest so sort orders run from 1 without
        // gaps (removing the second of three leaves 1 and 2) and resets each view's text from its
        // tag.
        tagViews.remove(tagView);
        tags.remove(tag);
        removeView(tagView);
        // Update values and invalidate layout
        for (int i = 0; i < tags.size(); i++) {
            tag = tags.get(i);
            tag.setSortOrder(i + 1);
            UserTagView v = (UserTagView) findViewWithTag(tag);
            v.setTagText(tag.getTag());
        }
        invalidate();
    }

    private void removeAllTags() {
        // Only views this layout created are removed, so the image view stays.
        for (int i = 0; i < tagViews.size(); i++) {
            removeView(tagViews.get(i));
        }
        tagViews.clear();
    }

    private void addAllTags() {
        for (int i = 0; i < tags.size(); i++) {
            ScheduleTag tag = tags.get(i);
            // Each view gets the tag's sort order, fractions and label, and this layout as its
            // listener.
            UserTagView v = new UserTagView.Builder(getContext(), tag.getSortOrder()).percentX(tag.getPercentX()).percentY(tag.getPercentY()).tagLabel(tag.getTag()).build();
            v.setTag(tag);
            v.setListener(this);
            tagViews.add(v);
            addView(v);
        }
    }

    public void setSquared(boolean squared) {
        this.squared = squared;
        // Center-crop is set only when turning squared on; turning it off leaves the scale type
        // unchanged.
        if (squared) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        invalidate();
    }

    public void setTaggingEnabled(boolean taggingEnabled) {
        this.taggingEnabled = taggingEnabled;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onTagPositionChanged(UserTagView tagView, float x, float y) {
        // find the tag
        ScheduleTag tag = null;
        // The tag is matched by comparing the view's text with the tag label, not by the view tag,
        // so the first tag with an equal label is the one updated.
        for (ScheduleTag t : tags) {
            if (tagView.getText().toString().equals(t.getTag())) {
                tag = t;
                break;
            }
        }
        if (tag != null) {
            // The x and y arguments are replaced by the view's fraction plus its translation
            // relative to the layout size, as in getTags.
            x = tagView.getPercentX() + tagView.getTranslationX() / getMeasuredWidth();
            y = tagView.getPercentY() + tagView.getTranslationY() / getMeasuredHeight();
            tag.setPercentX(x);
            tag.setPercentY(y);
        }
    }
}

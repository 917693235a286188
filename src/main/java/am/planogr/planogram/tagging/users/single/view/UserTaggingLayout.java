/*
 * Shows an image with numbered tag markers laid over it, and places each marker at a fraction of
 * the layout's measured width and height. The image view sits at child index 0 and sizes the whole
 * layout in onMeasure. onLayout then positions every UserTagView child from its percent
 * coordinates and clamps it inside the bounds. A tap (ACTION_DOWN) sends fractional coordinates to
 * the TaggingLayout.Listener, so the caller can add a ScheduleTag and then call notifyTagAdded or
 * notifyTagsChanged. Each marker carries its ScheduleTag as its view tag so findViewWithTag can
 * map back, and drag and remove callbacks update the ScheduleTag before being passed on to
 * UpdateListener.
 */
package am.planogr.planogram.tagging.users.single.view;

import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.tagging.view.TaggingLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class UserTaggingLayout extends FrameLayout implements UserTagView.UserTagListener {

    private static final String TAG = TaggingLayout.class.getSimpleName();

    /**
     * Model list shared with the caller: setTags stores the passed reference as it is, so tags the
     * caller appends become visible to notifyTagAdded, which reads the last element.
     */
    private List<ScheduleTag> tags = new ArrayList<>();
    /**
     * Marker views built from tags, in the same order; removeAllTags uses this list to detach only
     * the markers and leaves the image view in place.
     */
    private List<UserTagView> tagViews = new ArrayList<>();

    private ImageView imageView;
    private TaggingLayout.Listener listener;
    private UpdateListener updateListener;

    /**
     * When false, taps are not consumed and no add request reaches the listener.
     */
    private boolean taggingEnabled = true;
    /**
     * Passed to each marker when it is built, which is why changing it rebuilds every marker.
     */
    private boolean tapToDeleteEnabled = false;

    /**
     * When true, onMeasure uses the square branch whatever the drawable's aspect.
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
        // The image view is built with this layout's own attributes, so XML attributes apply to it
        // as well.
        imageView = new ImageView(context, attrs);

        // Needed to make sure this view group can intercept touch events
        imageView.setOnTouchListener((v, event) -> false);

        // Only when inflated from XML: the testSrc attribute supplies a drawable; without one the
        // layout measures to zero until a drawable is set.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaggingLayout);

            Drawable bgDrawable = a.getDrawable(R.styleable.TaggingLayout_testSrc);
            imageView.setImageDrawable(bgDrawable);

            a.recycle();
        }
        // Index 0 keeps the image below every marker, since later children are drawn on top.
        addView(imageView, 0);

//        Important to allow for views to be drawn outside the boundaries of the layout
        setClipChildren(false);
    }

    public void setListener(TaggingLayout.Listener listener) {
        this.listener = listener;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * The drawable's aspect decides the size. A portrait image fills the offered height, so a
     * 300x600 drawable with 1000 px height gives 500x1000. A landscape one fills the width, so
     * 800x400 with 1080 px width gives 1080x540. A square image, or any image when squared is set,
     * takes the smaller side for both. The image view's params are rewritten to that size and
     * centered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable imageViewDrawable = imageView.getDrawable();

        // With no drawable there is nothing to tag, so the layout takes no space.
        if (imageViewDrawable == null) {
            setMeasuredDimension(0, 0);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int intrinsicWidth = imageViewDrawable.getIntrinsicWidth();
            int intrinsicHeight = imageViewDrawable.getIntrinsicHeight();

            float ratio = ((float) intrinsicHeight) / intrinsicWidth;

            int measuredWidth;
            int measuredHeight;


            if (intrinsicWidth < intrinsicHeight && !squared) { //Portrait Orientation
                measuredHeight = height;
                measuredWidth = height * intrinsicWidth / intrinsicHeight;


            } else if (intrinsicWidth > intrinsicHeight && !squared) { //Landscape Orientation
                measuredWidth = width;

                measuredHeight = (int) (measuredWidth * ratio);

            } else { //Square Orientation
                measuredHeight = Math.min(height, width);
                measuredWidth = Math.min(height, width);
            }

            setMeasuredDimension(measuredWidth, measuredHeight);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            lp.height = measuredHeight;
            lp.width = measuredWidth;
            lp.gravity = Gravity.CENTER;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Each marker is centered on its percent point and then clamped so it stays fully inside. On a
     * 1000x500 layout, a 60x60 marker at (0.99, 0.5) gives l = 960, which is clamped to 940, and t
     * = 220. The room left to the right and bottom edges becomes the marker's maximum drag
     * translation.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout the child views (tags)
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof UserTagView) {
                child.invalidate();
                UserTagView tagView = (UserTagView) child;
                float dx = tagView.getPercentX();
                float dy = tagView.getPercentY();
                int w = tagView.getMeasuredWidth();
                int h = tagView.getMeasuredHeight();
                int l = (int) (getMeasuredWidth() * dx - (w / 2.0F));
                int t = (int) (getMeasuredHeight() * dy - (h / 2.0F));

                l = Math.max(l, 0);
                t = Math.max(t, 0);
                l = Math.min(l, getMeasuredWidth() - w);
                t = Math.min(t, getMeasuredHeight() - h);

                child.layout(l, t, l + w, t + h);
                tagView.setMaxTranslationX(getMeasuredWidth() - l - w);
                tagView.setMaxTranslationY(getMeasuredHeight() - t - h);

            } else {
                // Any other child, such as the image view, is measured and laid out to fill this
                // layout's full bounds.
                int widthPx = right - left;
                int heightPx = bottom - top;

                child.measure(MeasureSpec.makeMeasureSpec(widthPx, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY));
                child.layout(0, 0, widthPx, heightPx);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN asks for a new tag; other actions get the default handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        } else {
            // Returning false when there is no listener or tagging is off leaves the touch
            // unconsumed.
            if (listener == null || !taggingEnabled) return false;

            // Converts to fractions; a tap at x=250 on a 1000 px wide layout gives 0.25.
            float dx = event.getX() / getMeasuredWidth();
            float dy = event.getY() / getMeasuredHeight();
            listener.onTouchToAddTag(dx, dy);

            Logger.d(TAG, "Touch at " + dx + "% | " + dy + "%");
            return true;
        }
    }

    public void setTags(List<ScheduleTag> tags) {
        // Old markers must be detached before the reference is replaced, because removeAllTags
        // works from tagViews, not from tags. A null list leaves no markers.
        removeAllTags();
        this.tags = tags;
        addAllTags();
    }

    /**
     * Expects the caller to have already appended the new ScheduleTag to the shared list, and
     * builds a marker for the last element only; an empty list makes get(-1) throw. Unlike
     * addAllTags, this builder is given no sort order.
     */
    public void notifyTagAdded() {
        ScheduleTag tag = tags.get(tags.size() - 1);
        UserTagView tagView = new UserTagView.Builder(getContext())
                .percentX(tag.getPercentX())
                .percentY(tag.getPercentY())
                .tagLabel(tag.getTag())
                .tapToDeleteEnabled(tapToDeleteEnabled)
                .build();

        // The ScheduleTag becomes the view's tag, which is the key findViewWithTag matches in
        // update, removeTag and getTags.
        tagView.setTag(tag);

        tagView.setListener(this);
        tagViews.add(tagView);
        addView(tagView);
    }

    public void notifyTagsChanged() {
        removeAllTags();
        addAllTags();
    }

    public List<ScheduleTag> getTags() {
        // Folds each marker's drag translation back into its stored fractions, changing the
        // ScheduleTag objects in place. For example, percentX 0.2 plus a 100 px translation on a
        // 1000 px wide layout gives 0.3.
        for (int i = 0; i < tags.size(); i++) {
            ScheduleTag tag = tags.get(i);
            UserTagView tagView = (UserTagView) findViewWithTag(tag);
            float x = tagView.getPercentX() + (tagView.getTranslationX() * 1.0f / getMeasuredWidth());
            float y = tagView.getPercentY() + (tagView.getTranslationY() * 1.0f / getMeasuredHeight());
            tag.setPercentX(x);
            tag.setPercentY(y);
        }
        return tags;
    }

    public void setTapToDeleteEnabled(boolean enabled) {
        tapToDeleteEnabled = enabled;
        notifyTagsChanged();
    }

    public void update(ScheduleTag tag) {
        // Ignores tags not in the list, then copies the tag's fractions to its marker so the next
        // layout pass can move it.
        if (!tags.contains(tag)) return;

        UserTagView tagView = (UserTagView) findViewWithTag(tag);


        if (tagView != null) {
            tagView.setPercentX(tag.getPercentX());
            tagView.setPercentY(tag.getPercentY());
        }
    }

    public void removeTag(ScheduleTag tag) {
        // After removal, the remaining tags are renumbered 1..n in list order and each marker's
        // text is refreshed from its tag; removing the second of three leaves sort orders 1 and 2.
        if (!tags.contains(tag)) return;
        UserTagView tagView = (UserTagView) findViewWithTag(tag);
        tagViews.remove(tagView);
        tags.remove(tag);

        removeView(tagView);

        // re-label all the tags
        for (int i = 0; i < tags.size(); i++) {
            ScheduleTag tagUpdated = tags.get(i);
            tagUpdated.setSortOrder(i + 1);

            UserTagView tagViewUpdated = (UserTagView) findViewWithTag(tagUpdated);
            tagViewUpdated.setTagText(tagUpdated.getTag());
        }

    }

    /**
     * Removes only the recorded marker views, so the image view at index 0 stays.
     */
    private void removeAllTags() {
        for (int i = 0; i < tagViews.size(); i++) {
            removeView(tagViews.get(i));
        }
        tagViews.clear();
    }

    private void addAllTags() {


        if (tags == null) {
            return;
        }
        // Each marker gets the tag's sort order, fractions, label and the current tap-to-delete
        // setting, and is added above the image.
        for (int i = 0; i < tags.size(); i++) {
            ScheduleTag tag = tags.get(i);

            LogInstrumentation.d("tags", "x=" + tag.getPercentX() + ", y=" + tag.getPercentY());

            UserTagView tagView = new UserTagView.Builder(getContext(), tag.getSortOrder())
                    .percentX(tag.getPercentX())
                    .percentY(tag.getPercentY())
                    .tagLabel(tag.getTag())
                    .tapToDeleteEnabled(tapToDeleteEnabled)
                    .build();

            tagView.setTag(tag);

            tagView.setListener(this);
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    public void setSquared(boolean squared) {
        this.squared = squared;
        // Center-crop fills the square chosen in onMeasure; turning squared off leaves the scale
        // type unchanged.
        if (squared) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        invalidate();
    }

    public void setTaggingEnabled(boolean enabled) {
        taggingEnabled = enabled;
    }

    public ImageView getImageView() {
        return imageView;
    }


    /**
     * Finds the ScheduleTag by matching the marker's text against each tag label, and the first
     * match wins. It then stores the dragged position with the same arithmetic as getTags before
     * notifying UpdateListener.
     */
    @Override
    public void onTagPositionChanged(UserTagView tagView, float percentX, float percentY) {
        ScheduleTag tag = null;
        for (ScheduleTag scheduletag : tags) {
            if (tagView.getText().toString().equals(scheduletag.getTag())) {
                tag = scheduletag;
                break;
            }
        }

        if (tag != null) {
            float x = tagView.getPercentX() + (tagView.getTranslationX() * 1.0f / getMeasuredWidth());
            float y = tagView.getPercentY() + (tagView.getTranslationY() * 1.0f / getMeasuredHeight());
            tag.setPercentX(x);
            tag.setPercentY(y);
            if (updateListener != null) {
                updateListener.onTagRelocated(tag);
            }

        }
    }

    /**
     * Matches by label in the same way, removes and renumbers through removeTag, then reports the
     * removed tag.
     */
    @Override
    public void onRemove(UserTagView tagView) {
        ScheduleTag tag = null;
        for (ScheduleTag scheduletag : tags) {
            if (tagView.getText().toString().equals(scheduletag.getTag())) {
                tag = scheduletag;
                break;
            }
        }
        if (tag != null) {
            removeTag(tag);
            if (updateListener != null) {
                updateListener.onTagRemoved(tag);
            }
        }

    }

    /**
     * Receives a ScheduleTag already changed in place when relocated, or already taken out of the
     * list when removed.
     */
    public interface UpdateListener {
        void onTagRelocated(ScheduleTag tag);

        void onTagRemoved(ScheduleTag tag);

    }
}

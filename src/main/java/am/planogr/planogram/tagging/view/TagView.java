/*
 * A round, numbered text marker that the user can drag. onDraw paints a filled circle with a black
 * ring behind the label, inset by the touchPadding band, and onMeasure forces a square so the
 * circle fits. The position is held as percentX and percentY for a parent layout to read. Dragging
 * in onTouchEvent changes only the view's translation, bounded below by limits from onLayout and
 * above by values the parent sets. Builder creates a marker in code with a label, position, color
 * and an optional text size.
 */
package am.planogr.planogram.tagging.view;

import am.planogr.planogram.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class TagView extends AppCompatTextView {

    private static final String TAG = TagView.class.getSimpleName();

    /**
     * Pixel padding around the label, added to touchPadding, which leaves room for the circle.
     */
    private static final int TEXT_PADDING = 16;
    /**
     * Moves each drag step 150 px upward; see onTouchEvent.
     */
    private static final int Y_ADJUSTMENT = -150;

    private String tagLabel = null;
    private int tagColor = Color.WHITE;
    private float percentX = 0;
    private float percentY = 0;
    private Paint tagPaint;
    private Paint borderPaint;

    /**
     * Ring stroke width in pixels. touchPadding is the band between the view edge and the circle,
     * which lies inside the view's bounds and so still receives touches.
     */
    private float borderWidth = 4;
    private float touchPadding = 20;

    private boolean isDragging = false;
    private boolean canHandleTouch = true;

    /**
     * Accumulated drag offsets in whole pixels. They are kept between gestures because nothing
     * resets them.
     */
    private int translationX;
    private int translationY;
    private int maxTranslationX;
    private int maxTranslationY;
    private int minTranslationX;
    private int minTranslationY;
    public TagView(Context context) {
        super(context);
        init(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TagView);
            // The tagNumber attribute becomes the label, formatted in the default locale, with 0
            // when it is absent.
            tagLabel = String.format(Locale.getDefault(), "%d", a.getInteger(R.styleable.TagView_tagNumber, 0));
            tagColor = a.getColor(R.styleable.TagView_tagColor, tagColor);
            percentX = a.getFloat(R.styleable.TagView_percentX, percentX);
            percentY = a.getFloat(R.styleable.TagView_percentY, percentY);
            touchPadding = a.getDimension(R.styleable.TagView_touchPadding, touchPadding);

            // Cap percentX and percentY to 0 -> 1.0
            percentX = (percentX < 0) ? 0.0f : percentX;
            percentX = (percentX > 1.0f) ? 1.0f : percentX;
            percentY = (percentY < 0) ? 0.0f : percentY;
            percentY = (percentY > 1.0f) ? 1.0f : percentY;
            a.recycle();
        }

        setGravity(Gravity.CENTER);
        // Wrap-content params let the view be added to a parent without explicit params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Paint for the tag
        tagPaint = new Paint();
        tagPaint.setColor(tagColor);
        tagPaint.setStyle(Paint.Style.FILL);

        // Paint for the tag border
        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(borderWidth);

//        padding to make space for the circular background
        int textViewPaddingPixels = (int) (TEXT_PADDING + touchPadding);
        // With the default touchPadding of 20, this gives 36 px on every side.
        setPadding(textViewPaddingPixels, textViewPaddingPixels, textViewPaddingPixels, textViewPaddingPixels);
        setTextColor(Color.BLACK);

        // Builder.build replaces this text afterwards with its own label.
        setTagText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The negative of the view's offset in its parent, so a drag can move it back at most to
        // the parent's left and top edges.
        minTranslationX = -left;
        minTranslationY = -top;
    }

    /**
     * Measures once normally, then again at exactly the larger side in both directions, so a 90x72
     * label becomes 90x90.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Force square dimensions
        int max = Math.max(getMeasuredWidth(), getMeasuredHeight());

        super.onMeasure(MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // In a 100 px view the center is at 50, the fill radius is 30 and the ring radius is 28.
        // The ring is inset by half its stroke so its whole width lies on the fill.
        float radius = Math.max(getHeight(), getWidth()) / 2.0f;
        canvas.drawCircle(radius, radius, radius - touchPadding, tagPaint);
        canvas.drawCircle(radius, radius, radius - borderWidth / 2 - touchPadding, borderPaint);

        // The text is drawn after the circles so it shows on top.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is disabled, returning false passes the event to the parent.
        if (!canHandleTouch) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Grabbing enlarges and fades the marker and raises it above its siblings.
                setScale(1.5f);
                setAlpha(0.5f);
                isDragging = true;
                bringToFront();
                return true;

            case MotionEvent.ACTION_MOVE:

                if (!isDragging) {
                    return true;
                }

                // getX and getY are local to the already-moved view, so each step adds only the
                // finger's offset from the horizontal center, plus the vertical position minus 150
                // px. A touch at x=80 in a 100 px wide view adds 30.
                translationX += event.getX() - (float) (getMeasuredWidth() / 2);
                translationY += event.getY() + Y_ADJUSTMENT;

                // Until a parent sets the maximums they are 0, which stops any move right or down.
                translationX = Math.max(translationX, minTranslationX);
                translationY = Math.max(translationY, minTranslationY);

                translationX = Math.min(translationX, maxTranslationX);
                translationY = Math.min(translationY, maxTranslationY);

                setTranslationX(translationX);
                setTranslationY(translationY);

                return true;

            case MotionEvent.ACTION_UP:
            // Release or cancel ends the drag and restores scale and alpha; the translation stays.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                setScale(1);
                setAlpha(1);
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    private void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    private void setTagText() {
        // Formats with the English locale, while the public overload uses the default locale.
        String labelText = String.format(Locale.ENGLISH, "%s", tagLabel);
        setText(labelText);
    }

    public void setTagText(String text) {
        String labelText = String.format(Locale.getDefault(), "%s", text);
        setText(labelText);
    }

    public float getPercentX() {
        return percentX;
    }

    public void setPercentX(float percentX) {
        // Layout is requested only once the view is attached, because the parent places it from
        // these fractions. No clamping to 0..1 happens in this setter.
        this.percentX = percentX;
        if (getParent() != null) {
            requestLayout();
        }
    }

    public float getPercentY() {
        return percentY;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
        if (getParent() != null) {
            requestLayout();
        }
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
        // Only the paint changes here; the new color appears on the next draw.
        tagPaint.setColor(tagColor);
    }

    /**
     * Upper bounds for drag translation, meant to be the free space to the parent's right and
     * bottom edges.
     */
    public void setMaxTranslationX(int maxTranslationX) {
        this.maxTranslationX = maxTranslationX;
    }

    public void setMaxTranslationY(int maxTranslationY) {
        this.maxTranslationY = maxTranslationY;
    }

    public void setCanHandleTouch(boolean canHandleTouch) {
        this.canHandleTouch = canHandleTouch;
    }

    /**
     * Creates a TagView in code, where there are no XML attributes; build maps each field onto a
     * view setter.
     */
    public static class Builder {

        private Context context;
        private float percentX, percentY;
        private int tagColor = Color.WHITE;
        /**
         * -1 keeps the text view's default size, because build applies only positive values.
         */
        private int textSize = -1;
        private String tagLabel;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Uses the number, formatted in the default locale, as the label; a later tagLabel call
         * replaces it.
         */
        public Builder(Context context, int tagNumber){
            this.context = context;
            tagLabel = String.format(Locale.getDefault(), "%d", tagNumber);
        }

        public Builder percentX(float percentX) {
            this.percentX = percentX;
            return this;
        }

        public Builder percentY(float percentY) {
            this.percentY = percentY;
            return this;
        }

        public Builder tagColor(int color) {
            this.tagColor = color;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder tagLabel(String tagLabel) {
            this.tagLabel = tagLabel;
            return this;
        }


        public TagView build() {
            // The label is set after the view's own init has set its text, and setting the color
            // updates the fill paint. The position setters only store values here, since the new
            // view has no parent yet.
            TagView tagView = new TagView(context);
            tagView.setTagText(tagLabel);
            tagView.setPercentX(percentX);
            tagView.setPercentY(percentY);
            tagView.setTagColor(tagColor);
            if (textSize > 0) {
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }


            return tagView;
        }

    }
}

/*
 * Draws a draggable text tag and reports where it is moved, carrying fractional percentX/percentY
 * values alongside a pixel translation. Construction reads XML attributes or Builder values, then
 * sets text, colours and padding. onMeasure keeps the tag at least as wide as it is tall, and
 * onDraw paints a background before the text: a rounded box with an upward pointer, or the shape
 * from updateBackground when tap-to-delete is on. Touches drag the view within bounds taken from
 * onLayout and the setMaxTranslation setters, and report the result through UserTagListener on
 * release or cancel. With tap-to-delete on, a single tap asks the listener to remove the tag.
 */
package am.planogr.planogram.tagging.users.single.view

import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.tint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.view.gestures.SingleTapListener
import com.talsalio.android.view.tips.generateTriangleEdge
import com.talsalio.android.view.tips.updateBackground
import com.talsalio.ui.endDrawable
import com.talsalio.ui.px
import java.util.Locale
import kotlin.math.roundToInt

@Suppress("detekt.TooManyFunctions", "detekt.MagicNumber", "PrivatePropertyName")
class UserTagView : MaterialTextView {
    companion object {
        private const val TAG = "UserTagView"
        /**
         * Added to the finger's y on every move event, so the tag is pulled 150 pixels above the
         * touch point.
         */
        private const val Y_ADJUSTMENT = -150
        // Extra padding around the text when tap-to-delete is off.
        private const val TEXT_PADDING = 4
    }

    /**
     * Only the XML values pass through the 0..1 clamp in init, so this setter stores any value. It
     * redraws and relayouts only once the view has a parent.
     */
    var percentX: Float = 0f
        set(value) {
            field = value
            if (parent != null) {
                invalidate()
                requestLayout()
            }
        }
    var percentY: Float = 0f
        set(value) {
            field = value
            if (parent != null) {
                invalidate()
                requestLayout()
            }
        }
    private var listener: UserTagListener? = null
    private var tagTextColor = Color.WHITE
    private var tagBackgroundColor = Color.BLACK
    private val borderWidth = 4f
    /**
     * Raw pixels, not dp. It is added to TEXT_PADDING or to dp offsets in updatePadding.
     */
    private var touchPadding = TEXT_PADDING
    private var isDragging = false
    private var minTranslationY = 0
    private var maxTranslationY = 0
    private var minTranslationX = 0
    private var maxTranslationX = 0
    /**
     * These shadow View's translation properties and hold the running drag offset as whole pixels.
     * They are pushed to the view with setTranslationX/Y.
     */
    private var translationX = 0
    private var translationY = 0
    private var tagTextPaint: Paint = TextPaint()
    private var tagBackgroundPaint: Paint = Paint()
    private var path: Path = Path()
    private var tagLabel: String? = null
    private var tapToDelete = false
    private var closeIcon: Drawable? = null
    /**
     * Set after the first draw in tap-to-delete mode and never cleared, so updateBackground runs
     * once per view.
     */
    private var backgroundDrawn = false
    private var canHandleTouch = true
    private val hitRect = Rect()

    private val singleTapDetector = GestureDetector(context, SingleTapListener())
    private val endIconListener by lazy {
        EndIconListener(this)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun setListener(listener: UserTagListener?) {
        this.listener = listener
    }

    @Suppress("detekt.LongMethod")
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Attributes are read only when inflated from XML; the typed array is recycled in
            // finally even if a read throws.
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.UserTagView)
            try {
                tagLabel = styledAttrs.getString(R.styleable.UserTagView_text)
                tagBackgroundColor = styledAttrs
                    .getColor(R.styleable.UserTagView_backgroundColor,
                        Color.BLACK
                    )
                tagTextColor = styledAttrs
                    .getColor(R.styleable.UserTagView_textColor,
                        Color.WHITE
                    )
                percentX = styledAttrs.getFloat(R.styleable.UserTagView_x, percentX)
                percentY = styledAttrs.getFloat(R.styleable.UserTagView_y, percentY)
                touchPadding = styledAttrs.getDimension(R.styleable.UserTagView_padding, touchPadding.toFloat()).roundToInt()
            } finally {
                styledAttrs.recycle()
            }
        }
        // Applied before setTextColor below, so the tag colour overrides the colour from the text
        // appearance.
        setTextAppearance(com.talsalio.android.theme.R.style.App_Typography_Body2)

        // Clamps to 0..1, for example 1.3 becomes 1 and -0.2 becomes 0. The parent is still null
        // here, so the setter does not relayout.
        percentX = when {
            percentX < 0 -> 0F
            percentX > 1 -> 1F
            else -> percentX
        }

        percentY = when {
            percentY < 0 -> 0F
            percentY > 1 -> 1F
            else -> percentY
        }
        gravity = Gravity.CENTER
        // Wrap-content params let the tag be added to a parent without the caller supplying its
        // own.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        closeIcon = ContextCompat.getDrawable(context, com.talsalio.ui.resources.R.drawable.ic_close_black_24dp)?.also {
            it.tint(ContextCompat.getColor(context, android.R.color.white))
        }

        tagTextPaint.let {
            it.color = tagTextColor
            it.style = Style.FILL
        }

        tagBackgroundPaint.let {
            it.color = tagBackgroundColor
            it.style = Style.FILL
        }
        // tapToDelete is still false here, so padding becomes touchPadding + TEXT_PADDING, 8
        // pixels with the defaults.
        updatePadding()
        setTextColor(tagTextColor)
        setTagText()
    }

    // Set the touch limits.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Negative of the layout offset, so a drag can move the tag at most back to the parent's
        // left and top edges.
        minTranslationX = -left
        minTranslationY = -top
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // Measures a second time with the width forced to max(width, height). For example, 30 wide
        // by 40 tall text gives an exact width of 40, so the tag is never narrower than it is
        // tall.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width.coerceAtLeast(height), MeasureSpec.EXACTLY), height
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (tapToDelete) {
            drawDeletableTag(canvas)
        } else {
            drawDeprecatedTag(canvas)
        }
        // The background is painted first so that the text drawn by super lands on top of it.
        super.onDraw(canvas)
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With touch disabled, every event is consumed and nothing moves or reports.
        if (!canHandleTouch) return true

        val newEvent = MotionEvent.obtain(event)
        // The copy is shifted by the drag offset so far before it reaches the gesture detector.
        // The original event is still used for the drag maths below.
        newEvent.offsetLocation(translationX.toFloat(), translationY.toFloat())
        val singleTap = singleTapDetector.onTouchEvent(newEvent)
        // A tap in delete mode removes the tag and skips drag handling for that event.
        if (tapToDelete && singleTap) {
            listener?.onRemove(this)
            return true
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!tapToDelete) {
                    setScale(1.5F)
                    alpha = 0.5F
                }

                isDragging = true
                bringToFront()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    return true
                }
                // Horizontal change is the finger's distance from the view centre, for example
                // width 80 and x 50 adds 10. Vertical change is y minus 150.
                translationX += (event.x - (measuredWidth / 2)).toInt()
                translationY += (event.y + Y_ADJUSTMENT).toInt()
                // Min is applied before max, so max wins if it is smaller. The max values stay 0
                // until set, so translation cannot go positive before then.
                translationX = translationX.coerceAtLeast(minTranslationX)
                translationY = translationY.coerceAtLeast(minTranslationY)
                translationX = translationX.coerceAtMost(maxTranslationX)
                translationY = translationY.coerceAtMost(maxTranslationY)
                setTranslationX(translationX.toFloat())
                setTranslationY(translationY.toFloat())
                true
            }
            MotionEvent.ACTION_UP -> {
                isDragging = false
                if (!tapToDelete) {
                    setScale(1F)
                    alpha = 1F
                }
                // Reports translation pixels, not percentX/percentY. CANCEL reports the same way.
                listener?.onTagPositionChanged(this, translationX.toFloat(), translationY.toFloat())
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                if (!tapToDelete) {
                    setScale(1F)
                    alpha = 1F
                }
                listener?.onTagPositionChanged(this, translationX.toFloat(), translationY.toFloat())
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    private fun drawDeprecatedTag(canvas: Canvas) {
        // The rounded box starts 6dp below the top. The pointer is a triangle 6dp wide at its
        // base, with its apex at the canvas top centre.
        val offset = 6.px
        val triangleHeight = 6.px
        path.reset()
        val borderRect = RectF(canvas.clipBounds)
        borderRect.top = borderRect.top + offset
        path.addRoundRect(borderRect, 4.px.toFloat(), 4.px.toFloat(), Path.Direction.CW)
        val midX = (borderRect.width() / 2)
        path.moveTo(midX, 0f)
        path.lineTo(midX - (triangleHeight / 2), borderRect.top)
        path.lineTo(midX + (triangleHeight / 2), borderRect.top)
        path.close()
        canvas.drawPath(path, tagBackgroundPaint)
    }

    private fun drawDeletableTag(canvas: Canvas) {
        if (!backgroundDrawn) {
            // The shape comes from updateBackground with a triangle bottom edge, and the
            // background is black regardless of tagBackgroundColor.
            updateBackground(elevation, Color.BLACK) {
                it.setBottomEdge(generateTriangleEdge(0F))
            }
            backgroundDrawn = true
        }
    }

    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    fun setTagText(label: String?) {
        // Replaces the text set from tagLabel in init; tagLabel itself is not updated.
        text = String.format(Locale.getDefault(), "%s", label)
    }

    private fun setTagText() {
        text = String.format(Locale.ENGLISH, "%s", tagLabel)
    }

    /**
     * Icon visibility is set before padding because updatePadding picks its size from whether the
     * close icon is showing.
     */
    fun setTapToDeleteEnabled(enabled: Boolean) {
        tapToDelete = enabled
        handleIconVisibility(enabled)
        updatePadding()
        invalidate()
        requestLayout()
    }

    fun isCloseIconShowing(): Boolean {
        // endDrawable is set by handleIconVisibility to closeIcon or null.
        return endDrawable != null
    }

    private fun onTagClicked() {
        // Toggles the close icon, then recomputes padding so the tag resizes around it.
        handleIconVisibility(!isCloseIconShowing())
        updatePadding()
        invalidate()
        requestLayout()
    }

    private fun handleIconVisibility(isShowing: Boolean) {
        if (isShowing) {
            includeFontPadding = false
            endDrawable = closeIcon
        } else {
            includeFontPadding = true
            endDrawable = null
        }
    }

    fun setTagTextColor(tagColor: Int) {
        tagTextColor = tagColor
        tagTextPaint.color = tagColor
        setTextColor(tagColor)
    }

    fun setMaxTranslationX(maxTranslationX: Int) {
        this.maxTranslationX = maxTranslationX
    }

    fun setMaxTranslationY(maxTranslationY: Int) {
        this.maxTranslationY = maxTranslationY
    }

    fun setCanHandleTouch(canHandleTouch: Boolean) {
        this.canHandleTouch = canHandleTouch
    }

    private fun updatePadding() {
        fun setAllPadding(size: Int) {
            setPadding(size, size, size, size)
        }
        if (tapToDelete) {
            // With the icon, padding is touchPadding + 6dp. Without it, padding is touchPadding +
            // 12dp, which is reached when tap-to-delete is on but the icon was toggled off.
            val paddingNeeded = if (isCloseIconShowing()) {
                touchPadding + 6.px
            } else {
                touchPadding + 12.px
            }
            setAllPadding(paddingNeeded)
            compoundDrawablePadding = 2.px
        } else {
            setAllPadding(touchPadding + TEXT_PADDING)
        }
    }

    interface UserTagListener {
        /**
         * newX and newY are translation values from the last move, sent on both release and
         * cancel.
         */
        fun onTagPositionChanged(tagView: UserTagView, newX: Float, newY: Float)
        /**
         * Called only for a single tap while tap-to-delete is enabled.
         */
        fun onRemove(tagView: UserTagView)
    }

    class Builder(private val context: Context) {
        private var percentX = 0.0f
        private var percentY = 0.0f
        private var tagColor = Color.WHITE
        /**
         * -1 means unset; build applies only positive sizes, in sp.
         */
        private var textSize = -1
        private var tagLabel: String? = null
        private var tapToDelete = false

        constructor(context: Context, tagNumber: Int) : this(context) {
            // Uses the default locale, so digits follow the device's locale.
            tagLabel = String.format(Locale.getDefault(), "%d", tagNumber)
        }

        fun percentX(percentX: Float): Builder {
            this.percentX = percentX
            return this
        }

        fun percentY(percentY: Float): Builder {
            this.percentY = percentY
            return this
        }

        fun tagColor(tagColor: Int): Builder {
            this.tagColor = tagColor
            return this
        }

        fun textSize(textSize: Int): Builder {
            this.textSize = textSize
            return this
        }

        fun tagLabel(tagLabel: String?): Builder {
            this.tagLabel = tagLabel
            return this
        }

        fun tapToDeleteEnabled(enabled: Boolean): Builder {
            this.tapToDelete = enabled
            return this
        }

        fun build(): UserTagView {
            return UserTagView(context).apply {
                // Runs after construction, so these values replace what init set. The percent
                // setters here are not clamped.
                setTagText(this@Builder.tagLabel)
                setTagTextColor(this@Builder.tagColor)
                percentX = this@Builder.percentX
                percentY = this@Builder.percentY
                // Called last among the settings so the tag's padding and close icon reflect the
                // chosen mode.
                setTapToDeleteEnabled(this@Builder.tapToDelete)
                if (this@Builder.textSize > 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, this@Builder.textSize.toFloat())
                }
            }
        }
    }
}

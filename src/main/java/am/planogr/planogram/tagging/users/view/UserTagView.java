/*
 * Draws a user tag as a rounded label with a small pointer above it, and lets the user drag it. A
 * press enlarges and fades the tag. Moves shift it by translation, within bounds that come from
 * its own layout position and from the setters. Releasing reports the final translation to the
 * listener. The percent position comes from XML attributes, the setters or Builder. The view only
 * stores it and asks for a new layout.
 */
package am.planogr.planogram.tagging.users.view;

import am.planogr.planogram.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class UserTagView extends AppCompatTextView {

	@SuppressWarnings("unused")
	private static final String TAG = UserTagView.class.getSimpleName();

	protected interface UserTagListener {
		void onTagPositionChanged(UserTagView view, float x, float y);
	}

	private UserTagListener mListener;

	private static final int TEXT_PADDING = 4;

	/**
	 * Added to the touch y on every move event.
	 */
	private static final int Y_ADJUSTMENT = -150;

	/**
	 * Drag bounds in pixels. The minimums come from onLayout. The maximums come only from the
	 * setters and stay 0 until they are set.
	 */
	private int maxTranslationX, maxTranslationY, minTranslationX, minTranslationY;
	/**
	 * Running translation: each move adds to it instead of replacing it.
	 */
	private int translationX, translationY;

	private boolean isDragging;
	private boolean canHandleTouch;

	private String tagLabel = null;
	private int tagTextColor = Color.WHITE;
	private int tagBackgroundColor = Color.BLACK;
	private float percentX = 0;
	private float percentY = 0;
	private float borderWidth = 4;
	private float touchPadding = 20;
	private Path mPath;

	private Paint tagBackgroundPaint;
	private Paint tagTextPaint;

	public UserTagView(Context context) {
		super(context);
		isDragging = false;
		canHandleTouch = true;
		init(context, null);
	}

	public UserTagView(Context context, AttributeSet attrs){
		super(context, attrs);
		isDragging = false;
		canHandleTouch = true;
		init(context, attrs);
	}

	public UserTagView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		isDragging = false;
		canHandleTouch = true;
		init(context, attrs);
	}

	public void setListener(UserTagListener listener) {
		mListener = listener;
	}

	private void init(Context context, AttributeSet attrs){

		if (attrs != null){
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserTagView);
			try {
				tagLabel = typedArray.getString(R.styleable.UserTagView_text);
				tagBackgroundColor = typedArray.getColor(R.styleable.UserTagView_backgroundColor, Color.BLACK);
				tagTextColor = typedArray.getColor(R.styleable.UserTagView_textColor, Color.WHITE);
				percentX = typedArray.getFloat(R.styleable.UserTagView_x, percentX);
				percentY = typedArray.getFloat(R.styleable.UserTagView_y, percentY);
				touchPadding = typedArray.getDimension(R.styleable.UserTagView_padding, touchPadding);

			} finally {
				typedArray.recycle();
			}
		}

		// Percentages are clamped to 0..1 only here. setPercentX and setPercentY store values as
		// given.
		if (percentX < 0) percentX = 0;
		if (percentX > 1) percentX = 1;
		if (percentY < 0) percentY = 0;
		if (percentY > 1) percentY = 1;

		setGravity(Gravity.CENTER);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		tagTextPaint = new Paint();
		tagTextPaint.setColor(tagTextColor);
		tagTextPaint.setStyle(Paint.Style.FILL);

		tagBackgroundPaint = new Paint();
		tagBackgroundPaint.setColor(tagBackgroundColor);
		tagBackgroundPaint.setStyle(Paint.Style.FILL);

		// Padding is the touch padding plus TEXT_PADDING. With the default 20, that gives 24
		// pixels on every side, which enlarges the area that receives touches.
		int totalPadding = (int)(touchPadding + TEXT_PADDING);
		setPadding(totalPadding, totalPadding, totalPadding, totalPadding);
		setTextColor(tagTextColor);
		// With no label attribute, "%s" formats null as the text "null".
		setTagText();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The minimum translation is the negative of the layout offset, so the tag cannot be
		// dragged past the parent's left or top edge.
		minTranslationX = -left;
		minTranslationY = -top;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Keep the tag at least as wide as it is tall
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int max = Math.max(width, height);
		super.onMeasure(MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Built once from the clip bounds of the first draw, then reused for every later draw.
		if (mPath == null) {
			mPath = new Path();
			RectF outerRect = new RectF(canvas.getClipBounds());
			// The top 20 pixels are kept for a triangle. Its tip is at the top edge's midpoint,
			// and its 40-pixel base sits on the rectangle.
			outerRect.top += 20;
			mPath.addRoundRect(outerRect, 4, 4, Path.Direction.CW);
			float middle = outerRect.width()/2;
			mPath.moveTo(middle, 0);
			mPath.lineTo(middle - 20, outerRect.top);
			mPath.lineTo(middle + 20, outerRect.top);
			mPath.close();
		}


		// The background is drawn before super.onDraw, so the text appears on top of it.
		canvas.drawPath(mPath, tagBackgroundPaint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// When touch is disabled the event is not consumed, so it goes on to the parent.
		if (!canHandleTouch) return false;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setScale(1.5f);
				setAlpha(.5f);
				isDragging = true;
				// Keeps the dragged tag drawn above its siblings.
				bringToFront();
				break;

			case MotionEvent.ACTION_UP:
				isDragging = false;
				setScale(1);
				setAlpha(1);
				if (mListener != null) {
					// Reports the translation in pixels, not percent. Any conversion is up to the
					// listener.
					mListener.onTagPositionChanged(this, translationX, translationY);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// Move events without a prior press are consumed and ignored.
				if (!isDragging) return true;

				// Event x is measured within the view, so the offset from its centre is added: a
				// touch at x=70 on a tag 100 wide moves it 20 pixels right.
				translationX = (int)(translationX + (event.getX() - getMeasuredWidth()/2));
				translationY = (int)(translationY + (event.getY() + Y_ADJUSTMENT));

				// The minimum is applied first and the maximum last, so the maximum wins if the
				// bounds cross.
				translationX = Math.max(translationX, minTranslationX);
				translationY = Math.max(translationY, minTranslationY);
				translationX = Math.min(translationX, maxTranslationX);
				translationY = Math.min(translationY, maxTranslationY);

				setTranslationX(translationX);
				setTranslationY(translationY);
				break;

			// Cancel restores the tag's look, keeps the translation, and does not notify the
			// listener.
			case MotionEvent.ACTION_CANCEL:
				isDragging = false;
				setScale(1);
				setAlpha(1);
				break;

			default:
				// Any other action goes to the text view's default handling.
				return super.onTouchEvent(event);
		}

		return true;
	}

	private void setScale(float scale){
		setScaleX(scale);
		setScaleY(scale);
	}

	private void setTagText() {
		setText(String.format(Locale.ENGLISH, "%s", tagLabel));
	}

	public void setTagText(String text) {
		setText(String.format(Locale.getDefault(), "%s", text));
	}

	public float getPercentX() {
		return percentX;
	}

	public void setPercentX(float percentX) {
		this.percentX = percentX;
		// Layout is requested only once the view is attached, so Builder's calls on a new view
		// skip it.
		if (getParent() != null)
			requestLayout();
	}

	public float getPercentY() {
		return percentY;
	}

	public void setPercentY(float percentY) {
		this.percentY = percentY;
		if (getParent() != null)
			requestLayout();
	}

	public void setTagTextColor(int color){
		this.tagTextColor = color;
		this.tagTextPaint.setColor(color);
		setTextColor(color);
	}

	public void setMaxTranslationX(int maxTranslationX) {
		this.maxTranslationX = maxTranslationX;
	}

	public void setMaxTranslationY(int maxTranslationY) {
		this.maxTranslationY = maxTranslationY;
	}

	public void setCanHandleTouch(boolean canHandleTouch){
		this.canHandleTouch = canHandleTouch;
	}

	/**
	 * Builds a tag from code. build applies the label, colour and percentages, plus the text size
	 * in sp when it is above 0.
	 */
	public static class Builder {
		private Context context;
		private int tagColor = Color.WHITE;
		/**
		 * The default -1 keeps the view's own text size.
		 */
		private int textSize = -1;
		private String tagLabel;
		private float percentX;
		private float percentY;

		public Builder(Context context){
			this.context = context;
		}

		public Builder(Context context, int index){
			this.context = context;
			// With an index, the label is that number in default-locale digits, for example 3
			// gives "3".
			tagLabel = String.format(Locale.getDefault(), "%d", index);
		}

		public Builder percentX(float value){
			this.percentX = value;
			return this;
		}

		public Builder percentY(float value){
			this.percentY = value;
			return this;
		}

		public Builder tagColor(int color) {
			this.tagColor = color;
			return this;
		}

		public Builder textSize(int size){
			this.textSize = size;
			return this;
		}

		public Builder tagLabel(String tagLabel){
			this.tagLabel = tagLabel;
			return this;
		}

		public UserTagView build(){
			// Uses the one-argument constructor, so no XML attributes apply. The tag keeps the
			// black background and the 20-pixel touch padding.
			UserTagView view = new UserTagView(context);
			view.setTagText(tagLabel);
			view.setTagTextColor(tagColor);
			view.setPercentX(percentX);
			view.setPercentY(percentY);
			if (textSize > 0) {
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
			return view;
		}

	}


}

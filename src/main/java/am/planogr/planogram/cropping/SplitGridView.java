/*
 * Draws a centred block of rows by cols square cells and shades everything outside it. The
 * computed geometry lives in one Config object, which ImageCroppingLayout reads by reference
 * through getConfig. onSizeChanged and setGridSplit recompute that geometry, while onDraw only
 * reads it.
 */
package am.planogr.planogram.cropping;

import am.planogr.corelib.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SplitGridView extends View {
    private static final String TAG = "SplitGridView";

    private Paint strokePaint;
    private Paint outsidePaint;

    private int paintColor = 0xFFFFFFF;
    private int paintAlpha = 200;
    private int paintStroke = 3;

    private Config config;

    public SplitGridView(Context context) {
        super(context);
        init(context, null);
    }

    public SplitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SplitGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads style attributes when given: color, an opacity from 0 to 1 scaled to an alpha from 0
     * to 255 and clamped (0.5 gives 127), line thickness, rows and columns. It then builds the
     * line paint and the fill paint for the outside area.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        config = new Config();
        this.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (attrs != null) {
            final TypedArray sgvProperties = context.obtainStyledAttributes(attrs, am.planogr.planogram.R.styleable.SplitGridView);
            paintColor = sgvProperties.getColor(am.planogr.planogram.R.styleable.SplitGridView_split_grid_color, paintColor);
            float gridOpacity = sgvProperties.getFloat(am.planogr.planogram.R.styleable.SplitGridView_split_grid_opacity, 1) * 255;
            if (gridOpacity < 0f)
                gridOpacity = 0f;
            else if (gridOpacity > 255f)
                gridOpacity = 255f;
            paintAlpha = (int) gridOpacity;
            paintStroke = sgvProperties.getDimensionPixelOffset(am.planogr.planogram.R.styleable.SplitGridView_split_grid_thickness, paintStroke);
            // calculateBounds is not run here, so these counts take effect at the first
            // onSizeChanged.
            config.rows = sgvProperties.getInt(am.planogr.planogram.R.styleable.SplitGridView_rows, 1);
            config.cols = sgvProperties.getInt(am.planogr.planogram.R.styleable.SplitGridView_columns, 1);
            sgvProperties.recycle();
        }
        // grid style
        strokePaint = new Paint();
        strokePaint.setColor(paintColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(paintStroke);
        strokePaint.setAlpha(paintAlpha);
        // outside area style
        this.outsidePaint = new Paint();
        this.outsidePaint.setColor(getResources().getColor(am.planogr.planogram.R.color.split_outside_border));
        this.outsidePaint.setAntiAlias(true);
        this.outsidePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        final int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Draws cols+1 vertical and rows+1 horizontal lines spaced one cell apart, then four
     * rectangles covering the area above, below, left and right of the grid.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // drawing the grid
        for (int i = 0; i <= config.cols; i++)
            canvas.drawLine(
                    config.left + (i * config.cellSize),
                    config.top,
                    config.left + (i * config.cellSize),
                    config.bottom,
                    strokePaint
            );
        for (int i = 0; i <= config.rows; i++)
            canvas.drawLine(
                    config.left,
                    config.top + (i * config.cellSize),
                    config.right,
                    config.top + (i * config.cellSize),
                    strokePaint
            );
        // Outside area
        canvas.drawRect(0, 0, config.width, config.top, outsidePaint);
        canvas.drawRect(0, config.bottom, config.width, config.height, outsidePaint);
        canvas.drawRect(0, 0, config.left, config.height, outsidePaint);
        canvas.drawRect(config.right, 0, config.width, config.height, outsidePaint);
    }

    /**
     * The view size is known only here, so the cell geometry is first computed here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.config.width = w;
        this.config.height = h;
        calculateBounds();
    }

    /**
     * Picks the largest square cell that fits both ways and centres the block. It uses integer
     * division throughout. Example: 1000x666 with 3 columns and 2 rows gives cellSize min(333,333)
     * = 333, top 0, bottom 666, left 500-499 = 1, right 999.
     */
    private void calculateBounds() {
        final int centerX = config.width / 2;
        final int centerY = config.height / 2;
        config.cellSize = Math.min(config.width / config.cols, config.height / config.rows);
        config.top = centerY - config.cellSize * config.rows / 2;
        config.bottom = centerY + config.cellSize * config.rows / 2;
        config.left = centerX - config.cellSize * config.cols / 2;
        config.right = centerX + config.cellSize * config.cols / 2;
    }

    /**
     * Changes the fields of the existing Config rather than replacing it, so a reference already
     * taken from getConfig sees the new split.
     */
    public void setGridSplit(int rows, int columns) {
        config.rows = rows;
        config.cols = columns;
        calculateBounds();
        invalidate();
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Mutable grid geometry in view pixels: the view size, the grid's edges, the cell size and the
     * split counts.
     */
    public static class Config {
        public static final int MIN_SPLIT = 1;
        public static final int MAX_SPLIT = 3;

        public int width;
        public int height;
        public int adjustedHeight;
        public int top;
        public int bottom;
        public int left;
        public int right;

        public int rows = 1;
        public int cols = 1;
        public int cellSize;

        /**
         * For example, 2 rows and 3 columns give "2x3".
         */
        public String getSplitter() {
            return (rows + "x" + cols);
        }

        @Override
        public String toString() {
            return (
                    "Width = " + width +
                    "\nHeight = " + height +
                    "\nAdjusted Height = " + adjustedHeight +
                    "\nTop = " + top +
                    "\nBottom = " + bottom +
                    "\nLeft = " + left +
                    "\nRight = " + right +
                    "\nRows = " + rows +
                    "\nColumns = " + cols +
                    "\nCell Size = " + cellSize
                    );
        }
    }
}

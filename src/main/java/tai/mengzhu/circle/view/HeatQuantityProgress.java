/*
 * Draws a circular progress ring: a light grey full circle as the track and, over it, an arc in
 * the primary color that starts at the top and sweeps clockwise in proportion to mProgress /
 * mMaxProgress. setProgressAndMax sets both values and redraws at once. setProgress instead
 * animates mProgress from its current value to the new one over one second, redrawing on each
 * frame. The view measures itself square and insets the ring by the stroke width.
 */
package tai.mengzhu.circle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.ebb.eluyan.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HeatQuantityProgress extends View {

    /**
     * Holds 4 dp until init converts it to pixels; it is then both the stroke width and the inset
     * of the ring's rectangle.
     */
    private int mStrokeWidth = 4;
    private int mMaxProgress = 100;
    private int mProgress = 0;
    private Paint mPaint;
    private Paint mProgressPaint;

    public HeatQuantityProgress(Context context)
    {
        super(context);
        init(context);
    }

    public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context)
    {
        this.mStrokeWidth = QMUIDisplayHelper.dp2px(context, mStrokeWidth);

        this.mPaint = new Paint();
        this.mPaint.setColor(Color.parseColor("#F2F2F2"));
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setAntiAlias(true);
        // Round caps give both ends of the progress arc rounded tips.
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeWidth(mStrokeWidth);

        this.mProgressPaint = new Paint();
        this.mProgressPaint.setColor(getResources().getColor(R.color.colorPrimary));
        this.mProgressPaint.setStyle(Paint.Style.STROKE);
        this.mProgressPaint.setAntiAlias(true);
        this.mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mProgressPaint.setStrokeWidth(mStrokeWidth);
    }

    public void setProgressAndMax(int max, int progress)
    {
        this.mMaxProgress = max;
        this.mProgress = progress;

        this.invalidate();
    }

    public void setProgress(int progress)
    {
        // Each call starts a fresh decelerating animator from the value currently shown; earlier
        // animators are not cancelled here.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mProgress, progress);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(this::onProgressAnimUpdate);
        valueAnimator.start();
    }

    private void onProgressAnimUpdate(ValueAnimator animation)
    {
        mProgress = (int) animation.getAnimatedValue();
        invalidate();
    }

    private void drawProgress(Canvas canvas)
    {
        // Insetting by the stroke width keeps the stroke, which straddles the oval's edge, inside
        // the view.
        RectF rect = new RectF(this.mStrokeWidth, this.mStrokeWidth, getWidth() - this.mStrokeWidth, getHeight() - this.mStrokeWidth);

        canvas.drawArc(rect,0,360, false, this.mPaint);
        // 270 degrees is 12 o'clock on Android's clockwise angle scale; with max 100 and progress
        // 25 the sweep is 360 / 100 * 25 = 90 degrees, ending at 3 o'clock.
        canvas.drawArc(rect,270, (float)360 / mMaxProgress * mProgress, false, this.mProgressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED);
        int size2 = View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.UNSPECIFIED);

        int min = Math.min(size, size2);

        // Both sides take the smaller value, so the ring stays circular in a non-square slot.
        this.setMeasuredDimension(min, min);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawProgress(canvas);
    }
}

/*
 * Horizontal ruler picker that scrolls its ticks under a fixed centre indicator and, optionally,
 * shows the value at the indicator with a unit above the ruler. Everything hinges on scrollOffset,
 * the screen x of the minValue tick: drags change it directly, a release either flings it or snaps
 * it, a fling's end requests a snap, and setTargetScale animates it to a chosen value. drawRuler
 * both positions the ticks from scrollOffset and derives currentScale and its text from it, so the
 * reported value changes only when a frame is drawn. One animator field is reused for fling, snap
 * and target moves.
 */
package tai.mengzhu.circle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import tai.mengzhu.circle.R;

public class RulerView extends View {
    // 背景
    private Paint backgroundPaint;
    private int backgroundColor = 0xfffafafa;

    // 刻度
    private Paint minorTickPaint; // 小刻度
    private Paint majorTickPaint; // 大刻度
    private int minorTickColor = 0xffcccccc; // 小刻度颜色
    private int majorTickColor = 0xffaaaaaa; // 大刻度颜色
    private int minorTickLength; // 小刻度长度
    private int majorTickLength; // 大刻度长度
    private int minorTickWidth = 2; // 小刻度宽度
    private int majorTickWidth = 3; // 大刻度宽度
    /**
     * Also the tick count per whole value unit: scaleToX spaces consecutive values tickSpacing *
     * majorTickInterval pixels apart.
     */
    private int majorTickInterval = 10; // 多少个刻度一个大刻度
    private int tickSpacing = 12; // 刻度间距

    // 当前指针
    private Paint indicatorPaint;
    private int indicatorColor = 0xff009466; // 指针颜色
    private int indicatorWidth = 3; // 指针宽度
    private int indicatorHeight; // 指针高度

    // 值
    private Paint majorTextPaint; // 大刻度值
    private Paint valueTextPaint; // 当前值文字
    private Paint unitTextPaint; // 当前值单位文字
    private int majorTextColor = 0xff0e0e0e; // 大刻度值颜色
    private int valueTextColor = 0xff009466; // 当前值文字颜色
    private int unitTextColor = 0xff009466; // 当前值单位文字颜色
    private Rect valueTextBounds;
    private Rect majorTextBounds;
    private Rect unitTextBounds;
    private int valueTextSize = 16;
    private int majorTextSize = 12;
    private int unitTextSize = 12;
    private String unit = "kg";

    /**
     * Recomputed in drawRuler on every frame from scrollOffset, in displayed units (already
     * multiplied by scale); 50 holds only until the first draw.
     */
    public float currentScale = 50f; // 当前刻度位置,默认50kg
    private String currentText = currentScale + ""; // 当前显示的刻度值
    private int minValue = 0;
    /**
     * Internal units; the first draw scrolls to it and then sets it to -1 so later draws leave the
     * position alone.
     */
    private float initialValue = 50f;
    private int maxScale = 200;

    // 宽高
    private int viewWidth;
    private int viewHeight;
    private int rulerHeight = 50;
    /**
     * Computed from the pre-conversion 50, so it starts as 12 and initDimensions then scales it
     * like the other dp values.
     */
    private int verticalPadding = rulerHeight / 4;
    /**
     * Ratio between displayed numbers and internal units: min, initial, max and target values are
     * divided by it on the way in, and labels and currentScale are multiplied by it on the way
     * out. With scale 10, a max of 2000 is stored as 200.
     */
    private int scale = 1;

    private boolean showValueText = true;

    private RectF backgroundRect;

    // 手势相关
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Clamping keeps it between viewWidth / 2, where minValue sits under the indicator, and
     * scaleToX(maxScale), where maxScale does.
     */
    private float scrollOffset = 0; // 每次移动的距离
    /**
     * Offset a new drag starts from; updated at ACTION_UP and on every animation frame, so a drag
     * after a fling continues from where the fling left off.
     */
    private float savedOffset = 0; // 保存上次的移动距离
    /**
     * Set by a slow release or a finished fling; the next draw with an idle animator starts the
     * snap and clears it.
     */
    private boolean snapPending = false; // 是否自动吸附到某个点

    //背景是否为圆角背景
    private boolean roundBackground = true;

    /**
     * Shared by fling, snap and target moves; each new one is created only when the current one is
     * not running, so they do not overlap.
     */
    private ValueAnimator animator; // 顺滑动画
    /**
     * Target in internal units while a jump is pending or running; -1 means none, and the
     * animation's end listener resets it.
     */
    private float targetScale = -1; // 动画最终所在的刻度，默认-1

    public RulerView(Context context)
    {
        super(context);
        initDimensions();
        initPaints();
    }

    /**
     * initDimensions runs first to turn the dp defaults into pixels, readAttributes can then
     * override them, and initPaints configures the paints from the final values; the context-only
     * constructor skips attributes.
     */
    public RulerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initDimensions();
        readAttributes(context, attrs); // 读取自定义属性
        initPaints();
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDimensions();
        readAttributes(context, attrs); // 读取自定义属性
        initPaints();
    }

    // 自定义属性读取
    private void readAttributes(Context context, AttributeSet attrs)
    {
        // Attributes are read by fixed index within the RulerView styleable; an absent one keeps
        // the current default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        rulerHeight = array.getDimensionPixelSize(21, rulerHeight);
        verticalPadding = array.getDimensionPixelSize(22, verticalPadding);
        // scale is read before the min, initial and max values because those are divided by it;
        // min and max use integer division, so with scale 10 a min of 5 becomes 0.
        scale = array.getInt(25, scale);
        majorTickInterval = array.getInt(23, majorTickInterval);
        tickSpacing = array.getDimensionPixelSize(24, tickSpacing);
        minValue = array.getInt(16, minValue) / scale;
        initialValue = array.getFloat(2, initialValue) / scale;
        maxScale = array.getInt(12, maxScale) / scale;
        backgroundColor = array.getColor(1, backgroundColor);
        minorTickColor = array.getColor(30, minorTickColor);
        majorTickColor = array.getColor(14, majorTickColor);
        indicatorColor = array.getColor(4, indicatorColor);
        majorTextColor = array.getColor(26, majorTextColor);
        valueTextColor = array.getColor(19, valueTextColor);
        unitTextColor = array.getColor(36, unitTextColor);
        String tempUnit = unit;
        // getString gives null when the attribute is absent, and TextUtils.isEmpty treats null and
        // empty alike, so the default unit survives.
        unit = array.getString(35);
        if (TextUtils.isEmpty(unit)) {
            unit = tempUnit;
        }
        minorTickWidth = array.getDimensionPixelSize(31, minorTickWidth);
        majorTickWidth = array.getDimensionPixelSize(15, majorTickWidth);
        indicatorWidth = array.getDimensionPixelSize(5, indicatorWidth);
        valueTextSize = array.getDimensionPixelSize(20, valueTextSize);
        majorTextSize = array.getDimensionPixelSize(27, majorTextSize);
        unitTextSize = array.getDimensionPixelSize(37, unitTextSize);
        showValueText = array.getBoolean(29, showValueText);
        roundBackground = array.getBoolean(3, roundBackground);
        array.recycle();
    }

    public void setTargetScale(float targetScale)
    {
        // Converts the displayed value to internal units before the range check; out-of-range
        // requests are dropped without a redraw.
        targetScale = targetScale / scale;
        if (targetScale < minValue) {
            return;
        }

        if (targetScale > maxScale) {
            return;
        }

        this.targetScale = targetScale;

        // The jump itself starts in drawRuler, which needs the measured width for scaleToX.
        invalidate();
    }

    public float getCurrentScale()
    {
        // Displayed units, as of the last draw.
        return this.currentScale;
    }

    private void initPaints()
    {
        // 背景
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 小刻度
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 大刻度
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 指针
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 大刻度值
        majorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 当前值文字
        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 当前值单位文字
        unitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setColor(backgroundColor);
        minorTickPaint.setColor(minorTickColor);
        majorTickPaint.setColor(majorTickColor);
        indicatorPaint.setColor(indicatorColor);
        majorTextPaint.setColor(majorTextColor);
        valueTextPaint.setColor(valueTextColor);
        unitTextPaint.setColor(unitTextColor);

        valueTextPaint.setStyle(Paint.Style.FILL);
        unitTextPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        minorTickPaint.setStyle(Paint.Style.FILL);
        majorTickPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        majorTickPaint.setStrokeCap(Paint.Cap.ROUND);
        minorTickPaint.setStrokeCap(Paint.Cap.ROUND);

        minorTickPaint.setStrokeWidth(minorTickWidth);
        majorTickPaint.setStrokeWidth(majorTickWidth);
        indicatorPaint.setStrokeWidth(indicatorWidth);

        valueTextPaint.setTextSize(valueTextSize);
        unitTextPaint.setTextSize(unitTextSize);
        majorTextPaint.setTextSize(majorTextSize);

        backgroundRect = new RectF();

        valueTextBounds = new Rect();
        majorTextBounds = new Rect();
        unitTextBounds = new Rect();

        valueTextPaint.getTextBounds(currentText, 0, currentText.length(), valueTextBounds);
        // Measures the first character of the initial value text with the unit paint; only the
        // height of these bounds is used, to place the unit's baseline.
        unitTextPaint.getTextBounds(currentText, 0, 1, unitTextBounds);

        // Derived after any attribute override; with a 150 px ruler the minor ticks are 37 px, the
        // major ticks 75 px and the indicator 80 px.
        minorTickLength = rulerHeight / 4;
        majorTickLength = rulerHeight / 2;
        indicatorHeight = rulerHeight / 2 + 5;

        // An idle animator exists from construction so the isRunning checks in fling and drawRuler
        // have an object to query.
        animator = new ValueAnimator();
    }

    private void initDimensions()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Converts the dp defaults to pixels for the screen density, truncating: 12 dp at density
        // 3 gives 36 px. Text sizes use sp, so they follow the font scale.
        rulerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rulerHeight, metrics);
        verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalPadding, metrics);
        tickSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickSpacing, metrics);
        minorTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minorTickWidth, metrics);
        majorTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, majorTickWidth, metrics);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, metrics);
        valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueTextSize, metrics);
        majorTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, majorTextSize, metrics);
        unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, metrics);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // drawRuler must run before drawCurrentValue: it updates currentText and leaves the canvas
        // translated down, which drawCurrentValue then partly undoes.
        drawBackground(canvas);
        drawRuler(canvas);
        drawCurrentValue(canvas, currentText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        switch (modeHeight) {
            case MeasureSpec.EXACTLY:
                // Takes the given height and adds the vertical padding on top of it.
                viewHeight = sizeHeight + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Otherwise the height is the ruler, plus the value text's height when shown, plus
                // verticalPadding above and below.
                sizeHeight = rulerHeight + (showValueText ? valueTextBounds.height() : 0) + verticalPadding * 2;
                viewHeight = sizeHeight + getPaddingTop() + getPaddingBottom();
                break;
        }

        // Width is the offered size plus horizontal padding; viewWidth drives scaleToX and so
        // every offset and value.
        viewWidth = sizeWidth + getPaddingLeft() + getPaddingRight();

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        float eventX = event.getX();
        // Cleared on every event; a release sets it again through fling when the velocity is low.
        snapPending = false;
        // Velocity is computed in pixels per 500 ms before the current event is added, so
        // ACTION_UP reads the velocity up to the previous move.
        velocityTracker.computeCurrentVelocity(500);
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling, snap or jump in progress. end() applies the final value
                // and runs the end listeners before cancel(); the snap that a fling's end asks for
                // is dropped, so the finger holds the ruler.
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                    snapPending = false;
                }
                touchDownX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // The offset follows the finger's distance from the touch-down point, added to the
                // offset saved at the last release or animation frame, and is then clamped so the
                // ruler stops with minValue or maxScale under the indicator.
                scrollOffset = eventX - touchDownX + savedOffset;

                // 滑动范围限制
                if (scrollOffset >= viewWidth / 2f) {
                    scrollOffset = viewWidth / 2f;
                } else if (scrollOffset <= scaleToX(maxScale)) {
                    scrollOffset = scaleToX(maxScale);
                }
                break;
            case MotionEvent.ACTION_UP:
                savedOffset = scrollOffset; // 保存上次停留的位置
                // Truncated to int before fling decides between a snap and an inertial slide.
                fling((int) velocityTracker.getXVelocity());
                velocityTracker.clear();
                break;
        }

        // Every event redraws and is reported as handled, so the view keeps receiving the rest of
        // the gesture.
        invalidate();
        return true;
    }

    /**
     * 顺滑动画更新回调
     *
     * @param animation 动画
     */
    private void onFlingAnimUpdate(ValueAnimator animation)
    {
        int value = (int) animation.getAnimatedValue();
        // The animated value runs from 0 toward velocity / 20, and each frame adds the current
        // value rather than the change since the last frame, so the slide covers more than
        // velocity / 20 pixels.
        scrollOffset += value;
        if (scrollOffset >= viewWidth / 2f) {
            scrollOffset = viewWidth / 2f;
        } else if (scrollOffset <= scaleToX(maxScale)) {
            scrollOffset = scaleToX(maxScale);
        }
        // Saving each frame lets a drag that interrupts the fling continue from here.
        savedOffset = scrollOffset;

        invalidate();
    }

    /**
     * 更新动画回调，保存偏移量，更新view
     *
     * @param animation 顺滑动画
     */
    private void onTargetAnimUpdate(ValueAnimator animation)
    {
        float offset = (float) animation.getAnimatedValue();
        // Target and snap frames set the absolute offset, unlike fling frames, which add to it.
        scrollOffset = offset;
        savedOffset = offset;
        invalidate();
    }

    private void onSnapAnimUpdate(ValueAnimator animation)
    {
        float offset = (float) animation.getAnimatedValue();
        scrollOffset = offset;
        savedOffset = offset;
        invalidate();
    }

    private float touchDownX;

    /**
     * 绘制指针尺
     *
     * @param canvas 画布
     */
    private void drawRuler(Canvas canvas)
    {
        // Moves the ruler below the value text; this translation is not restored, and
        // drawCurrentValue offsets from it.
        canvas.translate(0, verticalPadding + (showValueText ? valueTextBounds.height() : 0));
        // Positioned at draw time because scaleToX needs viewWidth from measurement.
        if (initialValue != -1) {
            scrollOffset = scaleToX(initialValue);
            savedOffset = scrollOffset;
            initialValue = -1;
        }

        // While a target is set, every draw re-saves the offset, but a new animator starts only
        // when none is running; it runs from the current value's offset to the target's and clears
        // targetScale on end.
        if (targetScale != -1) {
            savedOffset = scrollOffset;
            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(scaleToX(currentScale / scale), scaleToX(targetScale));
                animator.addUpdateListener(this::onTargetAnimUpdate);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        targetScale = -1;
                    }
                });
                // Duration in ms is the pixel distance divided by 100: a 3600 px jump (ten values
                // with 36 px ticks and interval 10) takes 36 ms.
                animator.setDuration((long) Math.abs((scaleToX(targetScale) - scaleToX(currentScale / scale)) / 100));
                animator.start();
            }
        }

        // 刻度的索引i
        int i = -(int) (scrollOffset / tickSpacing);
        float tickToTranslate = scrollOffset % tickSpacing;
        canvas.save();
        if (snapPending) {
            // 自动吸附刻度，移动距离
            float sub = 0;
            // t is how far the nearest tick to the right of the indicator lies past it, folded
            // into (0, tickSpacing]. With width 1000, spacing 36 and scrollOffset -17490: 500 % 36
            // = 32, (-17490 - 32) % 36 = -26, folded to 10, and that tick sits at 510.
            float t = (scrollOffset - viewWidth / 2f % tickSpacing) % tickSpacing;
            // 向右滑动时处理
            if (t <= 0) {
                t = tickSpacing - Math.abs(t);
            }
            int left = (int) Math.abs(t);
            int right = (int) (tickSpacing - Math.abs(t));
            // If that tick is within half a spacing, the ruler shifts left by t to bring it under
            // the indicator; otherwise it shifts right by the remainder to bring the left tick
            // there. Here 10 <= 18, so the target is -17500, which puts value 50 exactly under the
            // indicator.
            sub = t <= tickSpacing / 2f ? scrollOffset - left : scrollOffset + right;
            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(scrollOffset, sub);
                animator.addUpdateListener(this::onSnapAnimUpdate);
                animator.setDuration(300);
                animator.start();
                // Cleared only once the snap has actually started; otherwise a later draw retries
                // it.
                snapPending = false;
            }
            // 重新计算刻度索引与开始绘制的位置
            i = -(int) (scrollOffset / tickSpacing);
            tickToTranslate = scrollOffset % tickSpacing;
        }
        canvas.translate(tickToTranslate, 0);

        // Inverse of scaleToX, rounded half-up to one decimal: width 1000, spacing 36, interval
        // 10, minValue 0, scale 1 and offset -17500 give (500 + 17500) / 360 = 50, shown as
        // "50.0".
        BigDecimal bd1 = new BigDecimal(((viewWidth / 2f - scrollOffset) / (tickSpacing * majorTickInterval) + minValue) * scale);
        currentScale = bd1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        currentText = currentScale + "";

        // One tick per spacing across the width; the canvas is translated after each tick, so
        // every tick is drawn at x = 0.
        for (int x = 0; x < viewWidth; x += tickSpacing) {
            // 控制刻度边缘位置绘制
            if (i % majorTickInterval == 0) {
                // 限制刻度绘制范围为minValue~maxScale
                if (scrollOffset >= 0 && x < scrollOffset - tickSpacing || viewWidth / 2f - x <= (scaleToX(maxScale + 1) - scrollOffset)) {
                    // Ticks outside minValue..maxScale only print a message. The left bound
                    // applies only while scrollOffset is not negative, and the major test allows
                    // one extra spacing on the left and uses maxScale + 1 on the right.
                    System.out.println("滑出范围");
                } else {
                    float startY = 0;
                    canvas.drawLine(0, startY, 0, startY + majorTickLength, majorTickPaint);
                    // The label uses integer division of the index and is centred on the tick:
                    // index 500 with interval 10, minValue 0 and scale 1 reads 50.
                    majorTextPaint.getTextBounds(((i / majorTickInterval + minValue) * scale) + "", 0, (((i / majorTickInterval + minValue) * scale) + "").length(), majorTextBounds);
                    canvas.drawText(((i / majorTickInterval + minValue) * scale) + "",
                            -majorTextBounds.width() / 2f,
                            startY + indicatorHeight + (rulerHeight - indicatorHeight) / 2f + majorTextBounds.height(), majorTextPaint);
                }
            } else {
                // 限制刻度绘制范围为minValue~maxScale
                if (scrollOffset >= 0 && x < scrollOffset || (viewWidth / 2f - x) < (scaleToX(maxScale) - scrollOffset)) {
                    System.out.println("滑出范围");
                } else {
                    float startY = 0;
                    canvas.drawLine(0, startY, 0, startY + minorTickLength, minorTickPaint);
                }
            }
            canvas.translate(tickSpacing, 0);
            i++;
        }
        canvas.restore();
        // Drawn after restore, so the indicator sits at the view's centre regardless of the tick
        // translation, though still below the value text.
        canvas.drawLine(viewWidth / 2f, 0, viewWidth / 2f, indicatorHeight, indicatorPaint);
    }

    // 刻度坐标和实际距离坐标转换
    private float scaleToX(float scale)
    {
        // Returns the scrollOffset that puts the given internal value under the indicator; with
        // width 1000, spacing 36, interval 10 and minValue 0, value 50 gives 500 - 360 * 50 =
        // -17500.
        return (viewWidth / 2f) - tickSpacing * majorTickInterval * (scale - minValue);
    }

    private void drawCurrentValue(Canvas canvas, String text)
    {
        if (!showValueText) {
            return;
        }

        // This upward shift uses the same stale text bounds as drawRuler's downward shift, so the
        // net offset from the top is verticalPadding / 2; the bounds are re-measured only
        // afterwards.
        canvas.translate(0, -valueTextBounds.height() - verticalPadding / 2f);
        valueTextPaint.getTextBounds(text, 0, text.length(), valueTextBounds);
        canvas.drawText(text, (viewWidth / 2f) - valueTextBounds.width() / 2f, valueTextBounds.height(), valueTextPaint);
        // The unit starts 10 px right of the value text, computed with integer division.
        canvas.drawText(unit, (viewWidth / 2) + valueTextBounds.width() / 2 + 10, unitTextBounds.height() + 2, unitTextPaint);
    }

    private void drawBackground(Canvas canvas)
    {
        backgroundRect.set(0, 0, viewWidth, viewHeight);

        if (roundBackground) {
            // Corner radius is 10 px.
            canvas.drawRoundRect(backgroundRect, 10, 10, backgroundPaint);
        } else {
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
    }

    private void fling(int velocity)
    {
        // Below 50 px per 500 ms in either direction, the release only snaps.
        if (Math.abs(velocity) < 50) {
            snapPending = true;
            return;
        }
        // With an animation already running, this release neither slides nor snaps.
        if (animator.isRunning()) {
            return;
        }
        // 快速滑动后的惯性动画
        animator = ValueAnimator.ofInt(0, velocity / 20)
                .setDuration(Math.abs(velocity / 10));
        // The slide runs from 0 to velocity / 20 over |velocity / 10| ms, so 2000 gives 0..100
        // over 200 ms; the sign carries the direction.
        animator.setInterpolator(new DecelerateInterpolator()); // 减速
        animator.addUpdateListener(this::onFlingAnimUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                snapPending = true; // 惯性滑动结束后吸附到最近的刻度
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 设置指针尺最大显示值
     * @param maxScale
     */
    public void setMaxScale(int maxScale)
    {
        // Converted to internal units; no redraw is requested, so the new limit applies on the
        // next draw or touch.
        this.maxScale = maxScale / scale;
    }

    /**
     * 设置单位
     * @param unit
     */
    public void setUnit(String unit)
    {
        // No redraw is requested here; the new unit appears on the next draw.
        this.unit = unit;
    }
}

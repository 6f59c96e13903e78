/*
 * Checks RulerView and HeatQuantityProgress by drawing them, at an exact 1000 by 200 size, onto a
 * RecordingCanvas that keeps the text and arcs drawn. Animations move on as the main looper's
 * clock is advanced between frames, and touches are dispatched as hand-made MotionEvents.
 * RulerView's attributes are read back from its private fields by reflection.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.view.HeatQuantityProgress;
import tai.mengzhu.circle.view.RulerView;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * A bare Activity hosts the views; JUnit builds a new test instance per test, so each test
     * gets its own.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records the text and arcs a view draws. */
    private static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<float[]> arcs = new ArrayList<>();

        RecordingCanvas() {
            // The bitmap gives the canvas a surface; the two overrides below record their calls
            // instead of drawing, while other calls draw normally.
            super(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            // Start angle, sweep and colour share one float array, so the colour is later compared
            // as a float.
            arcs.add(new float[]{startAngle, sweepAngle, paint.getColor()});
        }
    }

    private static RecordingCanvas draw(View view) {
        // A fresh canvas on each call means its lists hold only what this one frame drew.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    /** Draws frame after frame for a second, as the screen does while the view animates. */
    private static RecordingCanvas settle(View view) {
        // Twenty frames 50 ms apart give animations one second, with a draw before each step so
        // any state the view moves forward while drawing keeps pace; the last draw is the one
        // returned.
        for (int frame = 0; frame < 20; frame++) {
            draw(view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return draw(view);
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so each name must be a field
        // declared in RulerView itself.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // A single MOVE after 1000 ms and an UP after another 1000 ms, all at y 50, make a slow
        // drag, unlike the quick one in the fling test.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void rulerViewTakesEachAttributeOfItsLayout() throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rulerBackgroundColor, "#010101")
                .addAttribute(R.attr.rulerInitialValue, "300")
                .addAttribute(R.attr.rulerRoundBackground, "false")
                .addAttribute(R.attr.rulerIndicatorColor, "#040404")
                .addAttribute(R.attr.rulerIndicatorWidth, "5px")
                .addAttribute(R.attr.rulerMaxValue, "1200")
                .addAttribute(R.attr.rulerMajorTickColor, "#141414")
                .addAttribute(R.attr.rulerMajorTickWidth, "15px")
                .addAttribute(R.attr.rulerMinValue, "160")
                .addAttribute(R.attr.rulerValueTextColor, "#191919")
                .addAttribute(R.attr.rulerValueTextSize, "20px")
                .addAttribute(R.attr.rulerHeight, "21px")
                .addAttribute(R.attr.rulerVerticalPadding, "22px")
                .addAttribute(R.attr.rulerMajorTickInterval, "23")
                .addAttribute(R.attr.rulerTickSpacing, "24px")
                .addAttribute(R.attr.rulerScale, "10")
                .addAttribute(R.attr.rulerMajorTextColor, "#262626")
                .addAttribute(R.attr.rulerMajorTextSize, "27px")
                .addAttribute(R.attr.rulerShowValueText, "false")
                .addAttribute(R.attr.rulerMinorTickColor, "#303030")
                .addAttribute(R.attr.rulerMinorTickWidth, "31px")
                .addAttribute(R.attr.rulerUnit, "cm")
                .addAttribute(R.attr.rulerUnitTextColor, "#363636")
                .addAttribute(R.attr.rulerUnitTextSize, "37px")
                .build();
        RulerView ruler = new RulerView(activity, attrs);
        // Value attributes are divided by rulerScale 10: initialValue 300 becomes 30f, maxValue
        // 1200 becomes maxScale 120 and minValue 160 becomes 16. Colours given as #rrggbb come
        // back opaque, and px sizes stay as written at any density.
        Object[][] expected = {
                {"backgroundColor", 0xff010101}, {"initialValue", 30f}, {"roundBackground", false},
                {"indicatorColor", 0xff040404}, {"indicatorWidth", 5}, {"maxScale", 120},
                {"majorTickColor", 0xff141414}, {"majorTickWidth", 15}, {"minValue", 16},
                {"valueTextColor", 0xff191919}, {"valueTextSize", 20}, {"rulerHeight", 21},
                {"verticalPadding", 22}, {"majorTickInterval", 23}, {"tickSpacing", 24}, {"scale", 10},
                {"majorTextColor", 0xff262626}, {"majorTextSize", 27}, {"showValueText", false},
                {"minorTickColor", 0xff303030}, {"minorTickWidth", 31}, {"unit", "cm"},
                {"unitTextColor", 0xff363636}, {"unitTextSize", 37}};
        for (Object[] attribute : expected) {
            // assertEquals compares the boxed values with equals, so each field must have the
            // exact type given above (an Integer 5 never equals a Float 5f); the message names the
            // failing attribute.
            assertEquals((String) attribute[0], attribute[1], field(ruler, (String) attribute[0]));
        }
    }

    @Test
    public void rulerViewFollowsDragsAndTargetsWithinItsRange() {
        // Without attributes the ruler starts on the value 50.
        RulerView ruler = new RulerView(activity, null);
        activity.setContentView(ruler);
        draw(ruler);
        assertEquals(50f, ruler.getCurrentScale(), 0);

        // One value is tickSpacing * majorTickInterval = 120 px at this density.
        drag(ruler, 500, 380);
        // Dragging from 500 to 380 is 120 px leftwards, one value up from 50 to 51, drawn as 51.0
        // next to the unit kg.
        RecordingCanvas canvas = settle(ruler);
        assertEquals(51f, ruler.getCurrentScale(), 0);
        assertTrue(canvas.texts.contains("51.0"));
        assertTrue(canvas.texts.contains("kg"));

        // A target inside the range is animated to and settles on 80.
        ruler.setTargetScale(80);
        settle(ruler);
        assertEquals(80f, ruler.getCurrentScale(), 0);
        // Both targets lie outside the range and are ignored, leaving 80.
        ruler.setTargetScale(201);
        ruler.setTargetScale(-1);
        settle(ruler);
        assertEquals(80f, ruler.getCurrentScale(), 0);

        ruler.setMaxScale(90);
        ruler.setUnit("cm");
        // From 990 to -3000 is 3990 px, about 33.25 values, which would carry 80 past 113; the new
        // maximum holds it at 90, and the new unit is drawn.
        drag(ruler, 990, -3000);
        canvas = settle(ruler);
        assertEquals(90f, ruler.getCurrentScale(), 0);
        assertTrue(canvas.texts.contains("cm"));
    }

    @Test
    public void rulerViewWithAScaleTakesDisplayValues() {
        // Attribute values are divided by rulerScale 10, but setMaxScale, setTargetScale and
        // getCurrentScale work in the values shown: the ruler starts on 50 and reaches 900 and
        // 1000.
        RulerView ruler = new RulerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rulerScale, "10").build());
        activity.setContentView(ruler);
        draw(ruler);
        assertEquals(50f, ruler.getCurrentScale(), 0);

        // The jump starts from where the ruler stands.
        ruler.setMaxScale(1000);
        // Right after the target is set a single draw still reads 50, because the jump animates
        // from the current value instead of landing at once.
        ruler.setTargetScale(900);
        draw(ruler);
        assertEquals(50f, ruler.getCurrentScale(), 0);
        settle(ruler);
        assertEquals(900f, ruler.getCurrentScale(), 0);

        // The long drag is clamped at the new maximum of 1000.
        drag(ruler, 990, -3000);
        settle(ruler);
        assertEquals(1000f, ruler.getCurrentScale(), 0);
    }

    @Test
    public void rulerViewTouchedDuringAFlingFollowsTheFinger() throws Exception {
        RulerView ruler = new RulerView(activity, null);
        activity.setContentView(ruler);
        draw(ruler);
        long now = SystemClock.uptimeMillis();
        // Moving 400 px in 50 ms and then lifting is fast enough to leave the fling animator
        // running.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 50, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 500, 50, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 500, 50, 0));
        assertTrue(((ValueAnimator) field(ruler, "animator")).isRunning());

        // A new DOWN mid-fling, then a draw, fixes the value the finger now holds.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now + 70, now + 70, MotionEvent.ACTION_DOWN, 500, 50, 0));
        draw(ruler);
        float held = ruler.getCurrentScale();
        // The MOVE to 200 is 300 px leftwards, 300 / 120 = 2.5 values, so the result shows the
        // fling stopped and only the finger moved the ruler; no UP follows.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now + 70, now + 1000, MotionEvent.ACTION_MOVE, 200, 50, 0));
        settle(ruler);
        assertEquals(held + 2.5f, ruler.getCurrentScale(), 0.1f);
    }

    @Test
    public void heatQuantityProgressFillsItsRingInThePrimaryColour() {
        HeatQuantityProgress progress = new HeatQuantityProgress(activity);
        // The second arc sweeps 90 degrees, a quarter of the ring, so this call acts as maximum
        // 200 and progress 50.
        progress.setProgressAndMax(200, 50);
        RecordingCanvas canvas = draw(progress);
        int primary = activity.getColor(R.color.colorPrimary);
        // The first arc is the full 360 degree track; the second is the progress, starting at 270
        // degrees, the top of the ring, since Canvas angles run clockwise from three o'clock.
        assertEquals(2, canvas.arcs.size());
        assertEquals(360f, canvas.arcs.get(0)[1], 0);
        assertEquals(270f, canvas.arcs.get(1)[0], 0);
        assertEquals(90f, canvas.arcs.get(1)[1], 0);
        assertEquals((float) primary, canvas.arcs.get(1)[2], 0);

        // Progress 100 of 200 animates to a 180 degree sweep; two seconds of looper time let it
        // finish before this single draw.
        progress.setProgress(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(180f, draw(progress).arcs.get(1)[1], 0);
    }
}

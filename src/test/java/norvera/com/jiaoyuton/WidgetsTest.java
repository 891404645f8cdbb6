/*
 * Tests LoopView, the exam wheel, by building it with ten items on a bare activity and recording
 * every index its listener reports into selected. drag turns a number of items into pixels as a
 * seventh of the wheel's height, moves the finger in four equal steps, lifts it after a pause, and
 * then advances the main looper five seconds so the wheel comes to rest. Slow drags must settle on
 * the nearest item and stop at the ends, while a short, fast drag must fling on to the last item.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norvera.com.jiaoyuton.tool.wheelview.LoopView;
import norvera.com.jiaoyuton.tool.wheelview.OnItemSelectedListener;

/**
 * The exam wheel (LoopView): where a drag or a fling lets it come to rest, and what it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list of reported
     * indexes.
     */
    private final List<Integer> selected = new ArrayList<>();

    private LoopView wheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopView wheel = new LoopView(activity);
        wheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected.add(index);
            }
        });
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        // The wheel starts at index 0, so each drag is counted from the first item.
        wheel.setInitPosition(0);
        wheel.setTextSize(18);
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling the looper lets the wheel be laid out, so drag can read its height and width.
        shadowOf(Looper.getMainLooper()).idle();
        return wheel;
    }

    /** Moves a finger by items * the item height in four steps over millis, lifts it after pause, lets the wheel rest. */
    private void drag(LoopView wheel, float items, long millis, long pause) {
        // The item height is taken as a seventh of the wheel's height.
        float itemHeight = wheel.getHeight() / 7f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Moving the finger up, to a smaller y, turns the wheel toward higher indexes; a
            // negative items value moves it down.
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + millis * step / 4, MotionEvent.ACTION_MOVE,
                    x, y - items * itemHeight * step / 4, 0));
        }
        // The pause between the last move and the lift sets the speed the wheel sees: 500 ms makes
        // a plain drag, while 0 after 40 ms makes a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + millis + pause, MotionEvent.ACTION_UP,
                x, y - items * itemHeight, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void slowDragSettlesOnTheNearestItemAndStopsAtTheEnds() {
        LoopView wheel = wheel();
        // From 0, 2.6 items rounds to 3; 3 - 1.4 = 1.6 rounds to 2; and -20 items from 2 stops at
        // the first item, 0.
        drag(wheel, 2.6f, 2000, 500);
        drag(wheel, -1.4f, 2000, 500);
        drag(wheel, -20, 2000, 500);
        assertEquals(Arrays.asList(3, 2, 0), selected);
    }

    @Test
    public void flingRunsOnAndComesToRestOnTheLastItem() {
        LoopView wheel = wheel();
        // Two items in 40 ms with no pause is a fling, and the wheel runs on past item 2 to rest
        // on the last item, 9.
        drag(wheel, 2, 40, 0);
        assertEquals(Arrays.asList(9), selected);
    }
}

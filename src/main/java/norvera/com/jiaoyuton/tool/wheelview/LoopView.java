/*
 * A scrolling picker that keeps one pixel offset, mScrollY, and draws item i at i*mItemHeight -
 * mScrollY from the centre line. Drags change the offset directly through the gesture detector. A
 * fling, or the snap after a drag, runs mScroller frame by frame through mScrollStep. settled then
 * either snaps to the nearest item or, once aligned, stores that item and reports it.
 */
package norvera.com.jiaoyuton.tool.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: draws its items around the centre one; a drag or a fling settles on the nearest item
 * and reports its index to the listener.
 */
public class LoopView extends View {

    /**
     * Seven item heights make up the preferred view height, so three items show above the centre
     * one and three below it.
     */
    private static final int VISIBLE_ITEMS = 7;

    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelected;
    private int mItemHeight;
    /** Distance in pixels from the first item to the item at the centre line. */
    private int mScrollY;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * Posted once per animation frame while the scroller runs. When the scroller finishes, settled
     * decides whether another snap is needed.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mScrollY = mScroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settled();
            }
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterPaint.setColor(0xff313131);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(0xffafafaf);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffc5c5c5);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress, so the finger takes over from
                // the current offset.
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up. That raises the offset and
                // brings later items to the centre, clamped between the first item and the last.
                mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY + (int) distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The scroller takes the negated velocity because upward flings report a negative
                // velocityY. Its end point is then moved to an item boundary so that the fling
                // stops aligned.
                mScroller.fling(0, mScrollY, 0, (int) -velocityY, 0, 0, 0, maxScroll());
                mScroller.setFinalY(nearestItem(mScroller.getFinalY()) * mItemHeight);
                postOnAnimation(mScrollStep);
                return true;
            }
        });
        // Two quick touches are two taps or drags here, never a double tap.
        mGestureDetector.setOnDoubleTapListener(null);
        // This also sets the item height, so it must run after the paints are set up.
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        // Re-clamps the selection to the new list, e.g. index 5 with 3 items becomes 2. Layout is
        // requested because the width depends on the widest item.
        setInitPosition(mSelected);
        requestLayout();
    }

    public void setInitPosition(int position) {
        // With no items, the inner min gives -1 and the outer max turns it into 0.
        mSelected = Math.max(0, Math.min(position, mItems.size() - 1));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        mCenterPaint.setTextSize(px);
        mOuterPaint.setTextSize(px);
        // E.g. 16 sp at scaled density 2 gives 32 px text and 64 px items.
        mItemHeight = (int) (px * 2);
        mScrollY = mSelected * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int maxScroll() {
        return Math.max(0, mItems.size() - 1) * mItemHeight;
    }

    private int nearestItem(int scrollY) {
        // Rounds to the closer item, e.g. with 64 px items, 95 gives 1 and 100 gives 2, then
        // clamps the result to the list.
        int index = Math.round((float) scrollY / mItemHeight);
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    /** Moves to the nearest item if the wheel stopped between two, else reports the item. */
    private void settled() {
        int target = nearestItem(mScrollY) * mItemHeight;
        if (target != mScrollY) {
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY);
            postOnAnimation(mScrollStep);
            return;
        }
        // This is also reached after a tap without movement, so the listener can get the same
        // index again.
        mSelected = nearestItem(mScrollY);
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(mSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel declines the touch, letting it reach views behind it.
        if (mItems.isEmpty()) {
            return false;
        }
        // The detector runs first so that an up event ending a fling has already started the
        // scroller. The check below then leaves settling to mScrollStep.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling keeps the scroller running and settles when it stops.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settled();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mCenterPaint.measureText(item));
        }
        // Adds one item height of margin on each side of the widest text.
        int width = (int) textWidth + mItemHeight * 2 + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        // Offset from the centre line to the text baseline that centres the text vertically.
        float baseline = -(mCenterPaint.ascent() + mCenterPaint.descent()) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            // Only an item within half an item height of the centre uses the dark paint.
            Paint paint = Math.abs(y - centerY) < mItemHeight / 2f ? mCenterPaint : mOuterPaint;
            canvas.drawText(mItems.get(i), centerX, y + baseline, paint);
        }
    }
}

/*
 * setImgUrlData copies the list, shows the first picture and starts a self-reposting runnable.
 * Every three seconds, the runnable loads the next URL with Picasso and wraps round to the first
 * after the last. mPosition is shared between that runnable and the click listener, so a tap
 * reports the index of the picture shown last. Detaching from the window removes the pending roll.
 */
package norvera.com.jiaoyuton.tool.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: shows the pictures of setImgUrlData one after another, rolling on by itself, and reports a
 * tap with the position of the picture shown.
 */
public class RollHeaderView extends ImageView {

    private static final long ROLL_DELAY = 3000;

    private List<String> mImgUrls = new ArrayList<>();
    private int mPosition;
    private HeaderViewClickListener mListener;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the index, e.g. with 3 URLs, position 2 goes to 0.
            show((mPosition + 1) % mImgUrls.size());
            postDelayed(this, ROLL_DELAY);
        }
    };

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    public RollHeaderView(Context context) {
        this(context, null);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mImgUrls.isEmpty()) {
                    mListener.HeaderViewClick(mPosition);
                }
            }
        });
    }

    public void setImgUrlData(List<String> imgUrls) {
        mImgUrls = new ArrayList<>(imgUrls);
        // Removing a pending roll first stops two chains from running at once after a second call.
        // An empty list just stops rolling and leaves the last picture in place.
        removeCallbacks(mRoll);
        if (mImgUrls.isEmpty()) {
            return;
        }
        show(0);
        postDelayed(mRoll, ROLL_DELAY);
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        mListener = listener;
    }

    private void show(int position) {
        mPosition = position;
        Picasso.with(getContext()).load(mImgUrls.get(position)).into(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }
}

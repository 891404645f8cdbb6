/*
 * Supplies attendance-count cells to a list or grid: each cell inflates item_attecount, then gets
 * its background resource and two texts from an AtteCountEntity. The list is handed over through
 * setList after construction and is held by reference, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import java.util.List;

/**
 * @function 考勤统计：每格一个次数和名称，各有自己的背景
 */
public class AtteCountAdapter extends BaseAdapter {
    private Context mContext;
    private List<AtteCountEntity> list;

    /**
     * setList has to be called before the adapter is attached, because getCount reads the list
     * directly.
     */
    public AtteCountAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<AtteCountEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is; the background and both texts are set below every
        // time, so no values from an earlier row remain.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_attecount, viewGroup, false);
        }
        AtteCountEntity entity = list.get(i);
        view.setBackgroundResource(entity.getBgcolor());
        ((TextView) view.findViewById(R.id.attecountTv)).setText(entity.getAttecounttv());
        ((TextView) view.findViewById(R.id.atteTv)).setText(entity.getAttetv());
        return view;
    }
}

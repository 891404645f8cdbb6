/*
 * Shows a list of SortModel rows, reusing row views, and puts the group letter above the first row
 * of each group. A row's group is the upper-cased first character of its sortLetters. A header
 * shows only on the first matching row in a scan from the top, so the list must be sorted, e.g.
 * with PinyinComparator, for each group's rows to sit together.
 */
package norvera.com.jiaoyuton.tool.addressbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import java.util.List;

/**
 * 通讯录列表的适配器：每一行显示联系人名字，每个字母分组的第一行上方显示该字母
 */
public class SortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时，调用此方法来更新ListView
     */
    public void updateListView(List<SortModel> list) {
        // The adapter keeps the caller's list itself, so later changes to that list show on the
        // next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_addressbook, parent, false);
        }
        TextView catalog = (TextView) view.findViewById(R.id.catalog);
        TextView title = (TextView) view.findViewById(R.id.title);
        SortModel sortModel = list.get(position);
        int section = getSectionForPosition(position);
        // 该分组的第一行显示分组字母
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            // The section is a char value, so the cast gives the letter back, e.g. the value of
            // 'Z' shows "Z".
            catalog.setText(String.valueOf((char) section));
        } else {
            catalog.setVisibility(View.GONE);
        }
        title.setText(sortModel.getName());
        return view;
    }

    /**
     * 根据位置得到分组字母（大写）的char值
     */
    private int getSectionForPosition(int position) {
        // An empty sortLetters makes charAt throw; a null one throws at toUpperCase.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /**
     * 根据分组字母（大写）的char值得到该字母第一次出现的位置，没有这个字母时为-1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan on every call, so each getView walks the list from the top to the
        // row's group.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }
}

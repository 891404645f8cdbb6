/*
 * Feeds a list widget with SchoolEntity rows. The caller replaces the whole list through setList
 * and must then notify the adapter itself, because setList does not call notifyDataSetChanged.
 */
package norvera.com.jiaoyuton.main.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 学校列表，每行显示学校名字
 */
public class SchoolAdapter extends BaseAdapter {
    private List<SchoolEntity> list = new ArrayList<>();

    /**
     * Stores the caller's list itself rather than a copy, so changes to that list appear after the
     * next refresh.
     */
    public void setList(List<SchoolEntity> list) {
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is passed in; attachToRoot is false because the
            // list view adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.schoolnametv)).setText(list.get(position).getSchool());
        return convertView;
    }
}

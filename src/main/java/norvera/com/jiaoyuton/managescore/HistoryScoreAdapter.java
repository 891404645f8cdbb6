/*
 * Turns a list of ExamEntity into item_historyscore rows that show the exam name; the data comes
 * in through setList.
 */
package norvera.com.jiaoyuton.managescore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import java.util.List;

/**
 * 考试列表适配器: one row an exam, showing its KsName. setList must be called before the adapter is attached.
 */
public class HistoryScoreAdapter extends BaseAdapter {

    /**
     * Has no default value, unlike SchoolAdapter's empty list, so getCount throws
     * NullPointerException while this is still null.
     */
    private List<ExamEntity> list;

    public void setList(List<ExamEntity> list) {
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
        // Reuses convertView when the list view passes one back and inflates item_historyscore
        // only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historyscore, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.examNameTv)).setText(list.get(position).getKsName());
        return convertView;
    }
}

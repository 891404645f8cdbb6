/*
 * Generic adapter for any AuditParam subtype, used as the base of the Grade, Model and School
 * adapters; getItem is typed T, so callers get the row without a cast.
 */
package norvera.com.jiaoyuton.managescore.weakapply.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 申请参数下拉框的适配器，每行显示 AuditName；getItem 返回该行的参数
 */
public class AuditParamAdapter<T extends AuditParam> extends BaseAdapter {
    /**
     * Starts empty, so the adapter shows no rows until setList is called; setList keeps the
     * caller's list itself rather than a copy.
     */
    private List<T> list = new ArrayList<>();

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so for each position only the text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auditparam, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.auditnametv)).setText(list.get(position).getAuditName());
        return convertView;
    }
}

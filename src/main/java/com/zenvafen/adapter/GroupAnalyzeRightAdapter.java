/*
 * Fills the right-hand list of the group analysis screen with seven text fields from each
 * DiagnosegroupModel in the list passed to the constructor. The list view asks getCount for the
 * number of rows and then calls getView for each position. getView inflates the row layout only
 * when it is not given a recycled view, and caches the seven TextViews in a ViewHolder kept as the
 * view's tag. Every call then rebinds all seven fields from the model at that position.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.DiagnosegroupModel;

import java.util.List;

/**
 * 组合分析右侧适配器
 * */

public class GroupAnalyzeRightAdapter extends BaseAdapter {
    Context context;
    List<DiagnosegroupModel> list;

    public GroupAnalyzeRightAdapter(Context context,
                                    List<DiagnosegroupModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getView or
        // getItem.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, for example row 3 has id 3, so an id follows a position
        // and not a particular model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse; it is inflated
            // with a null parent, so it is not attached to the list here.
            convertView = LayoutInflater.from(context).inflate( //布局
                    R.layout.activity_groupinformation, null);

            viewHolder = new ViewHolder();
            //在这里找相应的布局控件R.id.日的形式
            viewHolder.textView1 = (TextView) convertView.findViewById(com.calranix.R.id.fund_correlation_name_listview);
            viewHolder.textView2 = (TextView) convertView.findViewById(com.calranix.R.id.gridview_anayle);
            viewHolder.textView3 = (TextView) convertView.findViewById(com.calranix.R.id.performance_show_webview);
            viewHolder.textView4 = (TextView) convertView.findViewById(com.calranix.R.id.textview1);
            viewHolder.textView5 = (TextView) convertView.findViewById(com.calranix.R.id.textview2);
            viewHolder.textView6 = (TextView) convertView.findViewById(com.calranix.R.id.textview3);
            viewHolder.textView7 = (TextView) convertView.findViewById(com.calranix.R.id.textview4);


            // Storing the holder as the tag lets the else branch get the seven TextViews back
            // without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This runs for new and recycled rows alike and overwrites all seven fields, so no text
        // from the row that the view showed before is left.
        DiagnosegroupModel bean = list.get(position);
        viewHolder.textView1.setText(bean.getFund_name());
        viewHolder.textView2.setText(bean.getUnit_net());
        viewHolder.textView3.setText(bean.getFund_type());
        viewHolder.textView4.setText(bean.getFund_manager());
        viewHolder.textView5.setText(bean.getAsset_size());
        viewHolder.textView6.setText(bean.getComp_score());
        viewHolder.textView7.setText(bean.getRatio());

        return convertView;
    }

    /**
     * Caches one row's TextViews; textView1 to textView7 receive fund name, unit net value, fund
     * type, manager, asset size, composite score and ratio, in that order.
     */
    class ViewHolder {
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;

    }
}

/*
 * Fills the left-hand list of the group fixed-investment calculator's data analysis, with one row
 * per GroupFundCountBean showing the fund name and fund code on a coloured row. getView inflates
 * the row layout only when it is not given a recycled view. It then caches the found views in a
 * ViewHolder attached as the view's tag and fills them from the bean at that position.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.GroupFundCountBean;

import java.util.List;

/**
 * 定投计算器组合数据分析左侧列表适配器
 */

public class GroupFundCountDataAnalyzeLeftAdapter extends BaseAdapter {
    List<GroupFundCountBean> list;
    Context context;

    public GroupFundCountDataAnalyzeLeftAdapter(Context context, List<GroupFundCountBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly and a null list
        // throws as soon as the list view asks for its count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow row order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.groupfundadd, null);

            viewHolder = new ViewHolder();

            // These lookups run once per inflated row; recycled rows get their holder back from
            // the tag instead.
            viewHolder.tv_groupcount_fundname = (TextView) convertView.findViewById(com.calranix.R.id.login);
            viewHolder.tv_groupcount_fundcode = (TextView) convertView.findViewById(com.calranix.R.id.daily_test);
            viewHolder.groupfund_linear =  (RelativeLayout) convertView.findViewById(com.calranix.R.id.perfect_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupFundCountBean bean = list.get(position);
        // The background colour is set on every bind, so new and recycled rows look the same.
        viewHolder.groupfund_linear.setBackgroundColor(context.getResources().getColor(R.id.tv_optimization_type));
        // Name and code are rewritten on every call, so a recycled row never shows the previous
        // bean's text.
        viewHolder.tv_groupcount_fundname.setText(bean.getFundName());
        viewHolder.tv_groupcount_fundcode.setText(bean.getFundCode());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_groupcount_fundname;
        TextView tv_groupcount_fundcode;
        View line;
        RelativeLayout groupfund_linear;
    }
}

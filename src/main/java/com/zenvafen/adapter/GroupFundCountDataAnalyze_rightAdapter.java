/*
 * Fills the right-hand list of the fixed-investment calculator's data analysis with six figures
 * from each GroupFundCountBean. getView inflates the row layout only when it is not given a
 * recycled view. It caches the six TextViews in a ViewHolder stored as the view's tag and rebinds
 * all six from the bean at the given position on every call, so recycled rows carry no stale
 * values.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.GroupFundCountBean;

import java.util.List;

/**
 * 定投数据计算器数据分析右侧列表适配器
 *
 */

public class GroupFundCountDataAnalyze_rightAdapter extends BaseAdapter {
    List<GroupFundCountBean> list;
    Context context;

    public GroupFundCountDataAnalyze_rightAdapter(Context context, List<GroupFundCountBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called without a check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.group_expandable, null);

            viewHolder = new ViewHolder();
            //在这里找相应的布局控件R.id.日的形式
            viewHolder.tv_groupcount_cishu = (TextView) convertView.findViewById(com.calranix.R.id.tv_pledge_ransomtime);
            viewHolder.tv_groupcount_ztr = (TextView) convertView.findViewById(com.calranix.R.id.tv_pledge_count);
            viewHolder.tv_groupcount_zsy = (TextView) convertView.findViewById(com.calranix.R.id.ptdt_img);
            viewHolder.tv_groupcount_blzh = (TextView) convertView.findViewById(com.calranix.R.id.ptdt_text);
            viewHolder.tv_groupcount_zsyl = (TextView) convertView.findViewById(com.calranix.R.id.zndt_img);
            viewHolder.tv_groupcount_nhsyl = (TextView) convertView.findViewById(com.calranix.R.id.zndt_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupFundCountBean bean = list.get(position);
        // The values are bound in this order: count of investments, basic amount, total amount,
        // income amount, income rate and yearly income rate. The total amount goes to
        // tv_groupcount_blzh and the income amount to tv_groupcount_zsy, so a field's name does
        // not follow its position in the holder.
        viewHolder.tv_groupcount_cishu.setText(bean.getSetNum());
        viewHolder.tv_groupcount_ztr.setText(bean.getBasicMoney());
        viewHolder.tv_groupcount_blzh.setText(bean.getTotalMoney());
        viewHolder.tv_groupcount_zsy.setText(bean.getIncomeMoney());
        viewHolder.tv_groupcount_zsyl.setText(bean.getIncomeRate());
        viewHolder.tv_groupcount_nhsyl.setText(bean.getYearSetIncomeRate());
        return convertView;
    }

    /**
     * Holds the six TextViews of one row so that getView does not repeat findViewById when a view
     * is recycled.
     */
    public class ViewHolder {
        TextView tv_groupcount_cishu;
        TextView tv_groupcount_ztr;
        TextView tv_groupcount_blzh;
        TextView tv_groupcount_zsy;
        TextView tv_groupcount_zsyl;
        TextView tv_groupcount_nhsyl;
    }
}

/*
 * Lists SingleProductModel entries with period, two rates, profit, amount and collection days, and
 * lets the user delete an entry after confirming in a dialog. getView binds each row through a
 * ViewHolder cached as the row's tag. Every bind gives the delete button a new click listener that
 * holds the position from that call. Confirming removes that index from the shared list and calls
 * notifyDataSetChanged, so the list view asks for the count again and rebinds the rows.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.AlertDialogBase;
import com.jallator.bean.SingleProductModel;

import java.util.List;

/**
 * 单产品适配器
 */
public class GroupProductFragmentAdapter extends BaseAdapter {
    Context context;
    List<SingleProductModel> list;

    public GroupProductFragmentAdapter(Context context, List<SingleProductModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row and no delete button is created.
        return (list == null) ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The position is copied into a final local so that the anonymous listeners below can
        // capture it; each listener keeps the index from the bind that created it.
        final int po = position;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate( //布局
                    R.layout.activity_homeframe, null);
            viewHolder = new ViewHolder();

            viewHolder.tv_deadline = (TextView) convertView.findViewById(com.calranix.R.id.pinglun_list);
            viewHolder.tv_years_yield = (TextView) convertView.findViewById(com.calranix.R.id.quanbu);
            viewHolder.tv_reality_years_yield = (TextView) convertView.findViewById(com.calranix.R.id.seek_bar);
            viewHolder.tv_realization_earnings = (TextView) convertView.findViewById(com.calranix.R.id.bzxxwks_tv);
            viewHolder.tv_money = (TextView) convertView.findViewById(com.calranix.R.id.bzdxwks_tv);
            viewHolder.tv_recruitment_interval = (TextView) convertView.findViewById(com.calranix.R.id.bzbtime_tv);
            viewHolder.btn_delect = (Button) convertView.findViewById(com.calranix.R.id.tv_result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SingleProductModel model = list.get(position);
        viewHolder.tv_deadline.setText(model.getPeriod());
        viewHolder.tv_years_yield.setText(model.getRate0());
        viewHolder.tv_reality_years_yield.setText(model.getRate());
        viewHolder.tv_realization_earnings.setText(model.getProfit());
        // The amount and the days are wrapped in fixed Chinese labels and units; for example, an
        // amount of 5000 is shown as 金额：5000元 and a collection period of 7 as 募集天：7天.
        viewHolder.tv_money.setText("金额：" + model.getAmt() + "元");
        viewHolder.tv_recruitment_interval.setText("募集天：" + model.getMuji() + "天");
        // Setting a new listener on every bind replaces the one from the row this recycled view
        // showed before, so the button always refers to the row it now displays.
        viewHolder.btn_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, and it is shown only after its title,
                // message, both buttons and their listeners are set.
                final AlertDialogBase alertDialogBase = new AlertDialogBase(context, 0.8, -1.0);
                alertDialogBase.setMessage("你确定要删除该基金吗？");
                alertDialogBase.setTitle("提示");
                alertDialogBase.setOK("确定");
                alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
                    @Override
                    public void onBtnClicked() {
                        // The item at the captured index is removed from the list object the
                        // adapter shares with its creator, so that list shrinks as well.
                        // notifyDataSetChanged then makes the list view rebind, which gives each
                        // remaining row a listener with its new index.
                        list.remove(po);
                        notifyDataSetChanged();
                        // The dialog is dismissed only after the list has changed, so it closes on
                        // the updated rows.
                        alertDialogBase.dismiss();
                    }
                });
                alertDialogBase.setCancle("取消");
                alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
                    @Override
                    public void onBtnClicked() {
                        alertDialogBase.dismiss();
                    }
                });
                // Cancelling is turned off, so closing the dialog depends on its two buttons, each
                // of which calls dismiss.
                alertDialogBase.setCancelable(false);
                alertDialogBase.show();
            }
        });
        return convertView;
    }

    /**
     * Caches the six TextViews and the delete button of one row.
     */
    class ViewHolder {
        TextView tv_deadline;
        TextView tv_years_yield;
        TextView tv_reality_years_yield;
        TextView tv_realization_earnings;
        TextView tv_money;
        TextView tv_recruitment_interval;
        Button btn_delect;
    }


}

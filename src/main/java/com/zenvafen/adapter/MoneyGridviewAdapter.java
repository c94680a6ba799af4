/*
 * Shows recharge products in a grid with one highlighted selection. Each cell gets its price
 * suffixed with 元, its amount suffixed with 爱豆, and an activity marker unless active_flag is "0".
 * posi holds the selected index and starts at 0, so the first cell is highlighted until setData
 * moves it. setData(int) changes only the selection and triggers a redraw, which rebinds every
 * visible cell so exactly the cell at posi gets the highlight.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.RechargeProductModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class MoneyGridviewAdapter extends BaseAdapter {
    Context context;
    List<RechargeProductModel> list;
    MyApplication application;
    /**
     * Index of the highlighted cell. A value outside 0..getCount()-1 leaves no cell highlighted.
     */
    int posi = 0;
    ChangeColorUtil changeColorUtil;

    public MoneyGridviewAdapter(Context context, List<RechargeProductModel> list) {
        this.context = context;
        this.list = list;
        application = (MyApplication) context.getApplicationContext();
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is also re-inflated, so the cast below only runs on views
        // that carry a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_pinglun, null);
            holder = new ViewHolder();
            holder.image_bc = (ImageView) convertView.findViewById(R.id.tv_reality_years_yield);
            holder.image_logo = (ImageView) convertView.findViewById(R.id.tv_realization_earnings);
            holder.money_tv = (TextView) convertView.findViewById(R.id.tv_money);
            holder.aidou_tv = (TextView) convertView.findViewById(R.id.tv_recruitment_interval);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only "0" hides the marker; any other value, including an empty string, shows it. A null
        // active_flag throws.
        if (list.get(position).getActive_flag().equals("0")) {
            holder.image_logo.setVisibility(View.GONE);
        } else {
            holder.image_logo.setVisibility(View.VISIBLE);
        }
        // Both branches pass the same fill colour and 5dp value. The selected cell passes 1dp and
        // changeColorUtil.color() as the last two arguments, while the others pass 0 and the fill
        // colour, so only the selected cell looks different.
        if (position == posi) {
            ChangeColorUtil.BitmapDraS(holder.image_bc, context
                            .getResources().getColor(R.color.tv_years_yield),
                    DensityUtil.dip2px(context, 5),
                    DensityUtil.dip2px(context, 1), changeColorUtil.color());
        } else {
            ChangeColorUtil.BitmapDraS(holder.image_bc, context
                            .getResources().getColor(R.color.tv_years_yield),
                    DensityUtil.dip2px(context, 5),
                    0, context.getResources().getColor(R.color.tv_years_yield));

        }
        // For example, p_money "50" and membal "500" show "50元" and "500爱豆".
        holder.money_tv.setText(list.get(position).getP_money() + "元");
        holder.aidou_tv.setText(list.get(position).getMembal() + "爱豆");
        return convertView;
    }

    class ViewHolder {
        ImageView image_logo, image_bc;
        TextView money_tv, aidou_tv;
    }

    /**
     * Despite its name, this leaves the list untouched. It only moves the highlight to the given
     * index and redraws.
     */
    public void setData(int posi) {
        this.posi = posi;
        notifyDataSetChanged();
    }

}

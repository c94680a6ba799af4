/*
 * Shows event warning rows from IncidentWarningModel: the date, the fund short name with its code,
 * the read state, a status icon and the warning text. getView inflates the row layout only when it
 * is not given a recycled view, keeps the found views in a ViewHolder stored as the tag, and
 * rebinds them from the model at that position. Coded string fields are turned into Chinese labels
 * and drawable icons.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.model.IncidentWarningModel;

import java.util.List;

/**
 * 事件列表适配器
 *
 */
public class IncidentWarningAdapter extends BaseAdapter {

    Context context;
    List<IncidentWarningModel> list;

    public IncidentWarningAdapter(Context context, List<IncidentWarningModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so getView and getItem are never reached.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_fundmanage_left_listview_two, null);
            viewHolder = new ViewHolder();
            viewHolder.warn_date = (TextView) convertView.findViewById(com.calranix.R.id.tv_fund_add);
            viewHolder.has_read = (TextView) convertView.findViewById(com.calranix.R.id.tv_client_fundsale);
            viewHolder.fund_short_name = (TextView) convertView.findViewById(com.calranix.R.id.tv_fundcode_fundsale);
            viewHolder.warn_content = (TextView) convertView.findViewById(com.calranix.R.id.tv_fundname_fundsale);
            viewHolder.warn_status_image = (ImageView) convertView.findViewById(com.calranix.R.id.tv_fund_sale);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IncidentWarningModel model = list.get(position);
        viewHolder.warn_date.setText(model.getWarn_date());
        // The code is put in brackets after the short name; for example, short name "ABC" with
        // code "000001" shows as ABC(000001).
        viewHolder.fund_short_name.setText(model.getFund_short_name()
                + "(" + model.getFund_code() + ")");
        // "0" shows 未读 and "1" shows 已读; any other value sets no text, so the view keeps whatever
        // it held. equals is called on the model's value, so has_read must not be null.
        if (model.getHas_read().equals("0")) {
            viewHolder.has_read.setText("未读");
        } else if (model.getHas_read().equals("1")) {
            viewHolder.has_read.setText("已读");
        }
        // Status "1", "2" and "0" each select one drawable, and any other value leaves the image
        // as it was; warn_status must also be non-null here.
        if (model.getWarn_status().equals("1")) {
            viewHolder.warn_status_image.setImageResource(R.drawable.warm);
        } else if (model.getWarn_status().equals("2")) {
            viewHolder.warn_status_image.setImageResource(R.drawable.warn_no);
        } else if (model.getWarn_status().equals("0")) {
            viewHolder.warn_status_image.setImageResource(R.drawable.wangguan_huang);
        }
        // The warning content is bound on every call, whatever the codes above were.
        viewHolder.warn_content.setText(model.getWarn_content());
        return convertView;
    }

    /**
     * Caches one row's four TextViews and the status ImageView.
     */
    class ViewHolder {
        TextView warn_date;
        TextView fund_short_name;
        TextView has_read;
        ImageView warn_status_image;
        TextView warn_content;
    }
}

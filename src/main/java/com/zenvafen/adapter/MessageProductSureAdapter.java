/*
 * Lists product entries from MessageProductSureBean: name with its unit, points, plan, unit, and
 * an optional warm marker. role_type, fixed at construction, decides whether every row shows the
 * extra image. getView inflates and caches child views in a ViewHolder tag, then binds every
 * cached view from the bean at that position.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.MessageProductSureBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MessageProductSureAdapter extends BaseAdapter {
    Context context;
    List<MessageProductSureBean> list;
    ChangeColorUtil changeColorUtil;
    /**
     * Kept as a field rather than a local, so it is overwritten on every getView call and only
     * reflects the most recently bound row.
     */
    ViewHolder holder;
    String role_type;

    public MessageProductSureAdapter(Context context,
                                     List<MessageProductSureBean> list, String role_type) {
        this.context = context;
        this.list = list;
        this.role_type = role_type;
        changeColorUtil = new ChangeColorUtil(context);

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mianfei_kecheng,
                    null);
            holder = new ViewHolder();
            holder.product_name = (TextView) convertView.findViewById(R.id.liyi_rl);
            holder.product_jifen = (TextView) convertView.findViewById(R.id.time_new);
            holder.product_plan = (TextView) convertView
                    .findViewById(R.id.umeng_dialog__grid);
            holder.product_danwei = (TextView) convertView.findViewById(R.id.quxiao);
            holder.warm = (TextView) convertView.findViewById(R.id.jinmi_new_logo);
            holder.imageview = (ImageView) convertView.findViewById(R.id.top_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageProductSureBean bean = list.get(position);
        // The name is followed by the unit in parentheses; for example, name "Gold" and unit "g"
        // give "Gold(g)".
        holder.product_name.setText(bean.getProduct_name() + "("
                + bean.getProduct_danwei() + ")");
        holder.product_jifen.setText(bean.getProduct_jifen());
        // role_type "1" shows the image on every row, and any other value hides it. A null
        // role_type throws on the first bind.
        if (role_type.equals("1")) {
            holder.imageview.setVisibility(View.VISIBLE);
        } else {
            holder.imageview.setVisibility(View.GONE);
        }
        // A null or empty plan shows the "未设置" placeholder instead of blank text.
        if (TextUtils.isEmpty(bean.getProduct_plan())) {
            holder.product_plan.setText("未设置");
        } else {
            holder.product_plan.setText(bean.getProduct_plan());
        }
        // short_term "1" styles the warm view through ChangeColorUtil.change, with an asset name
        // and a drawable, and then shows it. Other values hide it, and a null short_term throws.
        if (bean.getShort_term().equals("1")) {
            changeColorUtil.change(holder.warm, "warm.png",
                    R.drawable.volumn_front);
            holder.warm.setVisibility(View.VISIBLE);
        } else {
            holder.warm.setVisibility(View.GONE);
        }

        holder.product_danwei.setText(bean.getProduct_danwei());

        return convertView;
    }

    class ViewHolder {
        TextView product_name, product_plan, product_danwei, product_jifen, warm;
        ImageView imageview;
    }

}

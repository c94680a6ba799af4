/*
 * Lists performance-ranking products by name, with the unit in brackets when one is present. When
 * the type is "0", it shows a short-term marker for beans whose short_term is "1". The marker's
 * background is a picture loaded through ChangeColorUtil.getPic when the stored preference
 * is_custom equals "1", and a bundled drawable otherwise. reloadData swaps in a new list and asks
 * the list view to rebind.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.List;

/**
 * 绩效列表适配器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JiXiaoListviewAdapter extends BaseAdapter {
    List<PerformancerankingLeftBean> list;
    Context context;
    /**
     * This is compared with "0" in getView, so it must not be null whenever a row is bound.
     */
    String type;
    ChangeColorUtil changeColorUtil;

    public JiXiaoListviewAdapter(Context context, List<PerformancerankingLeftBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which also covers a null passed to reloadData.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate( //布局
                    R.layout.performancesummary, null);

            viewHolder = new ViewHolder();
            //在这里找相应的布局控件R.id.日的形式
            viewHolder.textview_product = (TextView) convertView.findViewById(com.calranix.R.id.textview_four);

            viewHolder.warm = (TextView) convertView.findViewById(com.calranix.R.id.jinmi_new_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PerformancerankingLeftBean bean = list.get(position);
        // TextUtils.isEmpty is true for both null and "", so either one shows only the name; a
        // unit of "万元" turns the name "X" into X(万元).
        if (TextUtils.isEmpty(bean.getUnit())) {
            viewHolder.textview_product.setText(bean.getPro_name());
        } else {
            viewHolder.textview_product.setText(bean.getPro_name() + "(" + bean.getUnit() + ")");
        }
        // Only type "0" touches the marker; for other types its visibility is never set here, so
        // it stays as the view already had it.
        if (type.equals("0")) {
            // equals is called on the bean's value, so short_term must not be null when the type
            // is "0".
            if (bean.getShort_term().equals("1")) {
                // Putting the literal first means a missing preference simply falls through to the
                // bundled drawable.
                if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", context))) {
                    changeiamge("warm", viewHolder.warm);
                } else {
                    viewHolder.warm.setBackground(context.getResources().getDrawable(R.drawable.volumn_front));
                }
                // The marker is made visible after its background is set in either branch; rows
                // that are not short-term hide it with GONE, so they take no space.
                viewHolder.warm.setVisibility(View.VISIBLE);
            } else {
                viewHolder.warm.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    class ViewHolder {
        TextView textview_product;
        TextView warm;
    }

    /**
     * The reference is replaced rather than copied, and notifyDataSetChanged makes the list view
     * ask for the count again and rebind the visible rows.
     */
    public void reloadData(List<PerformancerankingLeftBean> list) {

        this.list = list;

        this.notifyDataSetChanged();
    }

    /**
     * Loads imageName + ".png" through getPic and uses it as the background only when it is not
     * null, sized to the bitmap's own width and height; otherwise the TextView keeps its current
     * background. setBackground exists from API 16 on, which the TargetApi annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) public void changeiamge(String imageName,TextView textview) {

        BitmapDrawable bitmapDrawable_add = new BitmapDrawable(ChangeColorUtil.getPic(
                "" + imageName + ".png"));

        // The bitmap's width and height are read only after this check, so a failed load sets
        // nothing and does not throw.
        if (null != ChangeColorUtil.getPic("" + imageName + ".png")) {
            int width = ChangeColorUtil.getPic("" + imageName + ".png").getWidth();
            int height = ChangeColorUtil.getPic("" + imageName + ".png").getHeight();
            bitmapDrawable_add.setBounds(0, 0, width, height);
            textview.setBackground(bitmapDrawable_add);
        }
    }
}

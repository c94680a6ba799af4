/*
 * Fills grid cells with live entries from LiveListModel: cover image, a live-status badge, title,
 * member number and popularity. getView inflates a cell only when none is recycled, sizes its
 * cover through DensityUtil.grideviewHeight, and caches the child views in a ViewHolder tag. Each
 * bind overwrites every cached view, so recycled cells carry nothing over from their previous
 * item.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LiveGridViewAdapter extends BaseAdapter {
    Context context;
    /**
     * The initial empty list is replaced by the constructor argument. A null argument therefore
     * leaves the field null, and getCount then reports zero cells.
     */
    List<LiveListModel> list = new ArrayList<LiveListModel>();
    ChangeColorUtil changeColorUtil;
    MyApplication application;

    public LiveGridViewAdapter(Context context, List<LiveListModel> list) {
        this.context = context;
        this.list = list;
        application = (MyApplication) context.getApplicationContext();
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero cells instead of an exception.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.zhuanlan_information,
                    null);
            holder = new ViewHolder();

            holder.image_back = (CircleImageView) convertView.findViewById(R.id.wode);
            holder.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
            holder.live_state = (ImageView) convertView.findViewById(R.id.wd);
            holder.name = (TextView) convertView.findViewById(R.id.tv_pattern);
            holder.renqi = (TextView) convertView.findViewById(R.id.zx_red);
            // Called only at inflation with 296, 174 and 40dp converted to pixels. Recycled cells
            // keep the sizing applied when they were first created.
            DensityUtil.grideviewHeight(context, holder.image_back, 296, 174, DensityUtil.dip2px(context, 40));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only live_status "2" gets the red badge; every other value, including "1", gets the
        // other badge. A null status throws.
        if (list.get(position).getLive_status().equals("2")) {
            holder.live_state.setBackgroundResource(R.drawable.bac_red);
        } else {
            holder.live_state.setBackgroundResource(R.drawable.banping_zb);
        }
        // For example, popularity 88 is shown as "人气:88".
        holder.renqi.setText("人气:" + list.get(position).getPopularity());
        holder.title.setText(list.get(position).getTitle());
        holder.name.setText(list.get(position).getMemno());

        // Each bind requests the cover for this cell's view, so the loader replaces the image a
        // recycled cell showed before.
        ImageLoader.getInstance().displayImage(
                "http://media.example/" + list.get(position).getCover(),
                holder.image_back, application.getOptions());

        return convertView;
    }

    class ViewHolder {
        ImageView live_state;
        CircleImageView image_back;
        TextView title, name, renqi;
    }

}

/*
 * Turns a list of article beans into list rows that show a title, brief, teacher name, creation
 * time and a round picture. getView builds the row views once into a ViewHolder kept as the view's
 * tag, then binds the bean at the row's position. reloadData swaps the backing list and makes the
 * list redraw.
 */
package com.ralnenor.kechengku;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MoPuWenZhangAdapter extends BaseAdapter {

    Context context;
    List<hotListBean> list;
    MyApplication application;

    public MoPuWenZhangAdapter(Context context, List<hotListBean> list) {
        super();
        this.context = context;
        this.list = list;
        application = (MyApplication) context
                .getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are just row positions and carry no identity from the bean.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null != convertView && convertView.getTag() == null) {
            holder = (ViewHolder) convertView
                    .getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mycollectmorefragment, null);
            holder = new ViewHolder();
            holder.wenzhang_title = (TextView) convertView
                    .findViewById(com.calranix.R.id.loadstate_iv);
            holder.wenzhang_content = (TextView) convertView
                    .findViewById(com.calranix.R.id.layoutBitrate);
            holder.wenzhang_mome = (TextView) convertView
                    .findViewById(com.calranix.R.id.caoqing);
            holder.wenzhang_time = (TextView) convertView
                    .findViewById(com.calranix.R.id.radio_btn_fix_720p);
            holder.wenzhang_image = (CircleImageView) convertView
                    .findViewById(com.calranix.R.id.gaoqing);
            convertView.setTag(holder);
        }
        // Bean fields are set as text directly, so strings such as create_time appear exactly as
        // the bean holds them.
        hotListBean gfBean = list.get(position);
        holder.wenzhang_title.setText(gfBean.getTitle());
        holder.wenzhang_content.setText(gfBean.getCourse_brief());
        holder.wenzhang_mome.setText(gfBean
                .getTeacher_name());
        holder.wenzhang_time.setText(gfBean
                .getCreate_time());
        // Only beans with a non-empty picture path start an image load. The path is appended to a
        // fixed host prefix and loaded with the application's shared display options.
        if (!TextUtils.isEmpty(gfBean.getPic_path())) {
            ImageLoader.getInstance()
                    .displayImage(
                            "http://images.example/"
                                    + gfBean.getPic_path(),
                            holder.wenzhang_image,
                            application.getOptions(), null);
        }
        return convertView;
    }

    /**
     * Keeps the passed list by reference instead of copying it, so later changes to that list
     * appear after the next notify.
     */
    public void reloadData(List<hotListBean> newList) {
        list = newList;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView wenzhang_title;
        TextView wenzhang_content;
        TextView wenzhang_mome;
        TextView wenzhang_time;
        CircleImageView wenzhang_image;
    }

}

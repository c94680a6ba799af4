/*
 * Shows recommended teachers as rows with a round avatar and a name, one row per
 * getRecommendTeacherListBean. getView inflates a row only when no recycled view is offered and
 * keeps the row's two child views in a ViewHolder tag. setData swaps the list and asks the view to
 * redraw. getCount calls size() on the list, so the list must not be null.
 */
package com.ralnenor.live;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LecturerApproveAdapter extends BaseAdapter{
   Context context;
   List<getRecommendTeacherListBean> list;
   MyApplication application;
    public LecturerApproveAdapter(Context context,List<getRecommendTeacherListBean> list){
        this.context=context;
        this.list=list;
        application=(MyApplication)context.getApplicationContext();
    }
    @Override
    public int getCount() {
        return list.size();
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
        LecturerApproveAdapter.ViewHolder holder;
        // Views are looked up once per inflated row. Recycled rows reuse the cached holder and
        // only rebind the name and avatar.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.list_item_camera, null);
            holder=new ViewHolder();
            holder.imageview = (CircleImageView)convertView.findViewById(com.calranix.R.id.top_ll);
            holder.textview=(TextView)convertView.findViewById(com.calranix.R.id.tv_bankname);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        getRecommendTeacherListBean bean=list.get(position);
        holder.textview.setText(bean.getTeacher_name());

        if(TextUtils.isEmpty(bean.getMemimg())){
            if (TextUtils.isEmpty(list.get(position).getMemimg())) {
                String url="http://images.example/data/upload/document/1/default_memimg.png";
                ImageLoader.getInstance().displayImage(url, holder.imageview, application.getOptions(), null);
            }
        }else{
                String urls = "http://images.example/" + bean.getMemimg();
                ImageLoader.getInstance().displayImage(urls, holder.imageview, application.getOptions(), null);
            }

        return convertView;
    }
    public class ViewHolder {
        CircleImageView imageview;
        TextView textview;
    }

    /**
     * Replaces the list reference as is and triggers a redraw. A null list would make the next
     * getCount throw.
     */
    public void setData(List<getRecommendTeacherListBean> list) {
        this.list=list;
        this.notifyDataSetChanged();
    }
}

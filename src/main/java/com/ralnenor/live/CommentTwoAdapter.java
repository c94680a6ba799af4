/*
 * Turns a list of getLiveCommentBean comments into rows for an adapter view, one row per bean.
 * getView inflates the row layout only when no recycled view is offered, keeps the row's child
 * views in a ViewHolder stored as the view's tag, and then fills in the nickname, the comment
 * text, a theme-tinted time and an avatar. reloadData swaps in a new list and asks the view to
 * redraw. After that, getCount and getView read from the new list.
 */
package com.ralnenor.live;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentTwoAdapter extends BaseAdapter{
    Context context;
    List<getLiveCommentBean> list_item;
    MyApplication application;
    ChangeColorUtil changeColorUtil;
    public CommentTwoAdapter(Context context,List<getLiveCommentBean> list_item){
        this.context=context;
        changeColorUtil=new ChangeColorUtil(context);
        this.list_item=list_item;
        application=(MyApplication)context.getApplicationContext();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view asks for no rows before reloadData supplies
        // data. getItem and getView index the list without this check.
        return list_item==null?0:list_item.size();
    }

    @Override
    public Object getItem(int position) {
        return list_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and cached in the tag. A recycled
        // convertView skips findViewById and only has its contents rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.compilepost_gridview, null);
            holder = new ViewHolder();
            holder.commentNickname =(TextView)convertView.findViewById(com.calranix.R.id.view_two);
            holder.isbest=(TextView)convertView.findViewById(com.calranix.R.id.exam_yuan);
            holder.commentItemContent =(TextView)convertView.findViewById(com.calranix.R.id.del);
            holder.commentItemImg=(CircleImageView)convertView.findViewById(com.calranix.R.id.line_linear);
            holder.tv_time=(TextView)convertView.findViewById(com.calranix.R.id.tv_checkmore_choose_five);
            holder.yuan=(TextView)convertView.findViewById(com.calranix.R.id.choose_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        getLiveCommentBean bean=list_item.get(position);
        holder.commentNickname.setText(bean.getMemno());
        // A leading "dsb" is cut from the shown text, so "dsbhello" displays as "hello". The
        // length test keeps substring(0,3) from throwing on comments shorter than three
        // characters, which are shown unchanged.
        if(bean.getComment().length()>=3){
            if(bean.getComment().substring(0,3).equals("dsb")){
                holder.commentItemContent.setText(bean.getComment().substring(3));
            }else{
                holder.commentItemContent.setText(bean.getComment());
            }
        }else{
            holder.commentItemContent.setText(bean.getComment());
        }

        // The yuan view is passed to BitmapDraS with the theme color only when the "is_custom"
        // preference is "1". Nothing resets it otherwise, so a recycled row keeps whatever was
        // applied to it earlier.
        if(SPFUtile.getSharePreferensFinals("is_custom",context).equals("1")){
            ChangeColorUtil.BitmapDraS(holder.yuan, changeColorUtil.color(), 400f, 1, Color.parseColor("#ffffff"));
        }
        holder.tv_time.setTextColor(changeColorUtil.color());
        holder.tv_time.setText(bean.getCreateTime());
        //头像
        if(TextUtils.isEmpty(list_item.get(position).getFilepath())){
            holder.commentItemImg.setImageResource(R.drawable.myself_study_pic);
        }else{
            ImageLoader.getInstance().displayImage("http://images.example/"+list_item.get(position).getFilepath(), holder.commentItemImg,application.getOptions(), null);
        }

        return convertView;
    }
    /**
     * The new list reference replaces the old one as is, and notifyDataSetChanged makes the view
     * query getCount and getView again.
     */
    public void reloadData( List<getLiveCommentBean> list_item) {
        this.list_item = list_item;
        this.notifyDataSetChanged();
    }
    class ViewHolder {
        TextView commentNickname;
        TextView isbest;
        TextView commentItemContent;
        CircleImageView commentItemImg;
        TextView tv_time;
        TextView yuan;

    }
}

/*
 * Binds discussion entries to rows showing a title, body text, answer count, member name, topic
 * and avatar, plus either a picture or a divider line. Two settings steer each row. type, changed
 * through setType, shows a delete label for any value other than "0". typeIntent, fixed at
 * construction, shows the divider instead of the picture when it is "1". Delete clicks reach the
 * changeTextBac callback with the row position and label view, and reloadData swaps the whole list
 * and asks the list view to redraw. Images load through the shared ImageLoader with display
 * options from the application object.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NiwenWodaAdapter extends BaseAdapter{
	Context context;
	List<DiscussListModel> list;
	/**
	 * Starts as "0", so delete labels stay hidden until setType supplies another value.
	 */
	String type = "0";
	ChangeColorUtil changeColorUtil;
	/**
	 * Set only by the four-argument constructor; the three-argument constructor leaves it null.
	 */
	changeTextBac  textbac;
	MyApplication application;
	String typeIntent;
	public NiwenWodaAdapter(Context context,List<DiscussListModel> list,changeTextBac textbac,String typeIntent){
		this.context = context;
		this.list = list;
		this.textbac=textbac;
		this.typeIntent = typeIntent;
		changeColorUtil = new ChangeColorUtil(context);
		// The cast requires the app's Application object to be a MyApplication; its getOptions
		// supplies the display options for every image load in getView.
		application = (MyApplication) context.getApplicationContext();
	}
	public NiwenWodaAdapter(Context context,List<DiscussListModel> list,String typeIntent){
		this.context = context;
		this.list = list;
		this.typeIntent = typeIntent;
		changeColorUtil = new ChangeColorUtil(context);
		application = (MyApplication) context.getApplicationContext();
	}
	@Override
	public int getCount() {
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolders holders;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_one, null);
			holders = new ViewHolders();
			holders.image_logo = (CircleImageView) convertView.findViewById(com.calranix.R.id.tv_realization_earnings);
			holders.imageview = (CircleImageView) convertView.findViewById(com.calranix.R.id.top_ll);
			holders.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
			holders.answer = (TextView) convertView.findViewById(com.calranix.R.id.relative_sure);
			holders.infor = (TextView) convertView.findViewById(com.calranix.R.id.tv_zuoyetitle);
			holders.user_name = (TextView) convertView.findViewById(com.calranix.R.id.tv_answer);
			holders.include = (TextView) convertView.findViewById(com.calranix.R.id.tv_post_analysis);
			holders.delete = (TextView) convertView.findViewById(com.calranix.R.id.tv_collectradio_analysis_content);
			holders.line = (ImageView) convertView.findViewById(com.calranix.R.id.tv_sure);
			holders.huati = (TextView) convertView.findViewById(com.calranix.R.id.dibu_linearlayout);
			convertView.setTag(holders);
		} else {
			holders = (ViewHolders) convertView.getTag();
		}

		// Visibility is set on both branches because a recycled row may still carry the state of
		// its previous position.
		if ("0".equals(type)) {
			holders.delete.setVisibility(View.GONE);
		} else {
			holders.delete.setVisibility(View.VISIBLE);

			// The listener is rebuilt on each bind, so a click reports this row's position and not
			// the one the recycled view held before.
			holders.delete.setOnClickListener(new setOnClickListener(context, position, holders.delete));
			holders.delete.setTextColor(changeColorUtil.color());
			

		}
		// The body text view is hidden when the text is null or empty, so rows without text
		// collapse.
		if(TextUtils.isEmpty(list.get(position).getText())){
			holders.infor.setVisibility(View.GONE);
		}else{
			holders.infor.setVisibility(View.VISIBLE);
		}
		holders.answer.setText(list.get(position).getCommentcount()+"人回答");
		holders.infor.setText(list.get(position).getText());
		holders.title.setText(list.get(position).getTitle());
		holders.user_name.setText(list.get(position).getMemno());
		holders.huati.setText("来自话题:"+list.get(position).getTagname());
		// Without a member image path a fixed default avatar is loaded; otherwise the stored path
		// is appended to the image host prefix.
		if(TextUtils.isEmpty(list.get(position).getMemimg())){
			holders.image_logo.setVisibility(View.VISIBLE);
			
			ImageLoader.getInstance().displayImage("http://images.example/data/upload/document/1/default_memimg.png", holders.image_logo, application.getOptions(), null);
		}else
		  {
			holders.image_logo.setVisibility(View.VISIBLE);
			
		   ImageLoader.getInstance().displayImage("http://images.example/"+list.get(position).getMemimg(), holders.image_logo, application.getOptions(), null);
		 }
        // typeIntent must be non-null here, because equals is called on it; "1" replaces the
        // picture with the divider line.
        if(typeIntent.equals("1")){
        	holders.imageview.setVisibility(View.GONE);
        	holders.line.setVisibility(View.VISIBLE);
        	
        }else{
        	holders.line.setVisibility(View.GONE);
        	
        	// A row with no picture path hides the picture view, so a recycled row never shows an
        	// earlier entry's image.
        	if(TextUtils.isEmpty(list.get(position).getSrc())){
				holders.imageview.setVisibility(View.GONE);
			}else{
				DensityUtil.widthOrhigh(context, holders.imageview, 702, 320, DensityUtil.dip2px(context, 20));
				holders.imageview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://images.example/"+list.get(position).getSrc(), holders.imageview, application.getOptions(), null);
			}
        }
		return convertView;
	}

	class ViewHolders {
		CircleImageView image_logo;
		TextView title;
		TextView user_name;
		TextView infor;
		TextView answer;
		TextView delete;
		TextView include;
		TextView huati;
		CircleImageView imageview;
		ImageView line;
	}

	/**
	 * Changing type does not refresh rows by itself; they pick up the new value the next time they
	 * are bound, such as after notifyDataSetChanged.
	 */
	public void setType(String type) {
		this.type = type;
	}

	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		TextView textView;
		public setOnClickListener(Context context, int position,TextView textView) {
			this.context = context;
			this.position = position;
			this.textView=textView;
		}

		public void onClick(View arg0) {
			textbac.changeTextBack(position,textView);
		}

	}

	/**
	 * Keeps the passed list reference itself, then triggers a rebind of the visible rows.
	 */
	public void reloadData(List<DiscussListModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	public interface changeTextBac{
		public void changeTextBack(int position,TextView textView);
	}
}

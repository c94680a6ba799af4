/*
 * Fills rows that pair the list value at a position with the title at the same index of the array.
 * The row count follows the list, so for rows 0 to 5 the title array must have at least as many
 * entries as there are rows. Each of the first six rows gives its value and unit views a text
 * color from its own resource. Rows from 6 on only get text, with an empty title when the array is
 * too short. The unit view's text always comes from the layout.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.List;

public class StudentGridviewAdapter extends BaseAdapter {
	
	/**
	 * The row count and getItem both come from this list.
	 */
	private List<String> picturestwo;
	/**
	 * Titles are read by row position. Rows 0 to 5 index this array directly, and later rows check
	 * its length first.
	 */
	String [] titlestwo;
	Context contexttwo;
	private LayoutInflater inflater;
	
	public StudentGridviewAdapter(String[] titles,List<String> values,Context context){
		this.picturestwo = values;
		this.titlestwo = titles;
		this.contexttwo = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		  return picturestwo!=null?picturestwo.size():0;
	}
	@Override
	public Object getItem(int position) {
		return picturestwo.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The row layout is inflated once and its lookups are cached in the tag. Recycled rows
		// reuse them.
		if (convertView==null) {  
			convertView = inflater.inflate(R.layout.studentscoreitem_listview, null);  
            viewHolder = new ViewHolder();  
            //初始化界面控件  
          
            viewHolder.tv_powergrade = (TextView) convertView.findViewById(com.calranix.R.id.jx_rl);  
            viewHolder.tv_power = (TextView) convertView.findViewById(com.calranix.R.id.dsh_tv);  
            viewHolder.danwei = (TextView) convertView.findViewById(com.calranix.R.id.dsh_rl);  
            convertView.setTag(viewHolder);  
        } else {  
            viewHolder = (ViewHolder) convertView.getTag();  
        }
		  // Only positions 0 to 5 get a color. A row at 6 or later keeps whatever color
		  // its recycled view or the layout already held.
		  if(position == 0){
			  // Each color is resolved from resources on every getView call for its row.
			  viewHolder.tv_powergrade.setTextColor(this.contexttwo.getResources().getColor(R.id.tv_fundname));
			  viewHolder.danwei.setTextColor(this.contexttwo.getResources().getColor(R.id.tv_fundname));
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(this.titlestwo[position]);
		  }
		  if(position == 1){
			  viewHolder.tv_powergrade.setTextColor(this.contexttwo.getResources().getColor(R.id.split));
			  viewHolder.danwei.setTextColor(this.contexttwo.getResources().getColor(R.id.split));
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(this.titlestwo[position]);
		  }
		  if(position == 2){
			  viewHolder.tv_powergrade.setTextColor(this.contexttwo.getResources().getColor(R.id.about_version_code));
			  viewHolder.danwei.setTextColor(this.contexttwo.getResources().getColor(R.id.about_version_code));
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(this.titlestwo[position]);
		  }
		  if(position == 3){
			  viewHolder.tv_powergrade.setTextColor(this.contexttwo.getResources().getColor(R.id.gridview));
			  viewHolder.danwei.setTextColor(this.contexttwo.getResources().getColor(R.id.gridview));
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(this.titlestwo[position]);
		  }
		  if(position == 4){
			  viewHolder.tv_powergrade.setTextColor(this.contexttwo.getResources().getColor(R.id.search_book_contents_failed));
			  viewHolder.danwei.setTextColor(this.contexttwo.getResources().getColor(R.id.search_book_contents_failed));
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(this.titlestwo[position]);
		  }
		  if(position == 5){
			  viewHolder.tv_powergrade.setTextColor(this.contexttwo.getResources().getColor(R.id.restart_preview));
			  viewHolder.danwei.setTextColor(this.contexttwo.getResources().getColor(R.id.restart_preview));
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(this.titlestwo[position]);
		  }
		  // With 8 values and 6 titles, rows 6 and 7 show their values with empty titles.
		  if(position >= 6){
			  viewHolder.tv_powergrade.setText(this.picturestwo.get(position));
			  viewHolder.tv_power.setText(position < this.titlestwo.length ? this.titlestwo[position] : "");
		  }
		return convertView;
	}
	class ViewHolder{
		public TextView tv_powergrade;
		public TextView tv_power;
		public TextView danwei;
	}
}

/*
 * Adapter for a two-level selection list: each outer row shows an area name, an icon chosen by the
 * area's type and an embedded inner list backed by listtwo.get(position). Tapping an inner row
 * flips that child's type between "1" and "0" and adds or removes its group_id plus "," in
 * liststring. It then sets the parent's type to "1" only when no child is "0", and picks the image
 * on the external textview by whether liststring holds exactly size entries. list and listtwo must
 * be index-aligned. Callers read the selection with getList or swap it with changeString.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomListview;
import com.galrero.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

public class RankingFirstAdapter extends BaseAdapter {
	Context context;
	RankingTwoAdapter twoadapter;
     ViewHolder holder;
     List<RankingBean> list;
     List<List<RankingBean>> listtwo;
    /**
     * Selected ids, each stored as group_id followed by a comma, for example "12,".
     */
    List<String> liststring = new ArrayList<String>();
    TextView textview;
    public RankingFirstAdapter(Context context,List<RankingBean> list,
    		List<List<RankingBean>> listtwo,TextView textview,int size) {
		super();
		this.context = context;
		this.list = list;
		this.listtwo = listtwo;
		this.textview =textview;
		this.size = size;
		changeColorUtil = new ChangeColorUtil(context);
	}
    public List<String> getList() {
		return liststring;
	}
	ChangeColorUtil changeColorUtil;
    /**
     * Number of selected entries that counts as "everything selected"; compared against
     * liststring.size() after each click.
     */
    int size;
	@Override
	public int getCount() {
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	/**
	 * Scratch buffer reused by every click to join the child types of one row; it is emptied at
	 * the start of each click.
	 */
	StringBuffer sb = new StringBuffer();
	StringBuffer sbstring = new StringBuffer();
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RankingBean model = list.get(position);
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rankingtwolistview, null);
			holder= new ViewHolder();
			holder.city =(TextView) convertView.findViewById(com.calranix.R.id.video_src);
			holder.top_rl =(RelativeLayout) convertView.findViewById(com.calranix.R.id.isff_item);
			holder.city_pic = (TextView) convertView.findViewById(com.calranix.R.id.mediacontroller_progress);
			holder.twolistview = (CustomListview) convertView.findViewById(com.calranix.R.id.fullscreen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChangeColorUtil.BitmapDraSb(holder.top_rl, changeColorUtil.color(), DensityUtil.dip2px(context, 10));
		
		holder.city.setText(model.getAreaname());
		
		if (model.getType().equals("1")) {
			changeColorUtil.change(holder.city_pic, "city_yes.png", R.drawable.close_tanchu);
		} else {
			changeColorUtil.change(holder.city_pic, "city_no.png", R.drawable.close_live);
		}
		// A fresh inner adapter is built on every bind, so a recycled row shows the children of
		// its new position; listtwo needs an entry for every index of list.
		twoadapter = new RankingTwoAdapter(context, listtwo.get(position));
		holder.twolistview.setAdapter(twoadapter);
		holder.twolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int chirdPostion, long arg3) {
				// Without this reset, types from earlier clicks would stay in the buffer and the
				// "0" check below would see stale values.
				sb.delete(0, sb.toString().length());
				if (listtwo.get(position).get(chirdPostion).getType().equals("1")) {
					listtwo.get(position).get(chirdPostion).setType("0");
					// Deselecting drops the child's "id," entry from liststring.
					for (int i = 0; i < liststring.size(); i++) {
						if (liststring.get(i).equals(listtwo.get(position).get(chirdPostion).getGroup_id()+",")) {
							liststring.remove(i);
						}
					}
				} else {
					listtwo.get(position).get(chirdPostion).setType("1");
					liststring.add(listtwo.get(position).get(chirdPostion).getGroup_id()+",");
				}
				
				// Joins child types and derives the parent type, e.g. children "1","0","1" give
				// "101", which contains "0", so the parent becomes "0"; "111" makes it "1".
				for (int i = 0; i < listtwo.get(position).size(); i++) {
					sb.append(listtwo.get(position).get(i).getType());
				}
				if (!sb.toString().contains("0")) {
					list.get(position).setType("1");
				} else {
					list.get(position).setType("0");
				}
				// With size 5, the "all selected" image appears only when exactly five ids are
				// stored; any other count shows the other image.
				if (liststring.size()==size) {
					changeColorUtil.change(textview, "yesallselect.png", R.drawable.qcloud_player_icon_audio_vol);
				} else {
					changeColorUtil.change(textview, "noallselect.png", R.drawable.one_line_pic);
				}
				// Both lists are refreshed so the child badge and the parent's area icon redraw
				// from the types just changed.
				twoadapter.notifyDataSetChanged();
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView city;
		TextView city_pic;
		RelativeLayout top_rl;
		CustomListview twolistview;

	}
	
	/**
	 * Swaps in the caller's list by reference; later clicks add to and remove from that same list.
	 */
	public void changeString(List<String> list) {
		this.liststring = list;
	}
	
	
}

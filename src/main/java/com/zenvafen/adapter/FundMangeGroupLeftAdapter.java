/*
 * Binds YhcjjModel records to list rows that show a fund name, its code in parentheses, a warning
 * icon chosen from the record's warn_num, and a clickable text. The type string given at
 * construction decides, for every row, whether a relative layout in the row is shown. Clicks on
 * the text are passed to the changeTextBacs callback supplied by the owner, together with the row
 * position and that TextView. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.YhcjjModel;

import java.util.List;

public class FundMangeGroupLeftAdapter extends BaseAdapter {
	Context context;
	List<YhcjjModel> list;
	String type;
	/**
	 * Receives the clicks on each row's clickable text; it is called from
	 * setOnClickListener.onClick.
	 */
	changeTextBacs textBac;

	public FundMangeGroupLeftAdapter(Context context, List<YhcjjModel> list,
			String type,changeTextBacs textBac) {
		super();
		this.context = context;
		this.list = list;
		this.type = type;
		this.textBac=textBac;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_fundmanage_mykehu, null);
			holder = new ViewHolder();
			holder.tv_client = (TextView) convertView
					.findViewById(com.calranix.R.id.et_formalities_rate);
			holder.tv_client_code = (TextView) convertView.findViewById(com.calranix.R.id.et);
			holder.tv_prompt_image = (ImageView) convertView
					.findViewById(com.calranix.R.id.tv_holdshare_fundsale);
			holder.image_compile1 = (TextView) convertView.findViewById(com.calranix.R.id.tv_buytime_fundsale);
			holder.layout1 = (RelativeLayout) convertView.findViewById(com.calranix.R.id.tv_client);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		YhcjjModel model = list.get(position);
		holder.tv_client.setText(model.getFund_short_name());
		// The code is wrapped in parentheses, so a code of 123456 shows as (123456).
		holder.tv_client_code.setText("(" + model.getFund_code() + ")");
		// warn_num "0", "1" and "2" each pick an icon. Any other value restores the layout's grey, so a recycled
		// row does not keep the icon of the row it showed before.
		if ("0".equals(model.getWarn_num())) {
			holder.tv_prompt_image.setBackgroundResource( R.drawable.wangguan_huang);
		} else if("1".equals(model.getWarn_num())) {

			holder.tv_prompt_image.setBackgroundResource( R.drawable.warm);
		}else if("2".equals(model.getWarn_num())){
			holder.tv_prompt_image.setBackgroundResource( R.drawable.warn_no);
		} else {
			holder.tv_prompt_image.setBackgroundColor(0xFFD0D0D0);
		}
		// Only a type of exactly "1" shows the layout; any other value, including null, hides it.
		// Both branches set the visibility, so a recycled row always follows this adapter's
		// choice.
		if ("1".equals(type)) {
			holder.layout1.setVisibility(View.VISIBLE);
		} else {
			holder.layout1.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind and replaces the previous one. A recycled row
		// therefore reports its current position, not the one it was first built for.
		holder.image_compile1.setOnClickListener( new setOnClickListener(context, position, holder.image_compile1));
		return convertView;
	}

	class ViewHolder {
		TextView tv_client;
		TextView tv_client_code;
		ImageView tv_prompt_image;
		TextView  image_compile1;
		RelativeLayout layout1;
	}

	class setOnClickListener implements View.OnClickListener{

		Context context;
		int position; 
		TextView textView;
		
		public setOnClickListener( Context context, int position, TextView textView) {
			super();
			this.context = context;
			this.position = position;
			this.textView = textView;
		}
		
		@Override
		public void onClick(View v) {
			textBac.changeTextBack(position, textView);
		}
		
	}
	
	/**
	 * Implemented by the owner to react to a click, given the clicked row's position and the
	 * TextView that was tapped.
	 */
	public interface changeTextBacs{
		void changeTextBack(int position, TextView textView);
	}
}

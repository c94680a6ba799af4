/*
 * Shows a list of SingFundCountBean rows, one row per bean, in a list view. Inflated rows are
 * reused through a ViewHolder stored as the view's tag. getView picks a fixed Chinese label by row
 * position for positions 0 to 5. It then calls getData, which copies three text values from the
 * bean at that same position into the row.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.SingFundCountBean;

import java.util.List;

public class SingFundCountDataAnalyzeAdapter extends BaseAdapter {

	/**
	 * Used only to get the LayoutInflater that builds new rows.
	 */
	Context context;
	/**
	 * The list is kept exactly as the caller passed it, so the caller's later changes show up on
	 * the next redraw.
	 */
	List<SingFundCountBean> list;
	public SingFundCountDataAnalyzeAdapter(Context context, List<SingFundCountBean> list) {
		super();
		this.context = context;
		this.list = list;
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
		// The holder comes either from a new inflation or from the recycled view's tag, so
		// findViewById runs once per inflated row.
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.decisionrepoetthreefragment, null);
			holder = new ViewHolder();
			holder.tv_dataanalyze_name = (TextView) convertView.findViewById(com.calranix.R.id.below_linear);
			holder.tv_pledge = (TextView) convertView.findViewById(com.calranix.R.id.product_information);
			holder.tv_disposable_pledge = (TextView) convertView.findViewById(com.calranix.R.id.submit_grade);
			holder.tv_pledge_one = (TextView) convertView.findViewById(com.calranix.R.id.group_information);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Only positions 0 to 5 get a label and values. Any other position returns the inflated or
		// recycled view unchanged.
		if (position==0) {
			holder.tv_dataanalyze_name.setText("次数");
			getData(holder, position);
		}else if (position==1) {
			holder.tv_dataanalyze_name.setText("总投入 ");
			getData(holder, position);
		}else if (position==2) {
			holder.tv_dataanalyze_name.setText(" 总收益");
			getData(holder, position);
		}else if (position==3) {
			holder.tv_dataanalyze_name.setText("本利总和 ");
			getData(holder, position);
		}else if (position==4) {
			holder.tv_dataanalyze_name.setText("总收益率 ");
			getData(holder, position);
		}else if (position==5) {
			holder.tv_dataanalyze_name.setText("年化收益率 ");
			getData(holder, position);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView tv_dataanalyze_name,tv_pledge,tv_disposable_pledge,tv_pledge_one;
	}
	
	/**
	 * The values come from the bean whose index equals the row position, so the bean order must
	 * follow the six labels. For example, the bean at index 1 fills the row labelled for position
	 * 1.
	 */
	public void getData(ViewHolder holder,int position) {
		SingFundCountBean bean = list.get(position);
		holder.tv_pledge.setText(bean.getPledge());
		holder.tv_disposable_pledge.setText(bean.getDisposable_pledge());
		holder.tv_pledge_one.setText(bean.getPledge_one());
	}
}

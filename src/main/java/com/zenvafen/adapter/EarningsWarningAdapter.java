/*
 * Lists earnings-warning records, one row per EarningsWarningModel, showing client name, handling
 * status, buy date, fund name with code, and profit or loss as a percentage. Status "1", "2" and
 * "3" map to fixed labels and colours, and only "3" shades the row's three layouts. The label of
 * the most recently bound row is kept in a field that getText returns.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.model.EarningsWarningModel;

import java.util.List;

/**
 * 
  * 说明:  	收益警告页面 
 */
public class EarningsWarningAdapter extends BaseAdapter{
	ChangeColorUtil changeColorUtil;
	List<EarningsWarningModel> list;
	Context context;
	/**
	 * Holds the status label of whichever row getView bound last.
	 */
	String string;
	
	public EarningsWarningAdapter(Context context,List<EarningsWarningModel> list){
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		return list==null ?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	ViewHolder holder;
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		if(view==null){
			//加载页面 
			view = LayoutInflater.from(context).inflate(R.layout.activity_diagnose_selectclient, null);
			holder = new ViewHolder();
			//客户
			holder.tv_client_name = (TextView) view.findViewById(com.calranix.R.id.formalities_rate);
			//处理状态
			holder.tv_if_dispose = (TextView) view.findViewById(com.calranix.R.id.tv_warning_Profit_and_loss);
			//购买时间
			holder.tv_warning_buy_time = (TextView) view.findViewById(com.calranix.R.id.et_buy_money);
			//基金
			holder.tv_warning_buy_fund = (TextView)view.findViewById(com.calranix.R.id.et_buy_share);
			//收益率
			holder.tv_warning_Profit_and_loss = (TextView) view.findViewById(com.calranix.R.id.et_whether_cast);
			//客户布局
			holder.layout1 = (RelativeLayout)view.findViewById(com.calranix.R.id.tv_client);
			//基金布局
			holder.layout2 = (RelativeLayout)view.findViewById(com.calranix.R.id.tv_warning_buy_fund);
			//时间布局
			holder.layout3 = (LinearLayout)view.findViewById(com.calranix.R.id.et_buy_time);
			view.setTag(holder);	
		}else{
			holder = (ViewHolder)view.getTag();
		}
		//获取预警实体
		EarningsWarningModel model = list.get(arg0);
		holder.tv_client_name.setText(model.getFund_cif_name());
		// A reused row drops the processed-row backgrounds before its own status is shown.
		holder.layout1.setBackgroundResource(0);
		holder.layout2.setBackgroundResource(0);
		holder.layout3.setBackgroundResource(0);
		//判断状态
		if(model.getHandle_status().equals("1")){
			//未处理
			holder.tv_if_dispose.setText("未处理");
			// Unhandled warnings use the current theme colour from ChangeColorUtil.
			holder.tv_if_dispose.setTextColor(changeColorUtil.color());
		}else if(model.getHandle_status().equals("2")){
			//已关闭
			holder.tv_if_dispose.setText("已关闭");
			holder.tv_if_dispose.setTextColor(context.getResources().getColor(R.id.diagnose_titleBar));
		}else if(model.getHandle_status().equals("3")){
			//已处理
			holder.tv_if_dispose.setText("已处理");
			holder.tv_if_dispose.setTextColor(context.getResources().getColor(R.id.diagnose_titleBar));
			// Only status "3" gives these three layouts a background.
			holder.layout1.setBackgroundColor(context.getResources().getColor(R.id.banben));
			holder.layout2.setBackgroundColor(context.getResources().getColor(R.id.banben));
			holder.layout3.setBackgroundColor(context.getResources().getColor(R.id.banben));
		}
		// getView runs for each visible row in no fixed order, so getText reports the last row
		// bound, not a chosen position. A status outside "1" to "3" leaves the recycled label
		// here.
		string = holder.tv_if_dispose.getText().toString();
		holder.tv_warning_buy_time.setText(model.getFund_buy_date());
		// For a short name "ABC" and code "000001", this shows "ABC(000001)".
		holder.tv_warning_buy_fund.setText(model.getFund_short_name()+"("+model.getFund_code()+")");
		// For a value "5.2", this shows "5.2%".
		holder.tv_warning_Profit_and_loss.setText(model.getProfit_losses()+"%");
		
		return view;
	}
	public String getText(){
		return string;
	}
	class ViewHolder {
		//客户/基金/购买时间
		TextView tv_client_name,tv_warning_buy_fund,tv_warning_buy_time;
		//收益率/处理状态
		TextView tv_warning_Profit_and_loss,tv_if_dispose;
		//客户/基金布局
		RelativeLayout layout1,layout2;
		//时间布局
		LinearLayout layout3;
		}
	}

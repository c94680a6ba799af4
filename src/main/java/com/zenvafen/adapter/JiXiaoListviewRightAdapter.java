/*
 * Binds performance-ranking rows into a list: each row shows total_jifen and total_day as plain
 * numbers, and shows total_yeji, total_week, total_month, total_season and total_year each as an
 * amount, a slash, and that amount's percentage of the bean's pro_plan_total. getView repeats one
 * recipe for each of those five fields. It formats the value without grouping, computes the
 * percentage against the same plan total and rounds it to two places. It then builds an HTML
 * string whose slash is tinted with a colour read from preferences when is_custom is "1", or with
 * #ff8132 otherwise. The list is held by reference and replaced through reloadData, which triggers
 * a redraw.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.PerformancerankingLeftBean;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

/**
 * 绩效管理器的控制本页面的数据显示
 *
 */
@SuppressLint("UseValueOf")
public class JiXiaoListviewRightAdapter extends BaseAdapter {
	/**
	 * Used both to inflate row layouts and to read the is_custom and color preferences on every
	 * bind.
	 */
	Context context;
	/**
	 * May be null; getCount then reports zero rows, so getView is never asked for a position.
	 */
	List<PerformancerankingLeftBean> list;
	public JiXiaoListviewRightAdapter(Context context,
			List<PerformancerankingLeftBean> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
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
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// seven TextViews are looked up once and cached in the tag. Recycled rows reuse that
		// holder, so every field below must be set on each bind or stale text from an earlier row
		// would remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rightdrawer_listview , null);
			holder = new ViewHolder();
			holder.total_yeji =(TextView)  convertView.findViewById(com.calranix.R.id.city_pic);
			holder.total_jifen =(TextView)  convertView.findViewById(com.calranix.R.id.city);
			holder.total_day =(TextView)  convertView.findViewById(com.calranix.R.id.twolistview);
			holder.total_week =(TextView)  convertView.findViewById(com.calranix.R.id.yingxiaobu);
			holder.total_month =(TextView)  convertView.findViewById(com.calranix.R.id.yingxiaobuw);
			holder.total_season =(TextView)  convertView.findViewById(com.calranix.R.id.head_view);
			holder.total_year =(TextView)  convertView.findViewById(com.calranix.R.id.pull_icon);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
			final PerformancerankingLeftBean bean = list.get(position);
			// NumberFormat with grouping turned off prints the value without thousands separators
			// and with at most three fraction digits, so 12345.0 becomes "12345" and 1.23456
			// becomes "1.235".
			Double d_total_jifen = new Double(bean.getTotal_jifen());
			NumberFormat nf_total_jifen = NumberFormat.getInstance();
			nf_total_jifen.setGroupingUsed(false);
			holder.total_jifen.setText(nf_total_jifen.format(d_total_jifen));

			Double d_tatal_day= new Double(bean.getTotal_day());
			NumberFormat nf_tatal_day= NumberFormat.getInstance();
			nf_tatal_day.setGroupingUsed(false);
			holder.total_day.setText(nf_tatal_day.format(d_tatal_day));

			// The plan total is the shared denominator for all five percentage columns; it is
			// formatted here only so it can be compared with "0" and parsed back below.
			Double d_Pro_plan_total= new Double(bean.getPro_plan_total());
			NumberFormat nf_Pro_plan_total= NumberFormat.getInstance();
			nf_Pro_plan_total.setGroupingUsed(false);
			
			Double d_Total_yeji= new Double(bean.getTotal_yeji());
			NumberFormat nf_Total_yeji= NumberFormat.getInstance();
			nf_Total_yeji.setGroupingUsed(false);
			
			// A plan total that formats to "0", including tiny values such as 0.0004 that round
			// away, skips the division and shows a fixed "0%", so no Infinity or NaN reaches the
			// screen.
			if(!nf_Pro_plan_total.format(d_Pro_plan_total).equals("0")){
				//设置百分率的条件  已完成处以总的计算百分率
				Double premium_percent=Double.parseDouble(nf_Total_yeji.format(d_Total_yeji))/Double.parseDouble(nf_Pro_plan_total.format(d_Pro_plan_total))*100;
				// Example: amount 250 against plan 1000 gives 250/1000*100 = 25.0, shown as
				// "250/25.0%". Both operands are parsed from their formatted strings, so they
				// carry the same three-digit rounding as the displayed amount.
				BigDecimal   b   =   new   BigDecimal(premium_percent);  
				// HALF_UP to two places turns a third of the plan, 33.333..., into 33.33.
				// Converting back to double drops trailing zeros, so 25 shows as "25.0" rather
				// than "25.00".
				double   f1   =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//绩效显示 
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
				// The stored color value is inserted unchanged into the font tag, so it must be a
				// colour Html.fromHtml understands, such as a #rrggbb string; only the slash takes
				// that colour.
				holder.total_yeji.setText(Html.fromHtml(nf_Total_yeji.format(d_Total_yeji)
						+"<font color='"+ SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"
						+f1+"%"));
				}else{
					holder.total_yeji.setText(Html.fromHtml(nf_Total_yeji.format(d_Total_yeji)+
							"<font color='#ff8132'>"+"/"+"</font>"+f1+"%"));
				}
				
			}else{
				//绩效显示
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
				holder.total_yeji.setText(
						Html.fromHtml(nf_Total_yeji.format(d_Total_yeji)+
							"<font color='"+ SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+"0%"));
				}else{
					holder.total_yeji.setText(Html.fromHtml(
							nf_Total_yeji.format(d_Total_yeji)
								+"<font color='#ff8132'>"+"/"+"</font>"+"0%"));
				}
			}
		
		
			// The week, month, season and year blocks below repeat the total_yeji recipe exactly,
			// each dividing by the same plan total and taking the same is_custom branch.
			Double d_Total_week= new Double(bean.getTotal_week());
			NumberFormat nf_Total_week= NumberFormat.getInstance();
			nf_Total_week.setGroupingUsed(false);
			
			if(!nf_Pro_plan_total.format(d_Pro_plan_total).equals("0")){
					Double premium_percent_two=Double.parseDouble(nf_Total_week.format(d_Total_week))/Double.parseDouble(nf_Pro_plan_total.format(d_Pro_plan_total))*100;
					BigDecimal   b_two   =   new   BigDecimal(premium_percent_two);  
					double   f1_two   =   b_two.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
					
					if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
						holder.total_week.setText(Html.fromHtml(nf_Total_week.format(d_Total_week)+"<font color='"
					        	+SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"
					        		+f1_two+"%"));
					}else{
						holder.total_week.setText(Html.fromHtml(nf_Total_week.format(d_Total_week)+"<font color='#ff8132'>"+"/"+"</font>"
					        		+f1_two+"%"));
					}
				
			}else{//责任考核值为零
				
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_week.setText(Html.fromHtml(
							nf_Total_week.format(d_Total_week)+"<font color='"+
									SPFUtile.getSharePreferensFinals("color", context)
									+"'>"+"/"+"</font>"+"0%"));
				}else{
					holder.total_week.setText(Html.fromHtml(nf_Total_week.format(d_Total_week)+"<font color='#ff8132'>"+"/"+"</font>"+"0%"));
				}
			}
			
			Double d_Total_month= new Double(bean.getTotal_month());
			NumberFormat nf_Total_month= NumberFormat.getInstance();
			nf_Total_month.setGroupingUsed(false);
			
			if(!nf_Pro_plan_total.format(d_Pro_plan_total).equals("0")){
				Double premium_percent_three=Double.parseDouble(nf_Total_month.format(d_Total_month))/Double.parseDouble(nf_Pro_plan_total.format(d_Pro_plan_total))*100;
				BigDecimal   b_three   =   new   BigDecimal(premium_percent_three);  
				double   f1_three   =   b_three.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_month.setText(Html.fromHtml(nf_Total_month.format(d_Total_month)+"<font color='"+SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+f1_three+"%"));
				}else{
					holder.total_month.setText(Html.fromHtml(nf_Total_month.format(d_Total_month)+"<font color='#ff8132'>"+"/"+"</font>"+f1_three+"%"));
				}
			}else{
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_month.setText(Html.fromHtml(nf_Total_month.format(d_Total_month)+"<font color='"+SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+"0%"));
				}else{
					holder.total_month.setText(Html.fromHtml(nf_Total_month.format(d_Total_month)+"<font color='#ff8132'>"+"/"+"</font>"+"0%"));
				}
			}
			
			Double d_Total_season= new Double(bean.getTotal_season());
			NumberFormat nf_Total_season= NumberFormat.getInstance();
			nf_Total_season.setGroupingUsed(false);
			
			if(!nf_Pro_plan_total.format(d_Pro_plan_total).equals("0")){
				Double premium_percent_four=Double.parseDouble(nf_Total_season.format(d_Total_season))/Double.parseDouble(nf_Pro_plan_total.format(d_Pro_plan_total))*100;
				BigDecimal   b_four   =   new   BigDecimal(premium_percent_four);  
				double   f1_four   =   b_four.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
				
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_season.setText(Html.fromHtml(nf_Total_season.format(d_Total_season)+"<font color='"+SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+f1_four+"%"));
				}else{
					holder.total_season.setText(Html.fromHtml(nf_Total_season.format(d_Total_season)+"<font color='#ff8132'>"+"/"+"</font>"+f1_four+"%"));
				}
			}else{
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_season.setText(Html.fromHtml(nf_Total_season.format(d_Total_season)+"<font color='"+SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+"0%"));
				}else{
					holder.total_season.setText(Html.fromHtml(nf_Total_season.format(d_Total_season)+"<font color='#ff8132'>"+"/"+"</font>"+"0%"));
				}
			}

			Double d_Total_year= new Double(bean.getTotal_year());
			NumberFormat nf_Total_year= NumberFormat.getInstance();
			nf_Total_year.setGroupingUsed(false);
			
			if(!nf_Pro_plan_total.format(d_Pro_plan_total).equals("0")){
				Double premium_percent_five=Double.parseDouble(nf_Total_year.format(d_Total_year))/Double.parseDouble(nf_Pro_plan_total.format(d_Pro_plan_total))*100;
				BigDecimal   b_five   =   new   BigDecimal(premium_percent_five);  
				double   f1_five   =   b_five.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
				
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_year.setText(Html.fromHtml(nf_Total_year.format(d_Total_year)+"<font color='"+ SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+f1_five+"%"));
				}else{
					holder.total_year.setText(Html.fromHtml(nf_Total_year.format(d_Total_year)+"<font color='#ff8132'>"+"/"+"</font>"+f1_five+"%"));
				}	
			}else{
				if(SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")){
					holder.total_year.setText(Html.fromHtml(nf_Total_year.format(d_Total_year)+"<font color='"+ SPFUtile.getSharePreferensFinals("color", context)+"'>"+"/"+"</font>"+"0%"));
				}else{
					holder.total_year.setText(Html.fromHtml(nf_Total_year.format(d_Total_year)+"<font color='#ff8132'>"+"/"+"</font>"+"0%"));
				}	
				
			}
			
		return convertView;
	}

	/**
	 * Caches the row's TextViews in the view tag so findViewById runs only when a row is first
	 * inflated.
	 */
	class ViewHolder{
		TextView  total_yeji ;
		TextView  total_jifen;
		TextView  total_day;
		TextView  total_week;
		TextView  total_month;
		TextView  total_season;
		TextView  total_year;
		
	}

	/**
	 * Replaces the list reference rather than copying its entries, then asks the ListView to
	 * rebind; passing null empties the list.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
		
	}
}

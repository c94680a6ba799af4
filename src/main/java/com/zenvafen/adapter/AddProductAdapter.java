/*
 * Adapts a list of MessageProductSureBean into product rows showing name, required points, unit
 * and plan, plus an add button whose background depends on the item's type. Rows are recycled
 * through a ViewHolder stored in each view's tag.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.MessageProductSureBean;

import java.util.List;

/**
 * 
* @Description: 产品列表适配器
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddProductAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports 0.
	 */
	List<MessageProductSureBean> list;
	Context context;
	ChangeColorUtil changeColorUtil;	//颜色
	public AddProductAdapter(Context context,List<MessageProductSureBean> list) {
		this.context=context;
		this.list=list;
		this.changeColorUtil=new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		return list==null ? 0 :list.size();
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
	 * Kept as a field but reassigned on every getView call, so it only ever refers to the row
	 * being bound.
	 */
	ViewHolder holder;
	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		if (view==null) {
			// Inflated with a null parent, so layout params from the root element are not applied.
			view=LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
			holder=new ViewHolder();
			//产品名称
			holder.product_name=(TextView)view.findViewById(com.calranix.R.id.liyi_rl);
			//所需积分
			holder.product_jifen=(TextView)view.findViewById(com.calranix.R.id.guanli);
			//计划
			holder.product_plan=(TextView)view.findViewById(com.calranix.R.id.zhuanye_rl);
			//单位
			holder.product_danwei=(TextView)view.findViewById(com.calranix.R.id.neikong_rl);
			//添加
			holder.product_alladd=(TextView)view.findViewById(com.calranix.R.id.saoyisao_tv);
		
			// The tag lets a recycled row skip the findViewById lookups in the else branch.
			view.setTag(holder);
		}
		else {
			holder=(ViewHolder)view.getTag();
		}
		
		
		MessageProductSureBean bean=list.get(arg0);
		holder.product_name.setText(bean.getProduct_name());
		holder.product_jifen.setText(bean.getProduct_jifen());
		holder.product_danwei.setText(bean.getProduct_danwei());
		// A null or empty plan shows the placeholder "未设置".
		if(TextUtils.isEmpty(bean.getProduct_plan()))
			holder.product_plan.setText("未设置");
		else
			holder.product_plan.setText(bean.getProduct_plan());
		
		// Both branches set the button background, so a recycled row never keeps the previous
		// item's look. Type "1" goes through ChangeColorUtil.change with an image name and a
		// fallback drawable.
		if (bean.getType().equals("1")) {
			changeColorUtil.change(holder.product_alladd, "product_yesadd.png", R.drawable.progress_bg_two);
		}
		else {
			holder.product_alladd.setBackground(context.getResources().getDrawable(R.drawable.progress_bg_two));
		}
		return view;
	}
	class ViewHolder{
		//产品名称
		TextView product_name;
		//所需积分
		TextView product_jifen;
		//计划
		TextView product_plan;
		//单位
		TextView product_danwei;
		//添加
		TextView product_alladd;
	}

}

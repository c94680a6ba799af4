/*
 * Binds fund rows showing the short name, code, type label and score, plus a follow button whose
 * background and label reflect whether isfollow is "1". Tapping the button does not change the
 * model. Instead it reports the row, the button and the requested new state to the changeTextBac
 * callback supplied at construction, leaving any change to the data and the button to that
 * callback.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.MyChooseKingModel;

import java.util.List;

public class JinzhiOptimizationAdapter extends BaseAdapter {
	Context context;
	List<MyChooseKingModel> list;
	/**
	 * Holds the bean of the row currently being bound; it is overwritten on every getView call, so
	 * it is only meaningful during that call.
	 */
	MyChooseKingModel bean;
	/**
	 * Receives follow toggles from every row's button.
	 */
	changeTextBac textBac;
	public JinzhiOptimizationAdapter(Context context,
			List<MyChooseKingModel> list,changeTextBac textBac) {
		this.context = context;
		this.list = list;
		this.textBac = textBac;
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
		bean = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_addpeople, null);
			holder = new ViewHolder();
			holder.tv_optimization_name = (TextView)convertView.findViewById(com.calranix.R.id.tv_optimization_delect);
			holder.tv_optimization_code = (TextView)convertView.findViewById(com.calranix.R.id.image_line);
			holder.tv_optimization_type = (TextView)convertView.findViewById(com.calranix.R.id.diagnose_titleBar);
			holder.tv_optimization_goal = (TextView)convertView.findViewById(com.calranix.R.id.text);
			holder.tv_optimization_delect = (TextView)convertView.findViewById(com.calranix.R.id.tv_contact);
			holder.image_line = (ImageView)convertView.findViewById(com.calranix.R.id.filter_edit);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		//渲染
		holder.tv_optimization_name.setText(bean.getFund_short_name());
		holder.tv_optimization_code.setText(bean.getFund_code());
		holder.tv_optimization_type.setText(bean.getFund_type_lable());
		holder.tv_optimization_goal.setText(bean.getComp_score());
		// Only the exact string "1" counts as followed; null or any other value shows the
		// unfollowed label "自选".
		if("1".equals(bean.getIsfollow())){
			holder.tv_optimization_delect.setBackgroundColor(context.getResources().getColor(R.id.wwckb_tv));
			holder.tv_optimization_delect.setText("已自选");
		}else{
			holder.tv_optimization_delect.setBackgroundColor(context.getResources().getColor(R.id.top_linear));
			holder.tv_optimization_delect.setText("自选");
		}
		// A fresh listener is attached on each bind, so a recycled button carries the position of
		// the row it now shows rather than the one it was inflated for.
		holder.tv_optimization_delect.setOnClickListener(new setOnClickListener(context, position, holder.tv_optimization_delect));
		return convertView;
	}
	/**
	 * tv_optimization_name 基金名字
	 * tv_optimization_code 基金代码
	 * tv_optimization_type 基金类型
	 * tv_optimization_goal 基金评分
	 * tv_optimization_delect 自选按钮
	 * image_line 分割线
	 */
	class ViewHolder {
		TextView tv_optimization_name;
		TextView tv_optimization_code;
		TextView tv_optimization_type;
		TextView tv_optimization_goal;
		TextView tv_optimization_delect;
		ImageView image_line;
	}
	class setOnClickListener implements View.OnClickListener {
        Context context;
        int position;
        TextView textView;
        public setOnClickListener(Context context, int position,
                TextView textView) {
            this.context = context;
            this.position = position;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            // The state is read from the list at click time, not at bind time, and the callback is
            // asked for the opposite of the current isfollow: sign "0" when followed, "1"
            // otherwise, always with tag "0".
            if("1".equals(list.get(position).getIsfollow())){
        		textBac.changeTextBack(position,textView,"0","0");
        	}else{
        		textBac.changeTextBack(position,textView,"1","0");
        	}
        	
        }
    }
	/**
	 * position indexes the adapter's list, tv is the tapped button, and sign is the requested
	 * follow state.
	 */
	public interface changeTextBac{
		void changeTextBack(int position,TextView tv,String sign,String tag);
	}
}

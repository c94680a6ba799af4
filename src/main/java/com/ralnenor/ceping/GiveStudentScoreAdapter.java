/*
 * Binds one row per label in number, each with five radio buttons worth "2", "4", "6", "8" and
 * "10" from left to right. With type "1" a row is read-only: its buttons are disabled, and the one
 * whose score equals list_value at that position is checked. Otherwise each button gets a
 * CheckdeChange listener that forwards the row, button, checked state and score to the
 * changeTextBac callback, so the caller keeps the choices. When the stored "is_custom" preference
 * is "1", setDar gives every button skin images for its checked and unchecked states.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.List;

public class GiveStudentScoreAdapter extends BaseAdapter
{
	/**-上下文-**/
	Context context;
	/**-每行显示的文字数组-**/
	String[] number;
	/**
	 * Scores carried by the first to fifth buttons; read-only rows compare list_value against
	 * these.
	 */
	String one="2";
	String two="4";
	String three="6";
	String four="8";
	String five="10";
	ChangeColorUtil changeColorUtil;
	/**
	 * Holder of the row bound most recently; getView reassigns it on every call.
	 */
	ViewHolder holder;
	/**
	 * Score per row, read only when type is "1"; it then needs at least getCount() entries.
	 */
	List<String> list_value;
	changeTextBac textBac;
	String type;
	/***
	 *@描述 : type为1去除修改功能.
	 * @param context
	 * @param number
	 * @param textBac
	 * @param list_value
	 * @param type
	 */
	public GiveStudentScoreAdapter(Context context, String[] number,changeTextBac textBac,List<String> list_value,String type) {
		this.context = context;
		this.number = number;
		this.textBac=textBac;
		this.list_value=list_value;
		this.type=type;
		changeColorUtil=new ChangeColorUtil(context);
	}
	/***
	 * @方法介绍:条数.
	 * @return
	 */
	@Override
	public int getCount() {
		// Row count comes from the labels alone; list_value's size plays no part.
		return number.length;
	}

	@Override
	public Object getItem(int position) {
		return number[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.study_index, null);
			holder = new ViewHolder();
			holder.tv_power = (TextView) convertView.findViewById(com.calranix.R.id.dsh_tv);
			holder.rb_one = (RadioButton) convertView.findViewById(com.calranix.R.id.wd_tv);
			holder.rb_two = (RadioButton) convertView.findViewById(com.calranix.R.id.linlayout);
			holder.rb_three = (RadioButton) convertView.findViewById(com.calranix.R.id.tv_theme);
			holder.rb_four = (RadioButton) convertView.findViewById(com.calranix.R.id.tv_post);
			holder.rb_five = (RadioButton) convertView.findViewById(com.calranix.R.id.tv_propress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			holder.tv_power.setText(number[position]);
		// Listeners are removed before the buttons are cleared, so resetting a recycled row does
		// not report unchecks for its previous position to the callback.
		holder.rb_one.setOnCheckedChangeListener(null);
		holder.rb_two.setOnCheckedChangeListener(null);
		holder.rb_three.setOnCheckedChangeListener(null);
		holder.rb_four.setOnCheckedChangeListener(null);
		holder.rb_five.setOnCheckedChangeListener(null);
		// Every bind starts with all five unchecked; in editable mode nothing here checks one
		// again.
		holder.rb_one.setChecked(false);
		holder.rb_two.setChecked(false);
		holder.rb_three.setChecked(false);
		holder.rb_four.setChecked(false);
		holder.rb_five.setChecked(false);
		if(type.equals("1")){
			if("1".equals(SPFUtile.getSharePreferensFinals("is_custom", context))){
				setDar(holder.rb_one,"m_red_bac","quan_red");
				setDar(holder.rb_two,"m_red_bac","quan_red");
				setDar(holder.rb_three,"m_red_bac","quan_red");
				setDar(holder.rb_four,"m_red_bac","quan_red");
				setDar(holder.rb_five,"m_red_bac","quan_red");
			}
			holder.rb_one.setEnabled(false);
			holder.rb_two.setEnabled(false);
			holder.rb_three.setEnabled(false);
			holder.rb_four.setEnabled(false);
			holder.rb_five.setEnabled(false);
			// A score matches at most one button, e.g. "6" checks the third; any other value
			// leaves the row blank.
			if(list_value.get(position).equals("2")){
				holder.rb_one.setChecked(true);
			}
			if(list_value.get(position).equals("4")){
				holder.rb_two.setChecked(true);
			}
			if(list_value.get(position).equals("6")){
				holder.rb_three.setChecked(true);
			}
			if(list_value.get(position).equals("8")){
				holder.rb_four.setChecked(true);
			}
			if(list_value.get(position).equals("10")){
				holder.rb_five.setChecked(true);
			}
		}else{
			if("1".equals(SPFUtile.getSharePreferensFinals("is_custom", context))){
				setDar(holder.rb_one,"m_red_bac","quan_red");
				setDar(holder.rb_two,"m_red_bac","quan_red");
				setDar(holder.rb_three,"m_red_bac","quan_red");
				setDar(holder.rb_four,"m_red_bac","quan_red");
				setDar(holder.rb_five,"m_red_bac","quan_red");
			}
			// Listeners are attached after the reset, so only later changes reach the callback;
			// each one holds its row position and fixed score.
			holder.rb_one.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_one,one));
			holder.rb_two.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_two,two));
			holder.rb_three.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_three,three));
			holder.rb_four.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_four,four));
			holder.rb_five.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_five,five));
		}
		return convertView;
	}

	public void leftimage(int resId, RadioButton text) {

		// Puts the resource drawable below the text, sized to a 25 dp square.
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 25));
		text.setCompoundDrawables(null, null, null, drawable);
	}

	public  class CheckdeChange implements CompoundButton.OnCheckedChangeListener{


		int position;
		String score;

		Context context;
		RadioButton textView;
		public CheckdeChange(Context context,int position,RadioButton textView,String score) {
			this.context=context;
			this.position=position;
			this.textView=textView;
			this.score=score;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			// Passes the captured row and score, so the callback knows which row changed and to
			// what value even when the view is recycled.
			textBac.changeTextBack(position,textView,isChecked,score);
		}

	}

	class ViewHolder {
		TextView tv_power;
		RadioButton rb_one,rb_two,rb_three,rb_four,rb_five;
	}

	/**
	 * Replaces the scores that read-only rows show and redraws the list.
	 */
	public void setData(List<String> list_value){
		this.list_value=list_value;
		notifyDataSetChanged();
	}
	/**
	 * Implemented by the adapter's owner to receive each check change in editable mode, including
	 * unchecks where isChecked is false.
	 */
	public interface changeTextBac
	{
		void changeTextBack(int position ,RadioButton textView, boolean isChecked,String score);
	}
	public void setDar(RadioButton rbt,String m_red_bac,String quan_red)
	{
		// Images are loaded by file name with ".png" added, e.g. "quan_red" becomes
		// "quan_red.png".
		Drawable pic1 = new BitmapDrawable(ChangeColorUtil.getPic(m_red_bac+".png"));
		Drawable pic2 = new BitmapDrawable(ChangeColorUtil.getPic(quan_red+".png"));
		StateListDrawable stateListDrawable=new StateListDrawable();

		// Checked shows the quan_red image and unchecked the m_red_bac one; a StateListDrawable
		// uses the first state that matches.
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, pic2);
		stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, pic1);


		// Bounds must be set by hand because setCompoundDrawables draws with the drawable's own
		// bounds; here a 20 dp square placed above the text.
		stateListDrawable.setBounds(0,0, DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
		rbt.setCompoundDrawables(null, stateListDrawable, null, null);
	}
}

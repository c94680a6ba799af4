/*
 * Binds a score-entry form. Each row shows a unit score, a unit, a computed score and an EditText
 * for the quantity. mData is a list of maps parallel to list, one map per row, holding the typed
 * quantity ("list_item_inputvalue") and the computed score ("day_pro_score"). getView fills the
 * EditText from mData. Each row's myWatcher writes edits back and recomputes the score as quantity
 * times unit score. mData must have an entry for every row, and each entry must hold both keys,
 * before rows are drawn.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.model.NewGetMyProListModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@SuppressLint("UseValueOf")
public class SubmitgradeRightAdapter extends BaseAdapter {
	Context context;
	List<NewGetMyProListModel> list;
	/**
	 * Exposed through getList. After construction it is the caller's own list, so both sides see
	 * the same maps.
	 */
	private List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
	public Map<String,String> editorValue= new HashMap<String, String>();	
	int num =0;

	public List<Map<String, String>> getList() {
		return mData;
	}

	/**
	 * This clears only the field's initial empty list. The constructor calls it before assigning
	 * the caller's list, so that list is left as given.
	 */
	private void init() {
		mData.clear();
	}

	public SubmitgradeRightAdapter(Context context,
			List<NewGetMyProListModel> list,List<Map<String, String>> mData) {
		super();
		init();
		this.context = context;
		this.list = list;
		this.mData = mData;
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
	int posi;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		posi = position;
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.surveysuestionnaire, null);
			holder = new ViewHolder();
			holder.danjian_jifen = (TextView) convertView.findViewById(com.calranix.R.id.textview_wancheng);
			holder.danwei = (TextView) convertView.findViewById(com.calranix.R.id.dsh_rl);
			holder.jifen = (TextView) convertView.findViewById(com.calranix.R.id.textview_yin);
			holder.edittext = (EditText) convertView.findViewById(com.calranix.R.id.double_ten);
			// The EditText is tagged with its row position. The watcher reads this tag to find
			// which mData entry to update, and the tag is refreshed on reuse below.
			holder.edittext.setTag(position);
			convertView.setTag(holder);
			// One watcher is made per inflated row and bound to that row's holder. getView
			// detaches and re-adds it around each bind.
			holder.watcher = new myWatcher(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.edittext.setTag(position);
		}
		// Data is bound on every call, so a recycled view shows the values of its current row.
			NewGetMyProListModel bean = list.get(position);
			holder.danjian_jifen.setText(bean.getUnit_score());
			holder.danwei.setText(bean.getUnit());
			Double df = new Double(bean.getDay_pro_score());
			// Grouping is turned off so large values show without separators, for example
			// "12345.5" instead of "12,345.5".
			NumberFormat dnf = java.text.NumberFormat.getInstance();
			dnf.setGroupingUsed(false);
			holder.jifen.setText(dnf.format(df));//换算得分
			
			// The watcher is detached while binding, so setting the text does not write into mData.
			holder.edittext.removeTextChangedListener(holder.watcher);
			// The field is emptied first, so a recycled row does not keep the previous row's input
			// when mData has nothing to show.
			holder.edittext.setText("");
			// Both keys are read with toString, so each map must contain them as non-null values.
			if (!TextUtils.isEmpty(mData.get(position).get("list_item_inputvalue").toString())) {
				Double d = new Double(mData.get(position).get("list_item_inputvalue").toString());
				NumberFormat nf = java.text.NumberFormat.getInstance();
				nf.setGroupingUsed(false);
				// A zero quantity or zero score shows only the hint. For example, after the field
				// is cleared, the watcher stores "0" for both keys, and this branch then leaves
				// the field empty.
				if (mData.get(position).get("list_item_inputvalue").toString().equals("0.0")||mData.get(position).get("list_item_inputvalue").toString().equals("0")||mData.get(position).get("day_pro_score").toString().equals("0")||mData.get(position).get("day_pro_score").toString().equals("0.0")) {
					holder.edittext.setHint("请填写");
				}else{
					holder.edittext.setText(nf.format(d)); //输入框值
				}
				
			}			
			holder.edittext.addTextChangedListener(holder.watcher);
		return convertView;
	}

	class ViewHolder {
		TextView danjian_jifen, danwei,jifen;
		EditText edittext;
		myWatcher watcher;
	}

	 public void reloadData(List<NewGetMyProListModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
		/**
		 * Accepts "0" or digits with no leading zero, for example "12" but not "012" or "1.5".
		 */
		public boolean isInteger(String value) {  
			Pattern pattern = Pattern.compile("^(0|[1-9][0-9]*)$");  
			return pattern.matcher(value).matches();  
		}  
	
		/**
		 * Accepts digits, optionally followed by a dot and 1 to 10 digits, e.g.
		 * "12.5" or "007".
		 */
		public boolean isIntegertwo(String value) {  
			Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]{1,10})?$");  
			return pattern.matcher(value).matches();  
		}  
	
		class myWatcher implements TextWatcher {
	
			private ViewHolder mHolder;
	
			public myWatcher(ViewHolder holder) {
				mHolder = holder;
			}		
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
	
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}
	
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field resets both stored values and the shown score to "0".
				if (s==null||"".equals(s.toString())) {
					int position = (Integer)mHolder.edittext.getTag(); 
					
					mData.get(position).put("list_item_inputvalue","0");
					mHolder.jifen.setText("0");
					mHolder.edittext.setHint("请填写");	
					mData.get(position).put("day_pro_score",mHolder.jifen.getText().toString());
					return;
				}else{
					// Text that fails both patterns, such as "1." or "-3", is ignored, and mData
					// keeps its previous values.
					if ((isInteger(s.toString()))||isIntegertwo(s.toString())) {
						
						int position = (Integer)mHolder.edittext.getTag(); 			
						
						mData.get(position).put("list_item_inputvalue", s.toString());
						// If the unit score is empty, the quantity is stored but the score is not
						// recomputed.
						if (!TextUtils.isEmpty(mHolder.danjian_jifen.getText().toString())) {				
						
						// For example, a quantity of 2.5 with a unit score of 1.333 gives 3.3325.
						// This is rounded half up to two places, giving 3.33, which is shown as
						// "3.33".
						Double munber = Double.parseDouble(s.toString())*Double.parseDouble(mHolder.danjian_jifen.getText().toString());
						double f1 = new BigDecimal(munber).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(); 
						Double d = new Double(f1);
						java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
						nf.setGroupingUsed(false);
						
						mHolder.jifen.setText(nf.format(d)+"");
						
						// The score is stored as the displayed text, so the zero checks in getView
						// compare against this formatted form, such as "0".
						mData.get(position).put("day_pro_score",mHolder.jifen.getText().toString());
					}
					
					}
				}
				
			}
	
		}
}

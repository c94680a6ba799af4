/*
 * Lists the product library of the group named by the "group_id" extra, leaves out products whose
 * names already appear in the "listtwo" extra, and lets the user pick products one by one or all
 * at once before submitting their ids. A selection is held in two places: each row's type ("1"
 * picked, "0" not) drives the display, and map holds the id as its value when picked and "" when
 * unpicked. Submit sends only the non-empty map values, joined with commas, together with the
 * group id. The result code is 2000 by default and becomes 1000 after a submit or after
 * ProductCompileActivity returns 1000. When the "is_custom" preference is "1", icons are loaded as
 * images through ChangeColorUtil.getPic.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.AddProductAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetProLibraryListasyn;
import com.zenvafen.asyn.addProFromLibraryAsyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.MessageProductSureBean;
import com.galrero.model.NewGetAllProListModel;
import com.galrero.model.NewGetProLibraryListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddProductActivity extends Activity implements View.OnClickListener{
	RequestQueue mQueue;
	MyApplication application;
	Button leftBtn;
	TextView title_text;
	LinearLayout submit;
	LinearLayout tetal_textview;
	ListView listview_addproduct;
	AddProductAdapter adapter;
	ChangeColorUtil changeColorUtil;
	LinearLayout total_linear;
	RelativeLayout select_relative;
	TextView product_alladd;
	RelativeLayout addproduct;
	RelativeLayout title_bar_layout;//标题栏
	/**
	 * Rows shown by the adapter; item click positions index into this list.
	 */
	List<MessageProductSureBean> list = new ArrayList<MessageProductSureBean>();
	StringBuffer sb = new StringBuffer();
	StringBuffer sbid = new StringBuffer();
	List<NewGetAllProListModel> listtwo = new ArrayList<NewGetAllProListModel>();
	StringBuffer sb_proid = new StringBuffer();
	/**
	 * Keyed by product id; unpicking stores "" instead of removing the key, so readers must skip
	 * empty values.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	int number = 2000;
	/**
	 * True after the select-all control has picked every row; its next press unpicks them all.
	 */
	boolean falg = false;
	String pro_ids= "";
	StringBuffer sbname = new StringBuffer();
	TextView textview_image;
	TextView textview_submitimage;
	TextView textview_add;
	TextView textview_submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banqunyonghurenzheng);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		NewGetProLibraryListasyn newGetProLibraryListasyn = new NewGetProLibraryListasyn(this);
		newGetProLibraryListasyn.postHttp(mQueue, this.getIntent().getStringExtra("group_id"), this.getIntent().getStringExtra("bankcode"));
		// home compares library names against this list, so the extra has to be present before the
		// library list is handled.
		listtwo = (List<NewGetAllProListModel>) this.getIntent().getSerializableExtra("listtwo");
		initView();
		
		changeColer();
		
}
	
	
public void changeColer(){
		
		
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);	
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		textview_add = (TextView) findViewById(com.calranix.R.id.tetal_textview);
		textview_add.setTextColor(changeColorUtil.color());
		textview_submit = (TextView) findViewById(com.calranix.R.id.search_linear);
		textview_submit.setTextColor(changeColorUtil.color());
		if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {
			changeiamge("product_add", textview_image,"1");
			changeiamge("product_submit", textview_submitimage,"1");
		}
		
		
	}

		private void initView() {
			total_linear = (LinearLayout) findViewById(com.calranix.R.id.myself_image);
			textview_image = (TextView) findViewById(com.calranix.R.id.total_linear);
			textview_submitimage = (TextView) findViewById(com.calranix.R.id.tv_no);
			
			product_alladd = (TextView) findViewById(com.calranix.R.id.saoyisao_tv);
			select_relative = (RelativeLayout) findViewById(com.calranix.R.id.product_alladd);
			addproduct = (RelativeLayout) findViewById(com.calranix.R.id.textview_submit);
			addproduct.setOnClickListener(this);
			submit = (LinearLayout) findViewById(com.calranix.R.id.listview_addproduct);
			submit.setOnClickListener(this);
			tetal_textview = (LinearLayout) findViewById(com.calranix.R.id.tequanma_et);
			tetal_textview.setOnClickListener(this);
			leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
			leftBtn.setOnClickListener(this);
			title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
			title_text.setText("添加产品");
			listview_addproduct = (ListView) findViewById(com.calranix.R.id.btn);
			listview_addproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
					// After the tapped row flips, all types are joined to check for a full
					// selection. For example, types 1, 0, 1 give "101", which contains "0", so the
					// select-all icon shows as unpicked.
					sb.delete(0, sb.length());
						if (list.get(position).getType().equals("1")) {
							list.get(position).setType("0");
							map.put(list.get(position).getPro_id(), "");//取消选中
						}else{
							list.get(position).setType("1");
							map.put(list.get(position).getPro_id(),list.get(position).getPro_id());//选中

						}
						for (int i = 0; i < list.size(); i++) {
							sb.append(list.get(i).getType());//将list中是否全部选中的状态赋值给sb，为了判断是否要全部选中
						}	
						if (sb.toString().contains("0")) {
							product_alladd.setBackground(getResources().getDrawable(R.drawable.progress_holo));
						}
						
						else{
							if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", AddProductActivity.this))) {
								changeiamge("product_yesalladd", product_alladd,"1");
							}else{
							product_alladd.setBackground(getResources().getDrawable(R.drawable.qcloud_player_icon_audio_vol));
							}
						}
						adapter.notifyDataSetChanged();
						
				}

			});
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.textview_submit:
			//添加自定义产品，跳转页面输入
			Intent intent_next = new Intent(AddProductActivity.this,ProductCompileActivity.class);
			intent_next.putExtra("integral", "");
			intent_next.putExtra("plan", "");
			intent_next.putExtra("unit", "");
			intent_next.putExtra("type", "0");
			intent_next.putExtra("group_id", AddProductActivity.this.getIntent().getStringExtra("group_id"));
			intent_next.putExtra("short_term", "0");
			intent_next.putExtra("endDate", "");
			intent_next.putExtra("startDate", "");
			// Request code 1000 is what onActivityResult checks when this screen comes back.
			startActivityForResult(intent_next, 1000);
			break;

		case com.calranix.R.id.listview_addproduct:
			// Cleared on each submit. For example, map values "12", "" and "7" build "12,7,", and
			// the last comma is cut to give "12,7". The order follows HashMap iteration, not list
			// order.
			sbid.setLength(0);
			for (String value : map.values()) {
				if (!TextUtils.isEmpty(value)) {
					sbid.append(value+",");
				}
			}
		if (sbid.length()==0) {
			Toast.makeText(this, "请选择提交的产品", Toast.LENGTH_LONG).show();
		}else{
			pro_ids = sbid.toString().substring(0,sbid.toString().length()-1);//减去一个逗号
			 addProFromLibraryAsyn addProFromLibraryAsyn = new addProFromLibraryAsyn(this);
			 addProFromLibraryAsyn.postHttp(mQueue, pro_ids, this.getIntent().getStringExtra("group_id"));
		   
		}	
			
			
			break;
			//返回上一个页面
		case com.calranix.R.id.tv_zuoyename:
			setResult(number);
			finish();
			break;
		
		case com.calranix.R.id.tequanma_et:
			// Clearing first means "none" leaves the map empty and "all" refills it with every id.
			map.clear();
			if (falg) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setType("0");
				}
				product_alladd.setBackground(getResources().getDrawable(R.drawable.progress_holo));
				falg = false;
			}else{
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setType("1");
					map.put(list.get(i).getPro_id(), list.get(i).getPro_id());
				}
			if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {
				changeiamge("product_yesalladd", product_alladd,"1");
			}else{
				product_alladd.setBackground(getResources().getDrawable(R.drawable.qcloud_player_icon_audio_vol));
			}
				falg = true;
			}
			adapter.notifyDataSetChanged();
			break;
			
		default:
			break;
		}
	}
	public void left(TextView t,int imgRes){
		Drawable drawable = getResources().getDrawable(imgRes);
		// setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		t.setCompoundDrawables(drawable, null, null, null);
	}
	
	/**
	 * An empty library changes nothing, so the views keep their earlier visibility and adapter.
	 */
	public void home(List<NewGetProLibraryListModel> listbank) {
		if (listbank.size()!=0) {//加判断，要不，，空指针
			sbname.delete(0, sbname.length());
		
			{//去除listbank中与listtwo同名的产品
				list.clear();
				if (listbank.size()>=listtwo.size()) {
					for (int i = 0; i < listtwo.size(); i++) {
						for (int j = 0; j < listbank.size(); j++) {
							if ((listtwo.get(i).getPro_name().equals((listbank.get(j).getPro_name())))) {
								sbname.append(listbank.get(j).getPro_name());
							}
						}
					}
				}else{
					for (int i = 0; i < listbank.size(); i++) {
						for (int j = 0; j < listtwo.size(); j++) {
							if ((listtwo.get(j).getPro_name().equals((listbank.get(i).getPro_name())))) {
								sbname.append(listbank.get(i).getPro_name());
							}
						}
					}
				}
				
				for (int j = 0; j < listbank.size(); j++) {
					// A library product is removed only when its name equals a name in listtwo.
					if(inListtwo(listbank.get(j).getPro_name())){
						listbank.remove(j);
						// remove shifts later items left, so the index steps back or the next item
						// would be skipped. This edits the caller's list in place.
						j--;//移除后下标回退一位
					}
					
				}
			
			}
			// If every library product was already in listtwo, the views stay hidden and no
			// adapter is made.
			if (listbank.size() != 0) {
				addproduct.setVisibility(View.VISIBLE);
				select_relative.setVisibility(View.VISIBLE);
				total_linear.setVisibility(View.VISIBLE);
				for (int i = 0; i < listbank.size(); i++) {
					MessageProductSureBean productaddetaylistmodel = new MessageProductSureBean();
					productaddetaylistmodel.setProduct_danwei(listbank.get(i).getUnit());
					productaddetaylistmodel.setProduct_jifen(listbank.get(i).getUnit_score());
					productaddetaylistmodel.setProduct_name(listbank.get(i).getPro_name());
					productaddetaylistmodel.setPro_id(listbank.get(i).getId());
					productaddetaylistmodel.setProduct_plan(listbank.get(i).getPro_plan_total());
					//设置默认为未选中状态，默认0 
					productaddetaylistmodel.setType("0");
					list.add(productaddetaylistmodel);
					
					
								
				}
			
			adapter = new AddProductAdapter(AddProductActivity.this, list);
			listview_addproduct.setAdapter(adapter);
			}
		}
	}

	private boolean inListtwo(String name) {
		for (int i = 0; i < listtwo.size(); i++) {
			if (listtwo.get(i).getPro_name().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public void submit(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		number=1000;
		// Result 1000 is set before finish so the caller receives it.
		setResult(number);
		finish();
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//从自定义产品输入界面返回
		if (requestCode==1000&&resultCode==1000) {
			number = 1000;
			setResult(number);
		}
	}
	public void changeiamge(String image,TextView t,String type) {
		// Loads "<image>.png" through ChangeColorUtil.getPic. Type "1" sets it as the view's
		// background; any other type sets it as the left compound drawable.
		BitmapDrawable drawable_add = new BitmapDrawable(ChangeColorUtil.getPic(image + ".png"));
		if (type.equals("1")) {
			t.setBackground(drawable_add);
		}else{
			t.setCompoundDrawables(drawable_add, null, null, null);
		}
		
	}
	
	
}

/*
 * Runs a keyword search under a chosen category filter, shows the results a page at a time, and
 * opens the matching detail or streaming screen when a result is tapped. The IME search action and
 * the search button both URL-encode the trimmed text, save it together with the filter, and
 * request page 1 of 20 through SearchIndexasyn. success() takes a result page and either replaces
 * or extends the shared indexModels list that the adapter displays. A paid live or replay item
 * that has not been bought starts a ValidGoldAsyn check, and pos and pos_type hold the tapped item
 * until getType() opens the purchase dialog. A confirmed purchase runs BuyLiveasyn, and buyLive()
 * then marks the item as bought and opens the player.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.live.BuyLiveasyn;
import com.ralnenor.live.LiveBackStreamingActivity;
import com.ralnenor.live.LiveStreamingActivity;
import com.zenvafen.adapter.SearchListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.SearchIndexasyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.model.SearchIndexModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MorePageListView;
import com.zenvafen.view.util.MorePageListView.OnLoadMoreListener;
import com.zenvafen.view.util.MorePageListView.OnRefreshListener;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements OnClickListener{

	MyApplication application;
	RequestQueue mQueue;
	RelativeLayout search_title;
	TextView check_search,search_enter,size_tv;
	EditText search_comment;
	MorePageListView search_list;
	ChangeColorUtil changeColorUtil;
	SearchListAdapter listAdapter;
	/**
	 * Index into indexModels, already shifted down by one from the list position, of the paid item
	 * waiting for a gold check; getType() reads it later.
	 */
	int pos=0;
	/**
	 * 0 when the pending item is a replay and 1 when it is a live stream; it goes to MoneyDia and
	 * on to BuyLiveasyn as a string.
	 */
	int pos_type;
	/**
	 * The adapter is built on this same list instance, so clearing it or adding to it shows up in
	 * the list after notifyDataSetChanged.
	 */
	List<SearchIndexModel> indexModels=new ArrayList<SearchIndexModel>();
	/**
	 * Result page to request, counting from 1. Each request asks for 20 items.
	 */
	int page=1;
	/**
	 * Filter code set by the popup and sent with new searches: "" for all, "4", "1", "3" or "5"
	 * for the other rows.
	 */
	String selectType="";
	String getType="all";
	/**
	 * searchText and searchType keep the last query that was submitted, so load-more asks for the
	 * same query even if the box or the filter has changed since then.
	 */
	String searchText="";
	String searchType="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_senderlist);
		// The cast needs the application object to be a MyApplication; any other class throws
		// ClassCastException here.
		application = (MyApplication)getApplicationContext();
		mQueue= application.getRequestQueue();
		application.addActivity(this);
		// initView must run before changeColer, because changeColer paints search_title, which is
		// only assigned in initView.
		initView();
		changeColer();
	}
	
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		search_title.setBackgroundColor(changeColorUtil.color());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	private void initView() {
		search_title=(RelativeLayout) this.findViewById(com.calranix.R.id.size_tv);
		check_search=(TextView) this.findViewById(com.calranix.R.id.search_list);
		check_search.setOnClickListener(this);
		search_comment=(EditText) this.findViewById(com.calranix.R.id.selectclient_layout);
		search_comment.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent event) {
					// Returns true only for the search action, so the IME consumes it; other
					// actions return false and keep their default handling.
					boolean flag = false;  
			        if (arg1 == EditorInfo.IME_ACTION_SEARCH) {  
			        	String searchContext=search_comment.getText().toString().trim();
			        	// Input that is empty after trimming only shows a toast. No request is
			        	// sent and the current results stay as they are.
			        	if(TextUtils.isEmpty(searchContext)){
			        		Toast.makeText(SearchActivity.this, "输入框为空，请输入", Toast.LENGTH_SHORT).show();
			        	}else{
			        		// Clears the old results, hides the count text and the list, and
			        		// resets the page to 1 before the request, so stale rows never show
			        		// beside the new ones.
			        		indexModels.clear();
							listAdapter.notifyDataSetChanged();
							size_tv.setVisibility(View.GONE);
							page=1;
							overRefresh();
							search_list.setVisibility(View.GONE);
							// Uri.encode makes the text safe to put in a URL; for example "a b"
							// becomes "a%20b".
							searchText=Uri.encode(searchContext);
							searchType=selectType;
			        		new SearchIndexasyn(SearchActivity.this).postHttp(mQueue, searchText, selectType, page+"", "20");
			        	}
			            flag = true;  
			        }  
			        return flag; 
			}
		});
		search_enter=(TextView) this.findViewById(com.calranix.R.id.type_persion);
		search_enter.setOnClickListener(this);
		size_tv=(TextView) this.findViewById(com.calranix.R.id.room_ratingbar);
		search_list=(MorePageListView) this.findViewById(com.calranix.R.id.one_nandu);
		search_list.setVisibility(View.GONE);
		search_list.setDividerHeight(0);
		search_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapped positions are offset by one, so position 1 maps to indexModels index 0.
				// Type "5" opens the question detail, types "1" to "3" open a course, type "4" is
				// a live item, and any other type does nothing.
				if(indexModels.get(position-1).getType().equals("5")){
					Intent intent=new Intent(SearchActivity.this,CaiSiWenDaDetailActivity.class);
					intent.putExtra("Createtime", indexModels.get(position-1).getDate());
					intent.putExtra("Content", "");
					intent.putExtra("isgoodcount", indexModels.get(position-1).getType_num());
					intent.putExtra("discuss_id", indexModels.get(position-1).getId());
					intent.putExtra("title", indexModels.get(position-1).getTitle());
					intent.putExtra("tagname", indexModels.get(position-1).getLabel());
					intent.putExtra("type", "0");
					startActivity(intent);
				}else if(indexModels.get(position-1).getType().equals("1")||
						indexModels.get(position-1).getType().equals("2")||
						indexModels.get(position-1).getType().equals("3")){
					//课程id
					IntentActivityUtil.kechengIntentActivity(SearchActivity.this,"true",  
							indexModels.get(position-1).getContent_type(),
							indexModels.get(position-1).getId(),
							"0",
							indexModels.get(position-1).getCover());
				}else if(indexModels.get(position-1).getType().equals("4")){//直播
					// A replay opens directly when it is bought, when its memid matches the memid
					// stored in preferences, or when its gold is "0". Otherwise the index is saved
					// and the gold check starts.
					if(indexModels.get(position-1).getContent_type().equals("2")){//回看
						if(indexModels.get(position-1).getBuy_flag().equals("1")||
								indexModels.get(position-1).getMemid().equals(SPFUtile.getSharePreferensFinals(
										"memid", SearchActivity.this))||
										indexModels.get(position-1).getGold().equals("0")){
							Intent intent=new Intent(SearchActivity.this,LiveBackStreamingActivity.class);
							intent.putExtra("memon", indexModels.get(position-1).getLabel());
							intent.putExtra("intro", "");
							intent.putExtra("title", indexModels.get(position-1).getTitle());
							intent.putExtra("cover", indexModels.get(position-1).getCover());
							intent.putExtra("live_id", indexModels.get(position-1).getId());
							intent.putExtra("class_id", "0");
							startActivity(intent);
						}else{
							pos=position-1;
							pos_type=0;
							new ValidGoldAsyn(SearchActivity.this).postHttp(mQueue, indexModels.get(position-1).getGold());
						}
					}else if(indexModels.get(position-1).getContent_type().equals("1")){//正在直播
						// Live content uses the same rule without the owner check. Inside this
						// branch content_type is "1", so isFlag is set to "1".
						if(indexModels.get(position-1).getBuy_flag().equals("1")||
								indexModels.get(position-1).getGold().equals("0")){
							Intent intent=new Intent(SearchActivity.this,LiveStreamingActivity.class);
							intent.putExtra("title", indexModels.get(position-1).getTitle());
							intent.putExtra("live_id", indexModels.get(position-1).getId());
							intent.putExtra("type", "0");
							intent.putExtra("memid", indexModels.get(position-1).getMemid());
							intent.putExtra("pic", indexModels.get(position-1).getCover());
							if(indexModels.get(position-1).getContent_type().equals("1")){
								intent.putExtra("isFlag","1");
							}else{
								intent.putExtra("isFlag","2");
							}
							
							intent.putExtra("class_id", "0");
							startActivity(intent);
						}else{
							pos=position-1;
							pos_type=1;
							new ValidGoldAsyn(SearchActivity.this).postHttp(mQueue, indexModels.get(position-1).getGold());
						}
					}
					
				}
			}
		});
		// Both pull gestures start disabled. success() turns load-more on once the total shows
		// that more results exist.
		search_list.setCanRefresh(false);
		search_list.setCanLoadMore(false);
		search_list.setOnLoadListener(new OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// The page is incremented before the empty-box check. The check uses untrimmed
				// text, so a box holding only spaces still loads the next page.
				page++;
				if(TextUtils.isEmpty(search_comment.getText().toString())){
					indexModels.clear();
					listAdapter.notifyDataSetChanged();
					size_tv.setVisibility(View.GONE);
					page=0;
					overRefresh();
					search_list.setVisibility(View.GONE);
				}else{
					// Uses the saved searchText and searchType, not the current box or filter, so
					// the pages that are appended belong to the same query.
					new SearchIndexasyn(SearchActivity.this).postHttp(mQueue, 
							searchText, 
							searchType,page+"", "20");
				}
				
			}
		});
		search_list.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Unlike load-more, refresh reads the box again and uses the current selectType,
				// resetting to page 1.
				page=1;
				if(TextUtils.isEmpty(search_comment.getText().toString().trim())){
					indexModels.clear();
					listAdapter.notifyDataSetChanged();
					size_tv.setVisibility(View.GONE);
					overRefresh();
					search_list.setVisibility(View.GONE);
				}else{
					new SearchIndexasyn(SearchActivity.this).postHttp(mQueue, Uri.encode(
							search_comment.getText().toString()), selectType,page+"", "20");
				}
				
			}
		});
		// The adapter is created last. The editor and search handlers that call
		// notifyDataSetChanged run only on user input, which comes after onCreate has finished.
		listAdapter=new SearchListAdapter(SearchActivity.this, indexModels);
		search_list.setAdapter(listAdapter);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The filter label opens the category popup below the title bar.
		case com.calranix.R.id.search_list://筛选
			pupUp(search_title);
			break;
		case com.calranix.R.id.type_persion://搜索
			search();
			break;
		default:
			break;
		}
	}

	private void search() {
			// Follows the same steps as the IME search action: an empty check, a reset, saving the
			// query, and a request for page 1.
			String searchContext=search_comment.getText().toString().trim();
			if(TextUtils.isEmpty(searchContext)){
				Toast.makeText(this, "输入框为空，请输入", Toast.LENGTH_SHORT).show();
			}else{
				indexModels.clear();
				listAdapter.notifyDataSetChanged();
				size_tv.setVisibility(View.GONE);
				page=1;
				overRefresh();
				search_list.setVisibility(View.GONE);
				searchText=Uri.encode(searchContext);
				searchType=selectType;
			new SearchIndexasyn(SearchActivity.this).postHttp(mQueue, searchText, selectType, 
					page+"", "20");
	}
	}
	/**
	 * Key of the last chosen filter, so that a reopened popup highlights that row. It starts as
	 * the "all" row.
	 */
	private String check="quanbu";
	private PopupWindow popupWindow;
	/**
	 * 筛选界面
	 * @param anchor
	 */
	public void pupUp(RelativeLayout anchor) {
		LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linear.setBackgroundResource(R.id.tv_years_yield);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.second, null);
		
		// Alpha 200 out of 255 leaves the popup background partly see-through.
		LinearLayout bac=(LinearLayout) view.findViewById(com.calranix.R.id.rightdrawer_listview);
		bac.getBackground().setAlpha(200);
		
		RelativeLayout qb_rl=(RelativeLayout) view.findViewById(com.calranix.R.id.total_yeji);
		final TextView qb_tv=(TextView) view.findViewById(com.calranix.R.id.total_jifen);
		qb_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each row sets check, the label text, selectType and its own highlighted icon,
				// then dismisses the popup. No search runs, so the filter applies to the next
				// submitted search.
				check="quanbu";
				check_search.setText("全部");
				leftimage(R.drawable.red_s_bac, qb_tv);
				selectType="";
				getType="all";
				popupWindow.dismiss();
			}
		});
		
		RelativeLayout zb_rl=(RelativeLayout) view.findViewById(com.calranix.R.id.total_day);
		final TextView zb_tv=(TextView) view.findViewById(com.calranix.R.id.total_week);
		zb_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				check="zhibo";
				selectType="4";
				getType="live";
				check_search.setText("直播");
				leftimage(R.drawable.yisc_tao, zb_tv);
				popupWindow.dismiss();
			}
		});
		
		RelativeLayout jx_rl=(RelativeLayout) view.findViewById(com.calranix.R.id.total_month);
		final TextView jx_tv=(TextView) view.findViewById(com.calranix.R.id.mbti_d_three);
		jx_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				check="jingxuan";
				selectType="1";
				getType="recommend";
				check_search.setText("精品");
				leftimage(R.drawable.jm_wanshang, jx_tv);
				popupWindow.dismiss();
			}
		});
		
		RelativeLayout dsh_rl=(RelativeLayout) view.findViewById(com.calranix.R.id.total_season);
		final TextView dsh_tv=(TextView) view.findViewById(com.calranix.R.id.total_year);
		dsh_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				check="dushuhui";
				selectType="3";
				getType="reading_party";
				check_search.setText("读书会");
				leftimage(R.drawable.ed, dsh_tv);
				popupWindow.dismiss();
			}
		});
		
		RelativeLayout wd_rl=(RelativeLayout) view.findViewById(com.calranix.R.id.biaoshi);
		final TextView wd_tv=(TextView) view.findViewById(com.calranix.R.id.salesoffice_name);
		wd_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				check="wenda";
				selectType="5";
				getType="qa";
				check_search.setText("问答");
				leftimage(R.drawable.weixin, wd_tv);
				popupWindow.dismiss();
			}
		});
		// Gives the remembered row its active icon and the other four rows their inactive icons.
		// Each icon array lines up index by index with the TextView array beside it.
		if(check.equals("quanbu")){
			TextView[] textViews={zb_tv,jx_tv,dsh_tv,wd_tv};
			leftimage(R.drawable.red_s_bac, qb_tv);
			leftimage(new int[]{R.drawable.yishoucang_three,R.drawable.new_examopen,R.drawable.ed_shape,
					R.drawable.weixin_l}, textViews);
		}
    	if(check.equals("zhibo")){
    		TextView[] textViews={qb_tv,jx_tv,dsh_tv,wd_tv};
			leftimage(R.drawable.yisc_tao, zb_tv);
			leftimage(new int[]{R.drawable.exam_h,R.drawable.new_examopen,R.drawable.ed_shape,
					R.drawable.weixin_l}, textViews);
		}
    	if(check.equals("jingxuan")){
    		TextView[] textViews={zb_tv,qb_tv,dsh_tv,wd_tv};
			leftimage(R.drawable.jm_wanshang, jx_tv);
			leftimage(new int[]{R.drawable.yishoucang_three,R.drawable.exam_h,R.drawable.ed_shape,
					R.drawable.weixin_l}, textViews);
		}
    	if(check.equals("dushuhui")){
    		TextView[] textViews={zb_tv,jx_tv,qb_tv,wd_tv};
			leftimage(R.drawable.ed, dsh_tv);
			leftimage(new int[]{R.drawable.yishoucang_three,R.drawable.new_examopen,R.drawable.exam_h,
					R.drawable.weixin_l}, textViews);
		}
    	if(check.equals("wenda")){
    		TextView[] textViews={zb_tv,jx_tv,dsh_tv,qb_tv};
			leftimage(R.drawable.weixin, wd_tv);
			leftimage(new int[]{R.drawable.yishoucang_three,R.drawable.new_examopen,R.drawable.ed_shape,R.drawable.exam_h}, textViews);
		}
		
		// The popup is 1/2.5 of the anchor width, truncated to an int; for example a 1080 px
		// anchor gives 432 px.
		this.popupWindow = new PopupWindow(view,(int) (anchor.getWidth()/2.5), LinearLayout.LayoutParams.WRAP_CONTENT);
		// Giving the popup a background drawable together with outside-touchable lets a tap
		// outside dismiss it. Because it is not focusable, the edit box keeps its focus.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setFocusable(false);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.showAsDropDown(anchor);
	}
	/**
	 * setCompoundDrawables draws the drawable at the bounds it already has, so the bounds are set
	 * to the drawable's minimum size first; without this the icon would be drawn at zero size.
	 */
	public void leftimage(int id,TextView tv) {
		Drawable drawable =getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	    tv.setCompoundDrawables(drawable,null,null,null);
	    tv.setTextColor(getResources().getColor(R.id.cp_name));
	}
	/**
	 * id and tv are parallel arrays. id must have at least as many entries as tv, or the loop
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void leftimage(int[] id,TextView[] tv) {
		for(int i=0;i<tv.length;i++){
			Drawable drawable =getResources().getDrawable(id[i]);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv[i].setCompoundDrawables(drawable,null,null,null);
			tv[i].setTextColor(getResources().getColor(R.id.tv_years_yield));
		}
	}
	/**
	 * Stops both the refresh and the load-more indicators. It runs before every new search and
	 * whenever a result page arrives.
	 */
	public void overRefresh() {
		search_list.onRefreshComplete();
		search_list.onLoadMoreComplete();
	}
	
	/**
	 * On page 1 the list is replaced, and later pages are appended. Integer.valueOf throws
	 * NumberFormatException if total is not numeric.
	 */
	public void success(String total, List<SearchIndexModel> indexModels2) {
		overRefresh();
		if(page==1){
			indexModels.clear();
			if(indexModels2.size()>0){
				search_list.setVisibility(View.VISIBLE);
			}else{
				search_list.setVisibility(View.GONE);
			}
		}
		indexModels.addAll(indexModels2);
		// Load-more stays on only while the total is above the number loaded and at least 20. With
		// total "45", page 1 gives 20 loaded and turns it on; page 3 brings the count to 45 and
		// turns it off. A total of "15" never turns it on.
		if(Integer.valueOf(total)>indexModels.size()&&Integer.valueOf(total)>=20){
			search_list.setCanLoadMore(true);
		}else{
			search_list.setCanLoadMore(false);
		}
		// When nothing is loaded, a not-found message shows in place of the list; otherwise the
		// message shows the server's total.
		if(indexModels.size()<=0){
			size_tv.setVisibility(View.VISIBLE);
			size_tv.setText("未找到相关信息");
			search_list.setVisibility(View.GONE);
		}else{
			size_tv.setVisibility(View.VISIBLE);
			size_tv.setText("共找到"+total+"条相关信息");
			search_list.setVisibility(View.VISIBLE);
		}
		listAdapter.setData(indexModels);
		listAdapter.notifyDataSetChanged();
	}

	public void MoneyDia(final int position, final String type, final String title, final String message, 
			final String live_id, final String anchor_id,final String live_cost,final String money_type,
			String membal) {
		// The "cancel" button set up below is the action button, and the "OK" button only closes
		// the dialog.
		final AlertDialogBase alertDialogBase=new AlertDialogBase(this, 0.8, -1.0);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(message);
		alertDialogBase.setGond();
		alertDialogBase.setViewVisite(true,membal,money_type);
		// 点击dialog以外的区域时，dialog不消失
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		// money_type "0" labels the action button as a purchase that calls BuyLiveasyn with the
		// item id, its memid, its cost, the list index and the type. Any other value labels it as
		// a top-up that opens GoldenricestrategyActivity.
		if(money_type.equals("0")){
			alertDialogBase.setCancle("购买");
		}else{
			alertDialogBase.setCancle("去充值");
		}
		
		alertDialogBase.setCancleListner(new OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				if(money_type.equals("0")){
					new BuyLiveasyn(SearchActivity.this).postHttp(mQueue, "1", live_id, anchor_id,live_cost, position,type);
				}else{
					Intent intent=new Intent(SearchActivity.this,GoldenricestrategyActivity.class);
					startActivity(intent);
				}
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("取消");
		alertDialogBase.setOkListner(new OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		
	}
	/**
	 * 
	 * @param type
	 *            1:直播 其他:非直播
	 */
	public void buyLive(int position, String type) {
			// Marking the item as bought in memory means a later tap on it opens the player
			// directly, without another gold check.
			indexModels.get(position).setBuy_flag("1");
		
		// Live content opens with request code 1000, and isFlag is "1" only when type is "1".
		// Replay content opens the replay screen. Any other content_type only gets the bought
		// flag.
		if(indexModels.get(position).getContent_type().equals("1")){
			Intent intent=new Intent(SearchActivity.this,LiveStreamingActivity.class);
			intent.putExtra("title", indexModels.get(position).getTitle());
			intent.putExtra("live_id", indexModels.get(position).getId());
			intent.putExtra("memid", indexModels.get(position).getMemid());
			intent.putExtra("pic", indexModels.get(position).getCover());
			intent.putExtra("type", "0");
			intent.putExtra("class_id", "0");
		
			if("1".equals(type)){
				intent.putExtra("isFlag","1");
			}else{
				intent.putExtra("isFlag","2");
			}
			startActivityForResult(intent, 1000);
		}else if(indexModels.get(position).getContent_type().equals("2")){
			Intent intent=new Intent(SearchActivity.this,LiveBackStreamingActivity.class);
			intent.putExtra("memon", indexModels.get(position).getLabel());
			intent.putExtra("intro", "");
			intent.putExtra("title", indexModels.get(position).getTitle());
			intent.putExtra("cover", indexModels.get(position).getCover());
			intent.putExtra("live_id", indexModels.get(position).getId());
			intent.putExtra("class_id", "0");
			startActivity(intent);
		}
	}

	/**
	 * Depends on pos and pos_type from the last paid tap. The message and the cost both use that
	 * item's gold value, and a type of "0" gives money_type "0" (buy) while any other type gives
	 * "1" (top up).
	 */
	public void getType(String membal,String type) {
		if(type.equals("0")){
			MoneyDia(pos, pos_type+"", "提示", "向平台支付"+indexModels.get(pos).getGold()+"爱豆购买该课程", 
					indexModels.get(pos).getId(), 
					indexModels.get(pos).getMemid(), 
					indexModels.get(pos).getGold(), "0", membal);
		}else{
			MoneyDia(pos, pos_type+"", "提示", "向平台支付"+indexModels.get(pos).getGold()+"爱豆购买该课程", 
					indexModels.get(pos).getId(), 
					indexModels.get(pos).getMemid(), 
					indexModels.get(pos).getGold(), "1", membal);
		}
	}
}

/*
 * Screen for writing and posting a question: a title, a tag chosen from a grid, a body of mixed
 * text and images, and a public or private choice with a reward amount. On create it asks for the
 * tag list and an upload signature, and the answers come back through getTag and getSign.
 * Publishing turns the editor's blocks into a list of text and image maps and checks the form with
 * isFlag. With no images it posts straight away; otherwise it uploads the images one at a time
 * through doUploadFile and posts after the last one. The shared fields count, geturl, url,
 * list_map_new, signs and jinmi carry the state between the click handler and the upload
 * callbacks, and success() sends result 200 and closes the screen.
 */
package com.fenvilor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyQuizActivity extends Activity implements View.OnClickListener {
	
	//headview
	TextView tv_post_name; //发布
	TextView title_text;  //标题文字
	Button leftBtn; //左侧按钮
	RelativeLayout title_bar_layout;
	/**
	 * Editor whose getRichEditData returns one map per block with the keys text, imgUrls, wid and
	 * height, which the publish handler reads.
	 */
	private RichTextEditor richText;
	CaisiWenDaQuizGridViewAdapter adapter;
	private LinearLayout line_rootView;
	/**
	 * Set and cleared only by the layout listener in initRichEdit, once isEditTouch has armed it.
	 */
	private boolean isKeyBoardUp;
	private boolean isEditTouch;
	MyPopupWindow myPopupWindow; //显示窗口,只要定义成全局变量，以后通用
	EditText edtw_headline,edtw_sketch; //标题和简述
	TextView tv_gongkai,tv_bugongkai;  //公开/不公开
	TextView tvtw_scwj;  //上传文件
	private File mCameraImageFile;
	MyGridView quiz_gridview ;
	MyApplication application;
	RequestQueue mQueue;
	private final int REQUEST_CODE_CAPTURE_CAMEIA = 100;
	private final int REQUEST_CODE_PICK_IMAGE = 500;
	String codeName = ""; //选中标签名字
	/**
	 * Set from the grid click; while tags exist, an empty value makes isFlag refuse to publish.
	 */
	String tagCode="";  //选中标签id
	private FileUtils mFileUtils;
	String isPublic = "0"; //1是公开；0是不公开
	/**
	 * Post body built on each publish press; each entry has type "text" or "img" and is sent as
	 * JSON.
	 */
	List<HashMap<String, Object>> list_map_new = new ArrayList<HashMap<String, Object>>();
	public String signs;
	/**
	 * Works in step with url: entry i here is the remote path for local file i there, and the
	 * upload chain walks both with count.
	 */
	ArrayList<String> geturl = new ArrayList<String>(); //上传后的存储路径
	ArrayList<String> url = new ArrayList<String>(); //待上传的本地图片路径
	List<HashMap<String, Object>> list_map = new ArrayList<HashMap<String, Object>>(); //输入框值
	String pic_one_url;
	String pic_two_url;
	String pic_three_url;
	int pic_number = 0;      //图片个数
	List<getTagListModel> getTagListModels = new ArrayList<getTagListModel>();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_RESIZE shrinks the window when the keyboard opens, and the global layout listener
		// in initRichEdit measures that shrink.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_newtestsystem);
		application = (MyApplication) this.getApplicationContext();
		mQueue = application.getRequestQueue();
		this.application.addActivity(this);
		initView();
		//获取标签的URL
		new getTagListasyn(MyQuizActivity.this).postHttp(mQueue,getIntent().getStringExtra("class_id"));
		//获取URL签名
		new GetSignasyn(MyQuizActivity.this).postHttp(mQueue);
		changeColer();
	}
	public void changeColer(){
		ChangeColorUtil changeColorUtil  = new ChangeColorUtil(MyQuizActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		tvtw_scwj = (TextView) findViewById(com.calranix.R.id.sender_list_progress);
		tvtw_scwj.setOnClickListener(this);
		edtw_headline = (EditText)  findViewById(com.calranix.R.id.my_infor);
		edtw_sketch = (EditText) findViewById(com.calranix.R.id.renzheng_iv);
		tv_gongkai = (TextView) findViewById(com.calranix.R.id.myname_tv);
		tv_bugongkai = (TextView) findViewById(com.calranix.R.id.jingyan_tv);
		tv_gongkai.setOnClickListener(this);
		tv_bugongkai.setOnClickListener(this);

		tv_post_name = (TextView)findViewById(com.calranix.R.id.disc_four);
		tv_post_name.setText("发表");
		tv_post_name.setOnClickListener(this);
		tv_post_name.setVisibility(View.VISIBLE);
		
		title_text = (TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		//设置标题
		title_text.setText("我要提问");
		
		//左部返回按钮
		leftBtn = (Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		
		quiz_gridview = (MyGridView) findViewById(com.calranix.R.id.image_logo);
		quiz_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes getTagListModels, the same list handed to the adapter in getTag, so
				// position and model match.
				tagCode = getTagListModels.get(arg2).getCodno();
				codeName = getTagListModels.get(arg2).getCodname();
				adapter.setSelectItem(arg2);
                adapter.notifyDataSetChanged();				
			}
		});
		// Turns picked image URIs into file paths and deletes the editor's images in onDestroy.
		mFileUtils = new FileUtils(this);
		//=================================图文混编=========================================
		line_rootView = (LinearLayout) findViewById(com.calranix.R.id.my_text);
		richText = (RichTextEditor) findViewById(com.calranix.R.id.image_zuoye);
		initRichEdit();	
	
	}
	
	
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.disc_four:
			// Resetting count makes the upload chain start at the first image on every press.
			count = 0;
			 list_map.clear() ;
			 list_map_new.clear();
			 geturl.clear();
			 url.clear();
			 list_map = richText.getRichEditData();
			 
			 // First pass removes blocks with no text, no image and zero size.
			 for (int j = 0; j < list_map.size(); j++) {
				if (TextUtils.isEmpty(list_map.get(j).get("text").toString()) &&TextUtils.isEmpty(list_map.get(j).get("imgUrls").toString())&&(Integer)list_map.get(j).get("wid") == 0&&(Integer)list_map.get(j).get("height")==0) {
					list_map.remove(j);
				}
			}
			 for (int j = 0; j < list_map.size(); j++) {
				if (!TextUtils.isEmpty(list_map.get(j).get("text").toString()) &&TextUtils.isEmpty(list_map.get(j).get("imgUrls").toString())&&(Integer)list_map.get(j).get("wid") == 0&&(Integer)list_map.get(j).get("height")==0) {
					HashMap<String, Object> map_text = new HashMap<String, Object>();
					map_text.put("type", "text");
					//把String转为编码
					map_text.put("src", Uri.encode(list_map.get(j).get("text").toString().trim()));
					list_map_new.add(map_text);
				}
				if (TextUtils.isEmpty(list_map.get(j).get("text").toString()) &&!TextUtils.isEmpty(list_map.get(j).get("imgUrls").toString())&&(Integer)list_map.get(j).get("wid") != 0&&(Integer)list_map.get(j).get("height")!=0) {
					HashMap<String, Object> map_image = new HashMap<String, Object>();
					map_image.put("type", "img");
					map_image.put("src","/wealth/discuss/"+getIntent().getStringExtra("class_id")+"/"+new File(list_map.get(j).get("imgUrls").toString()).getName());
					map_image.put("width", (Integer)list_map.get(j).get("wid"));
					map_image.put("height", (Integer)list_map.get(j).get("height"));
					list_map_new.add(map_image);
					// Built the same way as the src above, so the upload path is exactly the path
					// the post refers to.
					geturl.add("/wealth/discuss/"+getIntent().getStringExtra("class_id")+"/"+new File(list_map.get(j).get("imgUrls").toString()).getName());
					url.add(list_map.get(j).get("imgUrls").toString());
				}
			 }
			
			//没有图片直接发表，有图片先上传
			if (isFlag()) {
				// The button stays disabled after a valid press so the question is not posted
				// twice. `success()` then closes the activity; a failed upload or post turns it back on.
				tv_post_name.setEnabled(false);
				// With no images the post goes out now; otherwise the post is sent from the last
				// upload's onSuccess.
				if (geturl.size() == 0) {
					//上传到服务器
					new newDiscussasyn(MyQuizActivity.this).postHttp(mQueue, Uri.encode(edtw_headline.getText().toString().trim()), tagCode, JSON.toJSON(list_map_new),isPublic,getIntent().getStringExtra("class_id"),jinmi);				
				}
				else {
					doUploadFile(geturl.get(0).toString(), signs, url.get(0).toString());
					
				}
			}
			
			break;
		case com.calranix.R.id.myname_tv:
			
			// Choosing public also opens the reward popup, which can set jinmi.
			isPublic = "1";
			xianhua();
			tv_gongkai.setTextColor(getResources().getColor(R.id.tv_deadline));
			tv_bugongkai.setTextColor(getResources().getColor(R.id.already_study_kc));
			leftimage(R.drawable.weixintianjia, tv_bugongkai);
			leftimage(R.drawable.goumai, tv_gongkai);

			break;
		case com.calranix.R.id.jingyan_tv:
			// jinmi is not reset here and keeps whatever the popup last set.
			isPublic = "0";
			tv_gongkai.setTextColor(getResources().getColor(R.id.already_study_kc));
			tv_bugongkai.setTextColor(getResources().getColor(R.id.tv_deadline));
			leftimage(R.drawable.buy_weidaian,tv_bugongkai);
			leftimage(R.drawable.goodleenson,tv_gongkai);

			break;
		case com.calranix.R.id.sender_list_progress:
			// The picked image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
			Intent intentw = new Intent(Intent.ACTION_PICK);
			intentw.setType("image/*");
			startActivityForResult(intentw, REQUEST_CODE_PICK_IMAGE);
			break;

		default:
			break;
		}
		
	}
	 /**
	  * Runs the checks in order and shows only the first failing toast. The tag check applies only
	  * when the tag list is non-empty. The body check reads list_map_new, so it must run after the
	  * build loops in onClick.
	  */
	 public boolean isFlag(){
		 boolean flag = false;
		 if(TextUtils.isEmpty(edtw_headline.getText().toString().trim())){
			 Toast.makeText(MyQuizActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
			 }
			 else if(getTagListModels.size()>0&&TextUtils.isEmpty(tagCode)){
				 Toast.makeText(MyQuizActivity.this, "请选择标签", Toast.LENGTH_SHORT).show();
				 }
				 else if(list_map_new.size() == 0){
					 Toast.makeText(MyQuizActivity.this, "请填写简述", Toast.LENGTH_SHORT).show();
					 }
			else{
				flag = true;
			}
		return flag;
	}
	 
	 
	/**
	 * 设置Drawable在左的图片
	 */
	public void leftimage(int img_id,TextView txt){
		Drawable drawable = getResources().getDrawable(img_id);
		// setCompoundDrawables draws with the drawable's existing bounds, so they must be set
		// first or the icon won't show.
		drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		txt.setCompoundDrawables(drawable,null,null,null);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches need non-null data; the pick branch inserts the image without checking
		// resultCode.
		if (data != null) {
			if (requestCode == REQUEST_CODE_PICK_IMAGE) {
					Uri uri = data.getData();
					richText.insertImage(mFileUtils.getFilePathFromUri(uri));
				
			} else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA
					&& resultCode == Activity.RESULT_OK) {
				richText.insertImage(mCameraImageFile.getAbsolutePath());
			}
		}
	}
	
	public void success(){
		Intent intent = new Intent();
		// The caller receives result code 200 when the post succeeds.
		setResult(200, intent);
		finish();
	}
	
	
	/**
	 * Receives the tag list, replaces the models the grid click reads, and rebuilds the adapter;
	 * its per-item callback does nothing.
	 */
	public void getTag(List<getTagListModel> list){
		getTagListModels = list;
		adapter = new CaisiWenDaQuizGridViewAdapter(this, list, new CaisiWenDaQuizGridViewAdapter.changeTextBac() {
			
			@Override
			public void changeTextBack(int postion, TextView text) {
				
			}
		});
		quiz_gridview.setAdapter(adapter);
	}
	/**
	 * Values for the random button: Math.random()*6 truncated gives an index from 0 to 5, so 0.5
	 * gives index 3 and the value 5.
	 */
	int[] num = new int[]{1,2,3,5,6,8};
	/**
	 * Reward amount sent with the post, "0" by default; only the random button in the popup
	 * changes it.
	 */
	String jinmi ="0";
	private void xianhua(){
			// A new popup is built each time public is chosen, and the field always holds the
			// latest one so the close buttons dismiss it.
			myPopupWindow = new MyPopupWindow(this);
			View contentView = LayoutInflater.from(this).inflate(R.layout.zhibo_select, null);
			CircleImageView photo_pop = (CircleImageView) contentView.findViewById(com.calranix.R.id.welcome_gg_iv);
			TextView suiji_tv = (TextView) contentView.findViewById(com.calranix.R.id.one_line);
			TextView xianhua_name = (TextView) contentView.findViewById(com.calranix.R.id.wytw);
			xianhua_name.setText(SPFUtile.getSharePreferensFinals("memname", MyQuizActivity.this));
			ImageView topyimage = (ImageView) contentView.findViewById(com.calranix.R.id.top_ll);
			topyimage.setBackgroundResource(R.drawable.answer_sheet);
			TextView tv_star = (TextView) contentView.findViewById(com.calranix.R.id.two_star);
			tv_star.setVisibility(View.GONE);
			final EditText enter_num = (EditText) contentView.findViewById(com.calranix.R.id.zuixin);
			// Puts the cursor after any existing text.
			enter_num.setSelection(enter_num.length());
			suiji_tv.setText("随机爱豆数");
			suiji_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int readomWordIndex = (int) (Math.random() * 6);
					enter_num.setText(num[readomWordIndex]+"");
					jinmi = num[readomWordIndex]+"";
				}
			});
			ImageView close_cs = (ImageView) contentView.findViewById(com.calranix.R.id.one_people);
			close_cs.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					myPopupWindow.dismiss();
				}
			});
			TextView submit_num = (TextView) contentView.findViewById(com.calranix.R.id.zuire);
			submit_num.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					myPopupWindow.dismiss();
				}
			});

			ImageLoader.getInstance().displayImage("http://files.example/"+SPFUtile.getSharePreferensFinals("filepath", MyQuizActivity.this), photo_pop, application.getOptions(), null);
			myPopupWindow.setParentView(tv_gongkai);
			myPopupWindow.setDimBackGroud(true);
			myPopupWindow.setContentView(contentView);
			// The 300 by 400 dp size is converted to pixels for this screen's density.
			myPopupWindow.setWindowSize(DensityUtil.dip2px(this,300), DensityUtil.dip2px(this, 400));
			myPopupWindow.setAnimationStyle(R.style.AnimationBottomUp);
			myPopupWindow.showAsLocation(Gravity.CENTER, 0, 0);
	}
	/**
	 * Index of the image being uploaded, shared by the publish handler and the upload listener.
	 */
	private int count = 0;
	
	 /**
     * 
     * @param getur 上传后的存储路径
     * @param sign  签名
     * @param _sCurrPicPath 本地文件路径
     */
    public void doUploadFile(String getur,String sign,String _sCurrPicPath) {
		String appid = "YOUR_COS_APP_ID";     //appid--管理平台设置的资源所属空间的id
		String peristenceId = "null";
		COSClientConfig config = new COSClientConfig();        //初始化访问配置，并设置服务器地域
		config.setEndPoint(COSEndPoint.COS_SH);
		COSClient cos = new COSClient(this,appid, config, peristenceId);   //初始化cos服务
		
		String bucket = "fang";                 //将图片上传到不同最小资源比（bucket）的指定目录（dir）下
		String cosPath = getur;
		
		PutObjectRequest putObjectRequest = new PutObjectRequest();            //初始化上传参数
		putObjectRequest.setBucket(bucket);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(_sCurrPicPath);
		putObjectRequest.setSign(sign);
		putObjectRequest.setListener(new IUploadTaskListener() {
	
			
	        @Override
	        public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
	        	PutObjectResult putObjectResult = (PutObjectResult) cosResult;

	            if (putObjectResult != null) {//上传成功后继续上传下一张，全部上传完再发表
	            	// Chains the uploads: with 3 images, count becomes 1 and then 2, which start
	            	// the second and third uploads, and 3 sends the post.
	            	count = count+1;
	            	if (count < geturl.size()) {
	            		doUploadFile(geturl.get(count).toString(), signs, url.get(count).toString());
					}
	            	else {
						new newDiscussasyn(MyQuizActivity.this).postHttp(mQueue, Uri.encode(edtw_headline.getText().toString().trim()),tagCode, JSON.toJSON(list_map_new),isPublic,getIntent().getStringExtra("class_id"),jinmi);
					}
	            	
				}
	          }

	        @Override
	        public void onFailed(COSRequest cosRequest, COSResult cosResult) {
	        	// Turning the button back on lets the user press publish again, which resets count
	        	// and restarts from the first image.
	        	count = count+1;
	        	Toast.makeText(MyQuizActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
	        	tv_post_name.setEnabled(true);
	        }

	        @Override
	        public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
	            float progress = ((float) currentSize / (float) totalSize) * 100.0f;
	        }

			@Override
			public void onCancel(COSRequest arg0, COSResult arg1) {
				count = count+1;
				Toast.makeText(MyQuizActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				tv_post_name.setEnabled(true);
				
			}
			});
		// Starts the upload; results arrive only through the listener above.
		cos.putObject(putObjectRequest);                   //上传图片
	}
    
    public void getSign(String string){
    	// Signature used for every upload from this screen until replaced.
    	signs = string;
    }

	/**
	 * 初始化图文编辑EditText
	 */
	private void initRichEdit() {
		// A tap on the editor arms keyboard tracking, so layout changes before the first tap are
		// ignored.
		richText.setLayoutClickListener(new RichTextEditor.LayoutClickListener() {
			
			@Override
			public void layoutClick() {
				isEditTouch = true;
			}
		});
		line_rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The root view keeps its full height while this layout shrinks with the keyboard.
				// For example, 1920 minus 1100 gives 820, which is over 500, so the keyboard
				// counts as up. When the difference drops back, both flags clear.
				int rootBottom = line_rootView.getRootView().getHeight();
				int layoutBottom = line_rootView.getHeight();

				//高度差超过500认为软键盘弹出
				int heightDiff = rootBottom - layoutBottom;
				if (isEditTouch) {
					if (heightDiff > 500) {
						isKeyBoardUp = true;
					} else {
						if (isKeyBoardUp) {
							isKeyBoardUp = false;
							isEditTouch = false;
						}

					}
				}
			}
		});

	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes the editor's image files when the screen is destroyed.
		mFileUtils.deleteRichTextImage();
	}

}

/*
 * Shows one discussion item and its comment thread. onCreate requests the item named by the
 * "discuss_id" extra, and the public getInfor fills the rich-text body, header, like state and the
 * comment list that CommentAdapter shows. Comment rows talk back through two Handlers. Message 10
 * opens an action sheet for another user's comment or a delete dialog for the user's own. Message
 * 11 likes or unlikes a comment, and message 100 opens the reply bar. Posts, likes and deletes go
 * out on the shared Volley queue, and sucess, dianzhan and delSuccess apply their results to the
 * list and refresh the adapter.
 */
package com.fenvilor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.ralnenor.kechengku.XianHuaUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DeleDialogUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvilor.activity.CommentAdapter.updataList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaiSiWenDaDetailActivity extends Activity implements
		OnClickListener {
	RichTextEditorTwo richText;
	RelativeLayout cytl_rl;
	TextView infor, creattime;
	NoScrollListView wendadetali_listview;
	ImageView wendadetail_image, dianzhan_iv;
	TextView title_text;
	TextView canyutaoluns;
	Button leftBtn;
	LinearLayout commentLinear;
	TextView content;
	EditText commentEdit;
	Button commentButton;
	ChangeColorUtil changeColorUtil;
	RequestQueue mQueue;// 请求队列
	/**
	 * Set to the server's count in getInfor and raised by one for each comment added through
	 * sucess.
	 */
	int total_commentcount = 0;
	CommentAdapter adapter;
	MyApplication application;
	TextView tv_wendadetail_title;
	RelativeLayout title_bar_layout;
	MyPopupWindow myPopupWindow;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// msg.obj holds the row position. The stored "memid" preference is compared as a
			// string with the author id, so the user's own comments get the delete dialog and
			// everyone else's get the report/reply/copy sheet.
			if (msg.what == 10) {
				if (!SPFUtile.getSharePreferensFinals("memid",
						CaiSiWenDaDetailActivity.this).equals(
						list.get((int) msg.obj).getMemid() + "")) {
					jubao((int) msg.obj);
				} else {
					DeleDialogUtil.showDelDialog(CaiSiWenDaDetailActivity.this,
							mQueue, list.get((Integer) msg.obj).getComment_id(),
							(Integer) msg.obj);
				}
			} else if (msg.what == 11) {
				// Remembers the liked row, because dianzhan applies the later result to
				// list.get(ps) rather than to a position carried with the reply.
				ps = msg.arg1;
				// arg2 of 1 sends "0" as the second argument and anything else sends "1". This
				// mirrors the discussion-level toggle in onClick, where a liked state sends "0".
				if (msg.arg2 == 1) {
					new ClickGoodasyn(CaiSiWenDaDetailActivity.this).postHttp(
							mQueue, "1", "0", "", list.get(msg.arg1)
									.getComment_id() + "", "");
				} else {
					new ClickGoodasyn(CaiSiWenDaDetailActivity.this).postHttp(
							mQueue, "1", "1", "", list.get(msg.arg1)
									.getComment_id() + "", "");
				}

			}
		}

	};
	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Opens the reply bar. Unlike the sheet's reply button, this path leaves posi as it
			// is, so replyComment targets whatever row posi last held.
			if (msg.what == 100) {
				isReply = true;
				commentLinear.setVisibility(View.VISIBLE);
				cytl_rl.setVisibility(View.GONE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		};
	};
	/**
	 * posi is the reply target row, isclickgoods and goodCount hold the discussion's own like
	 * state, and ps is the row of the last comment like.
	 */
	private int posi, isclickgoods, goodCount , ps;
	private boolean isReply;
	protected MyPopupWindow m_picDownPop;
	private String comment = "";
	/**
	 * getInfor replaces this reference with the server's list. The adapter callback and the sheet
	 * listeners read the field when they run, so they see the replacement.
	 */
	List<getDiscussDetailModel> list = new ArrayList<getDiscussDetailModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and resizes the layout so the comment bar stays above
		// the keyboard once it is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_caisizuoyedetail);
		application = (MyApplication) this.getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		new getDiscussDetailasyn(this).postHttp(mQueue,
				getIntent().getStringExtra("discuss_id"));
		changeColer();
	}

	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	// 实例化
	private void initView() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		richText = (RichTextEditorTwo) findViewById(com.calranix.R.id.image_zuoye);
		dianzhan_iv = (ImageView) findViewById(com.calranix.R.id.dashang_tv);
		dianzhan_iv.setOnClickListener(this);
		canyutaoluns = (TextView) findViewById(com.calranix.R.id.tv_zuoyeporat);
		canyutaoluns.setOnClickListener(this);
		cytl_rl = (RelativeLayout) findViewById(com.calranix.R.id.xianhua_tv);
		commentLinear = (LinearLayout) findViewById(com.calranix.R.id.titleBar);
		commentEdit = (EditText) findViewById(com.calranix.R.id.tv_text);
		commentButton = (Button) findViewById(com.calranix.R.id.tv_comment);
		commentButton.setOnClickListener(this);
		tv_wendadetail_title = (TextView) findViewById(com.calranix.R.id.leftBtn);
		infor = (TextView) findViewById(com.calranix.R.id.tv_zuoyetitle);
		creattime = (TextView) findViewById(com.calranix.R.id.title_text);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		wendadetail_image = (ImageView) findViewById(com.calranix.R.id.title_bar_layout);
		content = (TextView) findViewById(com.calranix.R.id.tv_newimage);
		title_text.setFocusable(true);
		title_text.setFocusableInTouchMode(true);
		title_text.requestFocus();
		title_text.requestFocusFromTouch();
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		wendadetali_listview = (NoScrollListView) findViewById(com.calranix.R.id.wwckb_tv);
		wendadetali_listview.setFocusable(false);
		wendadetali_listview.setDividerHeight(0);
		// The updataList callback opens the flower dialog for a row, passing that comment's
		// avatar, nickname and member id, and the row's LinearLayout as the anchor.
		adapter = new CommentAdapter(this, list, R.layout.comment_listview_item,
				handler, handlers, new updataList() {

					@Override
					public void updataAdapter(int postion, LinearLayout view) {
						xianhuas(view, list.get(postion).getMemimg(), list
								.get(postion).getMemno(), list.get(postion)
								.getMemid()
								+ "");
					}
				}, "0");
		wendadetali_listview.setAdapter(adapter);
	}

	// 回复评论
	private void replyComment() {
		// Replies to one's own comment are refused by comparing the stored "memid" with the author
		// of row posi.
		if (SPFUtile.getSharePreferensFinals("memid", this).equals(
				list.get(posi).getMemid() + "")) {
			Toast.makeText(this, "不能回复自己的评论", Toast.LENGTH_SHORT).show();
		} else {
			// Same request as publishComment, except that the target comment_id goes where
			// publishComment passes "".
			new addCommentasyn(this).postHttp(
					mQueue,
					getIntent().getStringExtra("discuss_id"), comment, list
							.get(posi).getComment_id(), "2", "",
					"0",
					getIntent().getStringExtra("class_id"));
		}
	}
	// 举报回复评论
	private void jubao(final int pos) {
		// A new popup is built on every call, and each button closes over pos, so every action
		// applies to the row the sheet was opened for.
		m_picDownPop = new MyPopupWindow(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popwnd_dim_layout, null);
		Button reportButton = (Button) contentView
				.findViewById(com.calranix.R.id.textview_week);
		Button cancelButton = (Button) contentView
				.findViewById(com.calranix.R.id.textview_month);
		Button huifu = (Button) contentView.findViewById(com.calranix.R.id.jjyj_tv);
		Button fuzhi = (Button) contentView.findViewById(com.calranix.R.id.copy_url);
		reportButton.setText("举报");
		reportButton.setTextColor(changeColorUtil.color());
		reportButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				Intent intent = new Intent(CaiSiWenDaDetailActivity.this,
						CaisiReportActivity.class);
				// CaisiReportActivity reads these extras. An isanonymous of "0" makes it load this
				// commenter's avatar rather than the fixed drawable.
				intent.putExtra("nick", list.get(pos).getMemno());
				intent.putExtra("memings", list.get(pos).getMemimg());
				intent.putExtra("content", list.get(pos).getComment());
				intent.putExtra("comment_id", list.get(pos).getComment_id());
				intent.putExtra("report_type", "3");
				intent.putExtra("isanonymous", "0");
				startActivity(intent);
			}
		});
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		huifu.setText("回复");
		huifu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				isReply = true;
				// posi must be set before the bar opens, because replyComment reads it when the
				// send button is pressed.
				posi = pos;
				commentLinear.setVisibility(View.VISIBLE);
				cytl_rl.setVisibility(View.GONE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		});
		fuzhi.setText("复制");
		fuzhi.setOnClickListener(new OnClickListener() {
			@SuppressWarnings({ "deprecation", "static-access" })
			public void onClick(View v) {
				// 得到剪贴板管理器
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// Plain-text copy of the comment body through the deprecated
				// ClipboardManager.setText.
				clip.setText(list.get(pos).getComment()); // 复制
				Toast.makeText(CaiSiWenDaDetailActivity.this, "已复制到剪切板",
						Toast.LENGTH_SHORT).show();
				 m_picDownPop.dismiss();
			}

		});

		m_picDownPop.setParentView(wendadetali_listview);

		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(contentView);
		// The sheet is as wide as the screen, 260dp tall, dims the background and slides up from
		// the bottom.
		m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this),
				DensityUtil.dip2px(this, 260));
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 显示鲜花底部dialog
	 * 
	 * @param button
	 *            评论界面底部的bar
	 * @param img
	 *            回复人头像
	 * @param nickname
	 *            回复人昵称
	 * @param comment_memid
	 *            回复人id
	 */
	private void xianhuas(LinearLayout button, String img, String nickname,
			String comment_memid) {
		XianHuaUtil.showDialog(this, changeColorUtil, application, button, img,
				mQueue, comment_memid, "-100");
	}

	/**
	 * 发布评论
	 */
	private void publishComment() {
		new addCommentasyn(this).postHttp(mQueue,
				getIntent().getStringExtra("discuss_id"), comment, "", "2", "",
				"0", getIntent().getStringExtra("class_id"));
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.dashang_tv:// 点赞
			// A state of 0 sends "1" and any other state sends "0". isclickgoods only changes when
			// dianzhan receives the result.
			if (isclickgoods == 0) {
				new ClickGoodasyn(this).postHttp(mQueue, "0", "1",
						getIntent().getStringExtra("discuss_id"), "", "");
			} else {
				new ClickGoodasyn(this).postHttp(mQueue, "0", "0",
						getIntent().getStringExtra("discuss_id"), "", "");
			}
			break;
		case com.calranix.R.id.tv_comment:// 评论
			// isEditNotEmpty stores the trimmed text in comment and clears the field, so
			// replyComment and publishComment read comment and not the EditText.
			if (isEditNotEmpty()) {
				if (isReply) {
					replyComment();

				} else {
					publishComment();
				}
				// The bar and keyboard close as soon as the request is sent, before any result
				// arrives.
				commentLinear.setVisibility(View.GONE);
				cytl_rl.setVisibility(View.VISIBLE);
				onFocusChange(false);
			}
			break;
		case com.calranix.R.id.tv_zuoyeporat:// 评论
			isReply = false;
			cytl_rl.setVisibility(View.GONE);
			commentLinear.setVisibility(View.VISIBLE);
			onFocusChange(true);
			commentEdit.setFocusable(true);
			commentEdit.requestFocus();
			break;
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
			default:
			break;
		}
	}

	/**
	 * 延迟显示或隐藏软键盘
	 */
	private void onFocusChange(final boolean hasFocus) {
		// The 100 ms delay gives the visibility and focus changes time to apply before the input
		// method is asked to act.
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					// toggleSoftInput flips the keyboard's current state, so it shows the keyboard
					// only when the keyboard is hidden at that moment.
					imm.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		}, 100L);
	}

	/**
	 * 输入框不为空
	 */
	private boolean isEditNotEmpty() {
		// For example, "  hi " becomes "hi" and is sent. Input of only spaces becomes "" and is
		// rejected, and the field keeps its text.
		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			commentEdit.setText("");
		}
		return true;
	}

	// 点赞
	public void dianzhan(String operates,String type) {
		// A type of "0" means the discussion itself; any other type applies to comment row ps. For
		// example, a row with count 4 and operates "1" becomes liked with count 5.
		if(type.equals("0")){
			if (operates.equals("1")) {
				isclickgoods = 1;
				dianzhan_iv.setBackgroundResource(R.drawable.disc_pic);
				// goodCount + "" is never empty, so the count moves by one on every call.
				if (!TextUtils.isEmpty(goodCount + "")) {
					goodCount = goodCount + 1;
				}
			} else {
				dianzhan_iv.setBackgroundResource(R.drawable.baidian);
				isclickgoods = 0;
				if (!TextUtils.isEmpty(goodCount + "")) {
					goodCount = goodCount - 1;
				}
			}
		}else{
			
			if (operates.equals("1")) {
				list.get(ps).setIsclickgood(1);
				list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount()+1);
				adapter.notifyDataSetChanged();
			} else {
				list.get(ps).setIsclickgood(0);
				list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount()-1);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void sucess(getDiscussDetailModel bean, String id, JSONObject obj) {
		// A newly posted comment is appended to the end of the list; the list is not reloaded from
		// the server.
		total_commentcount = total_commentcount + 1;
		list.add(bean);
		adapter.notifyDataSetChanged();
	}

	public void getInfor(String title, List<getDiscussDetailModel> list2,
			String meming, String pic_path, int commentcount, int goodcount,
			String memno, int isclickgood, JSONArray array, String tagname,String createtime) {
		// Each entry carries "type" and "src". Text blocks are inserted as they are, and image
		// blocks are prefixed with the host. A malformed entry is logged and skipped, and later
		// entries still load in order.
		for (int j = 0; j < array.length(); j++) {
			try {
				if (array.getJSONObject(j).getString("type").equals("text")) {
					if (!TextUtils.isEmpty(array.getJSONObject(j).getString(
							"src"))) {
						richText.insertText(array.getJSONObject(j).getString(
								"src"));
					}
				}
				if (array.getJSONObject(j).getString("type").equals("img")) {
					if (!TextUtils.isEmpty(array.getJSONObject(j).getString(
							"src"))) {
						richText.insertImageByURL("http://cdn.example/"+array.getJSONObject(j).getString(
								"src"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		creattime.setText(createtime);
		title_text.setText(title);
		goodCount = goodcount;
		isclickgoods = isclickgood;
		list = list2;
		// reloadData hands the adapter the new list reference; otherwise the adapter would keep
		// drawing the list it was built with.
		adapter.reloadData(list);
		adapter.notifyDataSetChanged();

		total_commentcount = commentcount;
		tv_wendadetail_title.setText(memno);
		if (isclickgood == 1) {
			dianzhan_iv.setBackgroundResource(R.drawable.disc_pic);
		} else {
			dianzhan_iv.setBackgroundResource(R.drawable.baidian);
		}
		if (!TextUtils.isEmpty(meming)) {
			ImageLoader.getInstance().displayImage("http://cdn.example/" + meming,
					wendadetail_image, application.getOptions(), null);
		} else {
			wendadetail_image.setImageResource(R.drawable.myself_study_pic);
		}
		content.setVisibility(View.VISIBLE);
		// With a tag, the tag is shown bracketed in the theme colour before the title, for example
		// "[Math]  title". Without a tag, the title alone is rendered as HTML.
		if (TextUtils.isEmpty(tagname)) {
			content.setText(Html.fromHtml(title));
		} else {
			content.setText(Html.fromHtml("<font color='"
					+ changeColorUtil.color() + "'>[" + tagname + "]  </font>"
					+ title));
		}

	}

	public void delSuccess(int pos) {
		// Only an empty list is guarded; pos comes from the delete dialog's row position.
		if (list.size() > 0) {
			list.remove(pos);
			adapter.notifyDataSetChanged();
		}
	}
}

/*
 * Builds a comment section view: a non-scrolling list of getDiscussDetailModel items, an
 * empty-state text and a button to the full comment list. Row actions come back from
 * CommentAdapter as Handler messages. Message 10 opens either the report/reply/copy popup for
 * another member's comment or the delete dialog for one's own. Message 11 sends a like request
 * through ClickGoodasyn and remembers the row and its view in ps and tv. dianzhan then updates the
 * row stored by the latest message 11, so it must run after such a message.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DeleDialogUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.NoScrollListView;
import com.fenvilor.activity.CaisiReportActivity;
import com.fenvilor.activity.ClickGoodasyn;
import com.fenvilor.activity.CommentAdapter;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.List;

public class PingLunUtil {
	Context context;// 上下文
	List<getDiscussDetailModel> list;// 数据集合
	RequestQueue mQueue;
	String course_id;// 课程id
	String class_id;
	View view;
	NoScrollListView pinglun_list;
	TextView quanbu;// 全部按钮
	private TextView tv;
	private int ps;
	ChangeColorUtil changeColorUtil;
	private CommentAdapter adapter;
	String type;

	/**
	 * The context must be an Activity, because the click handlers cast it to start screens for a
	 * result.
	 */
	public PingLunUtil(Context context, List<getDiscussDetailModel> list,
			RequestQueue mQueue, String course_id, String class_id, String type) {
		this.context = context;
		this.list = list;
		this.mQueue = mQueue;
		this.course_id = course_id;
		this.class_id = class_id;
		this.type = type;
		view = LayoutInflater.from(context).inflate(
				R.layout.acrivity_study_top, null);
		changeColorUtil = new ChangeColorUtil(context);
		// The handler and handlers fields are initialized before this constructor body runs, so
		// they already exist when initVie passes them to the adapter.
		initVie(view);
	}

	public View getView() {
		return view;
	}

	/**
	 * 初始化view
	 */
	public void initVie(View view) {
		quanbu = (TextView) view.findViewById(com.calranix.R.id.y_seek_bar);// 全部
		quanbu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						QuanBuPingLunActivity.class);
				intent.putExtra("course_id", course_id);
				intent.putExtra("class_id", class_id);
				// Request code 1, as for a reply, so the page reloads its comments on return.
				((Activity) context).startActivityForResult(intent, 1);
			}
		});
		title = (TextView) view.findViewById(R.dimen.folder_cover_size);
		pinglun_list = (NoScrollListView) view.findViewById(com.calranix.R.id.wwckb_tv);// 评论
		// An empty list shows the no-data text. A non-empty list hides it and shows the
		// all-comments button only when type is "1"; otherwise the button keeps its layout
		// visibility.
		if (list.size() <= 0) {
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
			if ("1".equals(type)) {
				quanbu.setVisibility(View.VISIBLE);
			}
		}
		adapter = new CommentAdapter(context, list,
				R.layout.comment_listview_item, handler, handlers,
				new CommentAdapter.updataList() {

					@Override
					public void updataAdapter(int postion,
							LinearLayout textView) {
						// The stored member id is compared with the row's memid as a string, so
						// memid 42 becomes "42". A match marks the user's own comment, which gets
						// a toast instead of the reply screen.
						if (!SPFUtile.getSharePreferensFinals("memid", context)
								.equals(list.get(postion).getMemid() + "")) {// 不能对自身操作

							Intent intent = new Intent(context,
									PingLunCommentActivity.class);
							intent.putExtra("course_id", course_id);
							intent.putExtra("type", "2");
							intent.putExtra("class_id", class_id);
							intent.putExtra("comment_id", list.get(postion)
									.getComment_id());
							((Activity) context)
									.startActivityForResult(intent, 1);
						} else {
							Toast.makeText(context, "不能对自己进行评论哦", Toast.LENGTH_SHORT).show();
						}
					}
				}, "1");
		pinglun_list.setAdapter(adapter);
	}

	/**
	 * 点击评论
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// For message 10, msg.obj carries the row position as an Integer. It picks both the
			// popup path and the comment to act on.
			if (msg.what == 10) {// 弹出菜单

				if (!SPFUtile.getSharePreferensFinals("memid", context).equals(
						list.get((Integer) msg.obj).getMemid() + ""))

					jubao((Integer) msg.obj);
				else {// 删除自己的评论
					DeleDialogUtil.showDelDialog(context, mQueue, list.get(
							(Integer) msg.obj).getComment_id(), (Integer) msg.obj);
				}

			} else if (msg.what == 11) {// 点赞
				// For message 11, arg1 is the row, obj is the like view and arg2 selects the
				// request. An arg2 of 1 sends "0" as the second postHttp argument, and any other
				// value sends "1". Each message overwrites ps and tv, so after two quick taps
				// dianzhan updates only the later row.
				ps = msg.arg1;
				tv = (TextView) msg.obj;
				if (msg.arg2 == 1) {
					new ClickGoodasyn(context).postHttp(mQueue, "1", "0", "",
							list.get(msg.arg1).getComment_id(), "");
				} else {
					new ClickGoodasyn(context).postHttp(mQueue, "1", "1", "",
							list.get(msg.arg1).getComment_id(), "");
				}
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			default:
				break;
			}
		}
	};

	protected MyPopupWindow m_picDownPop;
	protected MyPopupWindow myPopupWindow2;
	TextView title;// 暂无数据

	/** 举报 **/

	private void jubao(final int pos) {
		// A new popup is built on each call and replaces the previous reference, so the button
		// listeners dismiss only this one.
		m_picDownPop = new MyPopupWindow(context);
		View parentView = LayoutInflater.from(context).inflate(
				R.layout.popwnd_dim_layout, null);
		Button reportButton = (Button) parentView
				.findViewById(com.calranix.R.id.textview_week);
		Button cancelButton = (Button) parentView
				.findViewById(com.calranix.R.id.textview_month);
		Button xianhua = (Button) parentView.findViewById(com.calranix.R.id.textview_day);
		Button huifu = (Button) parentView.findViewById(com.calranix.R.id.jjyj_tv);
		Button fuzhi = (Button) parentView.findViewById(com.calranix.R.id.copy_url);
		reportButton.setText("举报");
		reportButton.setTextColor(changeColorUtil.color());
		reportButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				m_picDownPop.dismiss();
				Intent intent = new Intent(context, CaisiReportActivity.class);
				intent.putExtra("nick", list.get(pos).getMemno());
				intent.putExtra("memings", list.get(pos).getMemimg());
				intent.putExtra("content", list.get(pos).getComment());
				intent.putExtra("comment_id", list.get(pos).getComment_id());
				intent.putExtra("report_type", "3");
				intent.putExtra("isanonymous", "0");
				context.startActivity(intent);
			}
		});
		// Of the five buttons, the one bound to xianhua is hidden. That leaves report, reply, copy
		// and cancel.
		xianhua.setVisibility(View.GONE);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		huifu.setText("回复");
		// Reply sends the same extras as the adapter's reply path: type "2", course, class and the
		// comment id.
		huifu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context,
						PingLunCommentActivity.class);
				intent.putExtra("course_id", course_id);
				intent.putExtra("type", "2");
				intent.putExtra("class_id", class_id);
				intent.putExtra("comment_id",
						list.get(pos).getComment_id());
				((Activity) context).startActivityForResult(intent, 1);
				m_picDownPop.dismiss();
			}
		});
		fuzhi.setText("复制");
		fuzhi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ClipboardManager clip = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(list.get(pos).getComment());
				Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
				m_picDownPop.dismiss();
			}
		});
		m_picDownPop.setParentView(pinglun_list);
		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(parentView);
		// The popup is full screen width and 260 dp tall, converted to pixels; at density 2.0 that
		// is 520 px.
		m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(context),
				DensityUtil.dip2px(context, 260.0F));
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 点赞完成刷新界面
	 */
	public void dianzhan(String operates, String type) {
		// Only type "1" is handled, and any other type leaves the list unchanged. An operates of
		// "1" sets the flag to 1, swaps the icon and raises the count, so 5 becomes 6. Any other
		// value sets the flag to 0, grays the view and lowers the count, so 5 becomes 4. The tv
		// field stays null until a message 11 arrives.
		if (type.equals("1")) {
			if (operates.equals("1")) {
				list.get(ps).setIsclickgood(1);
				changeColorUtil.change(tv, "newgood_h.png", R.drawable.newsc_h);
				list.get(ps).setClickgoodcount(
						list.get(ps).getClickgoodcount() + 1);
				// Redraws the rows from the updated model so the shown count and state match the
				// list.
				adapter.notifyDataSetChanged();
			} else {
				tv.setBackgroundResource(R.drawable.newsc_hui);
				list.get(ps).setIsclickgood(0);
				list.get(ps).setClickgoodcount(
						list.get(ps).getClickgoodcount() - 1);
				adapter.notifyDataSetChanged();
			}
		}
	}
}

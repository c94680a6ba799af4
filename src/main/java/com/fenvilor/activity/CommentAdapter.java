/*
 * Binds getDiscussDetailModel comments to rows inflated from a layout chosen by the caller. Each
 * row shows an avatar, a nickname with an optional reply target, the comment text, a like count
 * and state, and a "best" badge. A tap on the comment text posts message 10 and a tap on the like
 * button posts message 11 to the handler. A tap on the action area calls updataList.updataAdapter.
 * The type string makes that area a reply button ("1") or hides it ("10"). reloadData swaps in a
 * new list and refreshes the rows.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 自定义评论适配器
 * **/
public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<getDiscussDetailModel> list;
	ChangeColorUtil changeColorUtil;
	private Context context;
	private Handler handler;
	private int resourceId;
	/**
	 * Callback invoked by setOnClickListener when a row's action area is tapped.
	 */
	updataList lists;
	String type;
	/**
	 * One holder field shared by all getView calls; it refers to the holder of the row bound most
	 * recently.
	 */
	ViewHolder holder = null;
	MyApplication application;

	/**
	 * resoureId is the row layout that getView inflates. mtype controls the action area, and
	 * mHandler receives the click messages.
	 */
	public CommentAdapter(Context contexts, List<getDiscussDetailModel> lists,
			int resoureId, Handler mHandler, Handler mHandler2,
			updataList listZ, String mtype) {
		list = lists;
		context = contexts;
		handler = mHandler;
		resourceId = resoureId;
		this.lists = listZ;
		type = mtype;
		inflater = LayoutInflater.from(context);
		changeColorUtil = new ChangeColorUtil(context);
		application = (MyApplication) context.getApplicationContext();
	}

	public interface updataList {
		void updataAdapter(int position, LinearLayout shang_text);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(resourceId, null);
			holder.commentItemImg = (CircleImageView) convertView
					.findViewById(R.id.line_linear);
			holder.commentNickname = (TextView) convertView
					.findViewById(R.id.view_two);
			holder.commentItemContent = (TextView) convertView
					.findViewById(R.id.del);
			holder.dian_text = (TextView) convertView
					.findViewById(R.id.line_view);
			holder.dashang = (ImageView) convertView.findViewById(R.id.view);
			holder.dashang_tetx = (TextView) convertView
					.findViewById(R.id.tv_childname);
			holder.isbest = (TextView) convertView.findViewById(R.id.exam_yuan);
			holder.linear = (LinearLayout) convertView
					.findViewById(R.id.textview_back);
			holder.dian = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty avatar path shows the bundled default picture; otherwise the path is appended
		// to the image host and loaded asynchronously with the application's display options.
		if (TextUtils.isEmpty(list.get(position).getMemimg())) {
			holder.commentItemImg
					.setImageResource(com.ralnenor.R.drawable.myself_study_pic);
		} else {
			ImageLoader.getInstance().displayImage(
					"http://images.example/"
							+ list.get(position).getMemimg(),
					holder.commentItemImg, application.getOptions(), null);
		}
		if (!TextUtils.isEmpty(list.get(position).getTo_memno())) {
			// The literal string "null" counts as no reply target. For example, memno "A" and
			// to_memno "B" give "A  回复  B", while a to_memno of "null" shows just "A".
			if (!list.get(position).getTo_memno().toString().equals("null")) {
				holder.commentNickname
						.setText(new StringBuilder().append(
								list.get(position).getMemno()).append("  回复  ")
								.append(list.get(position).getTo_memno())
								.toString());
			} else {
				holder.commentNickname.setText(list.get(position).getMemno());
			}
		} else {
			holder.commentNickname.setText(list.get(position).getMemno());

		}
		holder.commentItemContent.setText(list.get(position).getComment());
		// 需要改变背景的点赞处理
		if (list.get(position).getIsclickgood() == 1) {
			changeColorUtil.change(holder.dian, "newgood_h.png",
					com.ralnenor.R.drawable.newsc_h);
		} else {
			holder.dian.setBackgroundResource(com.ralnenor.R.drawable.newsc_hui);
		}
		// 精
		if (list.get(position).getIsbest().equals("1")) {
			holder.isbest.setVisibility(View.VISIBLE);
		} else {
			holder.isbest.setVisibility(View.GONE);
		}
		// Turns the numeric like count into text for the TextView.
		holder.dian_text.setText(new StringBuilder().append(
				list.get(position).getClickgoodcount()).toString());
		// New listeners are created on every bind, so they carry this row's current position and
		// like state even when the view is recycled.
		TextviewClickListener tcl = new TextviewClickListener(position);
		holder.commentItemContent.setOnClickListener(tcl);
		TextviewClickListener t = new TextviewClickListener(position, list
				.get(position).getIsclickgood(), holder.dian);
		holder.dian.setOnClickListener(t);
		holder.linear.setOnClickListener(new setOnClickListener(context,
				position, holder.linear));
		// Order matters: this block swaps the icon and label to reply, and the if/else below then
		// sets visibility again, leaving the area visible for every type except "10".
		if (type.equals("1")) {
			holder.linear.setVisibility(View.VISIBLE);
			holder.dashang.setBackgroundResource(com.ralnenor.R.drawable.playlive);
			holder.dashang_tetx.setText("回复");
		}
		if (type.equals("10")) {
			holder.linear.setVisibility(View.GONE);
		} else {
			holder.linear.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private final class ViewHolder {
		public CircleImageView commentItemImg;
		public TextView commentNickname;
		public TextView commentItemContent;
		public TextView dian_text;
		public TextView dashang_tetx;
		public TextView dian;
		public TextView isbest;
		public ImageView dashang;
		public LinearLayout linear;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the list asks again for
	 * getCount and getView.
	 */
	public void reloadData(List<getDiscussDetailModel> mlist) {
		list = mlist;
		this.notifyDataSetChanged();
	}

	private final class TextviewClickListener implements View.OnClickListener {
		private int position, isclick;
		private TextView textView;

		public TextviewClickListener(int position, int isclick, TextView dian) {
			this.position = position;
			this.isclick = isclick;
			this.textView = dian;
		}

		/**
		 * Used for the comment text only: isclick stays 0 and textView stays null, which the reply
		 * case never reads.
		 */
		public TextviewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The clicked view's id chooses the message. Message 10 carries the position as obj,
			// and message 11 carries the position in arg1, the like state in arg2 and the like
			// TextView as obj.
			switch (v.getId()) {
			case R.id.del:
				// 回复
				handler.sendMessage(handler.obtainMessage(10, position));
				break;

			case com.calranix.R.id.tv_price:
				// 点赞
				handler.sendMessage(handler.obtainMessage(11, position, isclick,
						textView));
				break;
			}
		}

	}

	/**
	 * Captures the row position and its action layout, then passes both to the updataList callback
	 * on a click.
	 */
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		LinearLayout textView;

		public setOnClickListener(Context context, int position,
				LinearLayout textView) {
			this.context = context;
			this.position = position;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			lists.updataAdapter(position, textView);

		}
	}
}

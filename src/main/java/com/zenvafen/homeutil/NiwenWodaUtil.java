/*
 * Builds a view with a title and a non-scrolling list of DiscussListModel entries, and sends taps
 * on to other screens. Before the adapter is attached, initView walks each entry's JSON content
 * array and copies "src" values into the entry's text or image field, so the adapter finds those
 * fields filled. The list passed to the constructor is the one that is changed, shown and indexed
 * by row clicks.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.adapter.NiwenWodaAdapter;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.view.util.NoScrollListView;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;
import com.fenvilor.activity.WenDaActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 课程库-你问我答-更多的listview
 */
public class NiwenWodaUtil implements View.OnClickListener, AdapterView.OnItemClickListener {
	Context context;// 上下文
	String title;// 标题
	View view;
	NoScrollListView no_scroll_listview;// 你问我答
	TextView again;

	TextView title_tv;
	List<DiscussListModel> discussListModels;

	public NiwenWodaUtil(Context context, String title,
			List<DiscussListModel> discussListModels) {
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(
				R.layout.kechengfragmentactivity, null);
		this.discussListModels = discussListModels;
		initView(view);
	}

	public View getView() {
		return view;
	}

	public void initView(View view) {
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		title_tv = (TextView) view.findViewById(R.dimen.folder_cover_size);
		title_tv.setText(title);
		no_scroll_listview = (NoScrollListView) view
				.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		// Within one entry, a later matching element overwrites an earlier one: two "text"
		// elements with "a" then "b" leave the text as "b". An element whose "src" is empty leaves
		// the field as it was.
		for (int i = 0; i < discussListModels.size(); i++) {
			JSONArray jsonArray = discussListModels.get(i).getContent();
			for (int j = 0; j < jsonArray.length(); j++) {
				// A JSONException, such as a missing "type" or "src" key or a non-object element,
				// is printed and only that element is skipped. The loop then goes on with the next
				// element.
				try {
					if (jsonArray.getJSONObject(j).getString("type")
							.equals("text")
							&& !TextUtils.isEmpty(jsonArray.getJSONObject(j)
									.getString("src"))) {
						discussListModels.get(i).setText(
								jsonArray.getJSONObject(j).getString("src"));
					} else if (jsonArray.getJSONObject(j).getString("type")
							.equals("img")
							&& !TextUtils.isEmpty(jsonArray.getJSONObject(j)
									.getString("src"))) {
						discussListModels.get(i).setSrc(
								jsonArray.getJSONObject(j).getString("src"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		NiwenWodaAdapter adapter = new NiwenWodaAdapter(context,
				discussListModels, "1");
		adapter.setType("0");
		no_scroll_listview.setAdapter(adapter);
		no_scroll_listview.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The "more" link opens the question list with class id fixed at "0" and this section's
		// title.
		case com.calranix.R.id.result_right_layout:
			Intent intent = new Intent(context, WenDaActivity.class);
			intent.putExtra("class_id", "0");
			intent.putExtra("title", title);
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		Intent intent = new Intent(context, CaiSiWenDaDetailActivity.class);
		// The row position indexes discussListModels directly. This holds only while the adapter
		// shows this same list in the same order with no header rows.
		intent.putExtra("Createtime", discussListModels.get(position)
				.getCreatetime());// 时间
		// Content is passed as the JSONArray's text form, so the receiving screen gets JSON text
		// rather than the parsed fields set above.
		intent.putExtra("Content", discussListModels.get(position).getContent()
				.toString());// 内容
		intent.putExtra("discuss_id", discussListModels.get(position)
				.getDiscuss_id());
		intent.putExtra("class_id", "0");
		intent.putExtra("title", discussListModels.get(position).getTitle());// 题目
		intent.putExtra("tagname", discussListModels.get(position).getTagname());
		intent.putExtra("type", "0");
		context.startActivity(intent);
	}
}

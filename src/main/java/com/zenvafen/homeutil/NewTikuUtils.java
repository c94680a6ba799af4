/*
 * Inflates a layout holding a title and a non-scrolling list of CertificateListModel items, and
 * hands it out through getView for a caller to place. The constructor stores every argument before
 * calling initView, so initView reads the title, KZmsg and list from fields that are already set.
 * The list and one text view report their clicks back to this object.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.adapter.NewTikuAdapter;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class NewTikuUtils implements AdapterView.OnItemClickListener, View.OnClickListener {
	Context context;// 上下文
	String title;// 标题
	View view;
	NoScrollListView no_scroll_listview;// 试题
	TextView again;
	ImageView line;
	TextView title_tv;
	TextView text;
	String KZmsg;
	ChangeColorUtil changeColorUtil;
	List<CertificateListModel> certificateListModels;

	public NewTikuUtils(Context context, String title,
			List<CertificateListModel> certificateListModels, String KZmsg) {
		this.context = context;
		this.title = title;
		this.KZmsg = KZmsg;
		// Inflated with a null parent, so the returned view has no layout parent until the caller
		// adds it somewhere.
		view = LayoutInflater.from(context).inflate(
				R.layout.kechengfragmentactivity, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.certificateListModels = certificateListModels;
		initView(view);
	}

	public View getView() {
		return view;
	}

	public void initView(View view) {
		text = (TextView) view.findViewById(com.calranix.R.id.country_lvcountry);
		// TextUtils.isEmpty is true for both null and "", so either value leaves this text view
		// with its layout color and visibility.
		if (!TextUtils.isEmpty(KZmsg)) {
			text.setTextColor(changeColorUtil.color());
			text.setVisibility(View.VISIBLE);
			text.setText(KZmsg);
		}
		line = (ImageView) view.findViewById(com.calranix.R.id.tv_sure);
		line.setVisibility(View.GONE);
		title_tv = (TextView) view.findViewById(R.dimen.folder_cover_size);
		title_tv.setText(title);
		no_scroll_listview = (NoScrollListView) view
				.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		// The adapter receives the same list instance given to the constructor, so later changes
		// to that list show after a notifyDataSetChanged call.
		NewTikuAdapter adapter = new NewTikuAdapter(context, "1",
				certificateListModels);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.result_right_layout:
			break;

		default:
			break;
		}
	}
}

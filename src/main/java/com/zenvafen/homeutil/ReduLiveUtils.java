/*
 * Builds a three-slot panel of live-stream entries and handles taps on it. The constructor
 * inflates the layout, and initVie finds each slot's views through parallel id arrays, sizes them
 * and wires the click listeners, then calls setValues to fill the slots from liveListModels. A
 * tapped slot goes through setToActivity, which opens the stream at once when it is bought, free
 * or owned by the current member, and otherwise starts a gold check. getType then reuses the
 * position stored by setToActivity to show the buy-or-recharge dialog built in MoneyDia.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.live.BuyLiveasyn;
import com.ralnenor.live.CaisiNowLiveActivity;
import com.ralnenor.live.LiveIntentModel;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class ReduLiveUtils implements View.OnClickListener {
	Context context;
	View view;
	/**
	 * Each view array pairs with the id array under it: index i in every array belongs to slot i,
	 * and every id array holds exactly three ids to fill the three-element arrays.
	 */
	CircleImageView pic_iv[] = new CircleImageView[3];
	int pic_id[] = { R.id.pupup_list, R.id.left_mask, R.id.textview_all };
	TextView title_tv[] = new TextView[3];
	int title_id[] = { R.id.capture_containter, R.id.right_mask, R.id.post };

	RelativeLayout rl[] = new RelativeLayout[3];
	int rl_id[] = { R.id.pupup_grid, R.id.bottom_mask, R.id.bellow };

	TextView logo_tv[] = new TextView[3];
	int logo_id[] = { R.id.top_mask, R.id.textview_ranking,
			R.id.zk_context_textview };

	TextView statue_tv[] = new TextView[3];
	int statue_id[] = { R.id.capture_crop_layout, R.id.name_listview,
			R.id.zk_time_textview };
	TextView renqi_tv[] = new TextView[3];
	int renqi_id[] = { R.id.capture_scan_line, R.id.paiming_listview,
			R.id.tv_resultdisplay };

	RelativeLayout bottom_rl[] = new RelativeLayout[3];
	int bottom_id[] = { R.id.capture_preview, R.id.erweima, R.id.again };

	TextView title_text;
	LinearLayout add_view_linear;

	RequestQueue mQueue;
	String title;
	MyApplication application;
	List<LiveListModel> liveListModels;

	/**
	 * liveListModels is read by index in setValues, setToActivity, getType and live_buy, so it
	 * must keep its order while this panel is in use.
	 */
	public ReduLiveUtils(Context context, String title, RequestQueue mQueue,
			List<LiveListModel> liveListModels) {
		this.context = context;
		this.title = title;
		this.mQueue = mQueue;
		view = LayoutInflater.from(context).inflate(
				com.ralnenor.R.layout.activity_resultdiaplay_left_three, null);
		changeColorUtil = new ChangeColorUtil(context);
		application = (MyApplication) context.getApplicationContext();
		// The list must be assigned before initVie, because initVie ends by calling setValues,
		// which reads it.
		this.liveListModels = liveListModels;
		initVie(view);
	}

	ChangeColorUtil changeColorUtil;

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		title_text = (TextView) view
				.findViewById(com.ralnenor.R.dimen.folder_cover_size);
		title_text.setText(title);
		for (int i = 0; i < pic_id.length; i++) {
			rl[i] = (RelativeLayout) view
					.findViewById(rl_id[i]);
			rl[i].setOnClickListener(this);

			pic_iv[i] = (CircleImageView) view
					.findViewById(pic_id[i]);
			title_tv[i] = (TextView) view
					.findViewById(title_id[i]);
			// Loops run over pic_id.length, so adding a slot means adding an id to every id array
			// and growing every view array to match.
			DensityUtil.setParam(context, 510, 296, pic_iv[i]);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title_tv[i]
					.getLayoutParams();
			// Each title strip is two thirds of the screen width less 10 dp; on a 1080 px screen
			// where dip2px gives 30 px, that is 720 - 30 = 690 px.
			lp.width = (int) (DensityUtil.getScreenWidth(context) / 1.5)
					- DensityUtil.dip2px(context, 10);
			title_tv[i].setLayoutParams(lp);
			title_tv[i]
					.setBackgroundResource(com.ralnenor.R.drawable.duihao);
			// An alpha of 80 out of 255 leaves the background about 31% opaque, so the cover image
			// shows through behind the title.
			title_tv[i].getBackground().setAlpha(80);// 0~255透明度值
			renqi_tv[i] = (TextView) view
					.findViewById(renqi_id[i]);
			statue_tv[i] = (TextView) view
					.findViewById(statue_id[i]);
			logo_tv[i] = (TextView) view
					.findViewById(logo_id[i]);
			bottom_rl[i] = (RelativeLayout) view
					.findViewById(bottom_id[i]);
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) bottom_rl[i]
					.getLayoutParams();
			// The bottom bar gets the same width as the title strip, so both line up under the
			// cover.
			lps.width = (int) (DensityUtil.getScreenWidth(context) / 1.5)
					- DensityUtil.dip2px(context, 10);
			title_tv[i].setLayoutParams(lp);
			bottom_rl[i].setLayoutParams(lps);
		}
		again = (TextView) view.findViewById(R.id.result_right_layout);
		again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the full list screen with class id "0", live type "2" and this panel's
				// title, so it lists more entries than the three slots shown here.
				Intent intent = new Intent(context,
						CaisiNowLiveActivity.class);
				intent.putExtra("class_id", "0");
				intent.putExtra("live_type", "2");
				intent.putExtra("title", title);
				intent.putExtra("url_path", "http://app-host.example/genii/vod/getLiveList.php");
				context.startActivity(intent);
			}
		});
		setValues();
	}

	/**
	 * Hides every slot first, so with fewer than three models the spare slots stay hidden and an
	 * empty list shows none. With more than three models the first three are shown.
	 */
	public void setValues() {
		for (int i = 0; i < pic_id.length; i++) {
			pic_iv[i].setVisibility(View.GONE);
			title_tv[i].setVisibility(View.GONE);
			bottom_rl[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < liveListModels.size() && i < pic_id.length; i++) {
			pic_iv[i].setVisibility(View.VISIBLE);
			// The cover field is a path appended to a fixed base address, and the shared display
			// options come from the application object.
			ImageLoader.getInstance().displayImage(
					"http://media-storage.example/"
							+ liveListModels.get(i).getCover(), pic_iv[i],
					application.getOptions(), null);
			title_tv[i].setVisibility(View.VISIBLE);
			title_tv[i].setText(liveListModels.get(i).getTitle());
			bottom_rl[i].setVisibility(View.VISIBLE);
			// Only a status of exactly "1" gets the live badge; any other value, null included,
			// gets the replay badge and label.
			if ("1".equals(liveListModels.get(i).getLive_status())) {
				logo_tv[i]
						.setBackgroundResource(com.ralnenor.R.drawable.banping_zb);
				statue_tv[i].setText("直播中");
			} else {
				logo_tv[i].setBackgroundResource(com.ralnenor.R.drawable.ico1);
				statue_tv[i].setText("回放");
			}

			renqi_tv[i].setText("人气:" + liveListModels.get(i).getPopularity());
		}

	}

	TextView again;

	/**
	 * Marking the entry bought means a later tap on this slot passes the buy_flag check in
	 * setToActivity and opens the stream directly.
	 */
	public void live_buy(int position) {
		liveListModels.get(position).setBuy_flag("1");
		LiveIntentModel intentModel = new LiveIntentModel(context);
		intentModel.intentActivity(liveListModels, position, "0");
	}

	@Override
	public void onClick(View arg0) {
		// Maps the three slot container ids to indexes 0, 1 and 2; a click from any other view
		// does nothing.
		switch (arg0.getId()) {
		case R.id.pupup_grid:
			setToActivity(0);
			break;
		case R.id.bottom_mask:
			setToActivity(1);
			break;
		case R.id.bellow:
			setToActivity(2);
			break;
		}
	}

	/**
	 * Holds the last tapped slot so that getType, which runs after the gold check, knows which
	 * entry to offer for sale.
	 */
	int position;

	private void setToActivity(int position) {
		this.position = position;
		// Any one of three conditions skips payment: the entry is already bought, its cost is "0",
		// or the member id saved in preferences matches the entry's owner.
		if ("1".equals(liveListModels.get(position).getBuy_flag())
				|| "0".equals(liveListModels.get(position).getLive_cost())
				|| SPFUtile.getSharePreferensFinals("memid", context).equals(
						liveListModels.get(position).getMemid())) {
			LiveIntentModel intentModel = new LiveIntentModel(context);
			intentModel.intentActivity(liveListModels, position, "0");
		} else {
			new ValidGoldAsyn(context).postHttp(mQueue, liveListModels.get(
					position).getLive_cost());
		}
	}

	public void getType(String membal, String type) {
		// Type "0" gives money_type "0", which makes the dialog offer a purchase; any other type
		// gives "1", which offers a recharge instead.
		if (type.equals("0")) {
			MoneyDia(position, "0", "提示", "向平台支付"
					+ liveListModels.get(position).getLive_cost() + "爱豆购买该课程",
					liveListModels.get(position).getLive_id(), liveListModels
							.get(position).getMemid(), liveListModels.get(
							position).getLive_cost(), "0", membal);
		} else {
			MoneyDia(position, "0", "提示", "向平台支付"
					+ liveListModels.get(position).getLive_cost() + "爱豆购买该课程",
					liveListModels.get(position).getLive_id(), liveListModels
							.get(position).getMemid(), liveListModels.get(
							position).getLive_cost(), "1", membal);
		}

	}

	public void MoneyDia(final int number, final String type, String title,
			String message, final String live_id, final String anchor_id,
			final String live_cost, final String money_type, String membal) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(context,
				0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(message);
		alertDialogBase.setGond();
		alertDialogBase.setViewVisite(true, membal, money_type);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		// The left button's label follows money_type, and the listener below branches on the same
		// value, so the label and the action always match.
		if (money_type.equals("0")) {
			alertDialogBase.setCancle("购买");
		} else {
			alertDialogBase.setCancle("去充值");
		}
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {

				if (money_type.equals("0")) {
					// Sends the purchase request with the slot index passed in as number, so the
					// buy request can refer back to this entry.
					new BuyLiveasyn(context).postHttp(
							mQueue, "1", live_id, anchor_id, live_cost, number, type);
				} else {
					Intent intent = new Intent(context,
							GoldenricestrategyActivity.class);
					context.startActivity(intent);
				}
				alertDialogBase.dismiss();
			}
		});
		// The right button only closes the dialog, and setCanceledOnTouchOutside(false) above
		// means a button is the only way to leave it.
		alertDialogBase.setOK("取消");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
	}
}

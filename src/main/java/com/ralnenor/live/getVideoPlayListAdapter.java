/*
 * Shows the replay segments of a live session as list rows. getView inflates a row, or reuses a
 * recycled one, and fills in the segment title, its one-based position padded to two digits, and
 * its length in seconds formatted as HH:mm:ss in UTC. The row whose index equals selectItem gets
 * highlighted backgrounds. These are drawn through ChangeColorUtil when the stored "is_custom"
 * preference is "1", and taken from fixed drawables otherwise. Callers swap the data with adddata,
 * which refreshes the list, and move the highlight with selectItem, which only stores the index.
 */
package com.ralnenor.live;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/*
 * 视频直播回放adapter
 */

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class getVideoPlayListAdapter extends BaseAdapter {
	// 选中 的Item
	public int selectItem = 0;
	/**
	 * Built from the context in the constructor and used only for the selected row in
	 * custom-colour mode.
	 */
	ChangeColorUtil changeColorUtil;
	Context context;
	/**
	 * Backing data, replaced as a whole by adddata; a null list is allowed and gives zero rows.
	 */
	List<getVideoPlayListBean> list;

	public getVideoPlayListAdapter(Context context, List<getVideoPlayListBean> list) {
		this.context = context;
		changeColorUtil = new ChangeColorUtil(context);
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a fresh row is inflated; a recycled row gets its holder
		// back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.popitem, null);
			holder.tv_number = (TextView) convertView.findViewById(com.calranix.R.id.linear_cyc_choose_three);
			holder.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
			holder.tv_time = (TextView) convertView.findViewById(com.calranix.R.id.tv_checkmore_choose_five);
			holder.linearlayout = (LinearLayout) convertView.findViewById(com.calranix.R.id.textview_moods);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		getVideoPlayListBean bean = list.get(position);
		holder.title.setText(bean.getTitle());
		long time = 0;
		try {
			// dif_second is a count of seconds held as text; an unparsable value is logged and the
			// length stays 0, shown as "00:00:00".
			time = Long.parseLong(bean.getDif_second());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		// Formatting a millisecond span as a clock time gives its length only in UTC; a local zone
		// would shift the hours by the offset. Example: 3725 seconds becomes 3725000 ms, shown as
		// "01:02:05". HH is the hour of the day, so lengths of 24 hours or more wrap around.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String hms = formatter.format(time * 1000);
		holder.tv_time.setText(hms);
		for (int i = 0; i < list.size(); i++) {
			// Numbers are one-based and zero-padded below ten: position 0 shows "01", position 8
			// shows "09" and position 9 shows "10".
			if (position < 9) {
				holder.tv_number.setText("0" + (position + 1));
			} else {
				if (position < 9) {
					holder.tv_number.setText("0" + (position + 1));
				} else {
					holder.tv_number.setText((position + 1) + "");
				}
			}

		}
		// Rows that are not selected are reset on purpose, because a recycled row may still carry
		// the highlight from the position it showed before.
		if (position == selectItem) {
			// The preference is read on every bind, so switching custom mode takes effect the next
			// time rows are redrawn.
			if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
				ChangeColorUtil.BitmapDraS(holder.linearlayout, Color.parseColor("#ffffff"), 20, 2, changeColorUtil.color());
				changeColorUtil.change(holder.tv_number, "xingzhuang_red.png", R.drawable.xingxing_bac);
			} else {
				holder.linearlayout.setBackground(context.getResources().getDrawable(R.drawable.hua_two));
				holder.tv_number.setBackground(context.getResources().getDrawable(R.drawable.xingxing_bac));
			}
		} else {
			holder.linearlayout.setBackground(context.getResources().getDrawable(R.drawable.huibian_sex));
			holder.tv_number.setBackground(context.getResources().getDrawable(R.drawable.xingxing));
		}

		return convertView;
	}

	/**
	 * Caches one row's views so that rebinding skips findViewById.
	 */
	class ViewHolder {
		TextView title, tv_number, tv_time;
		LinearLayout linearlayout;
	}

	/**
	 * Stores the given list reference and asks the list view to rebind every row.
	 */
	public void adddata(List<getVideoPlayListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh by itself; the caller must trigger a rebind for the highlight to move.
	 */
	public void selectItem(int i) {
		selectItem = i;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the default zone and keeps the first ten digits of the epoch
	 * milliseconds, which are whole seconds for present-day times: 1500000000123 ms gives
	 * "1500000000". Returns null if parsing fails.
	 */
	public String data(String time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date date;
		String times = null;
		try {
			date = sdr.parse(time);
			long l = date.getTime();
			times = String.valueOf(l).substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return times;

	}

	/**
	 * Treats the text as seconds since the epoch and formats that as a time of day in the
	 * formatter's default zone; non-numeric text throws NumberFormatException.
	 */
	public String times(String time) {
		SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");
		Long.valueOf(time);
		int i = Integer.parseInt(time);
		return sdr.format(new Date(i * 1000L));

	}
}

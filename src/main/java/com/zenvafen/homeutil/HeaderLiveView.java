/*
 * Builds a header view that pages through live-stream entries and advances itself every four
 * seconds. The constructor inflates the layout and sets the pager height. openPagers then binds
 * the list, links the indicator and starts a timer. Timer ticks run on a background thread, so
 * they only post a message to the Handler, which moves the pager on the thread that created this
 * object. Tapping a cover either opens the stream directly or shows a purchase dialog; live_buy
 * later marks the entry bought and opens it.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.live.BuyLiveasyn;
import com.ralnenor.live.LiveIntentModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.CirclePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HeaderLiveView
{

	private ViewPager mPager;
	private CirclePageIndicator mIndicator;
	private Context context;
	/**
	 * Created once by openPagers and cleared by hidePager; null means auto-advance is stopped.
	 */
	private Timer mTimer;
	private LinearLayout pagerlay;
	private View headerView;
	MyApplication application;
	RequestQueue mQueue;

	/**
	 * height is set on the pager container's layout params, and the cast requires that container's
	 * parent in the header layout to be a LinearLayout.
	 */
	public HeaderLiveView(Context context, int height, RequestQueue mQueue, MyApplication application)
	{
		this.context = context;
		this.application = application;
		this.mQueue = mQueue;
		changeColorUtil = new ChangeColorUtil(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.view_update, null);
		mPager = (ViewPager) headerView.findViewById(com.calranix.R.id.text_tubiao);

		// All three callbacks are empty, so page changes have no side effect here.
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageSelected(int arg0)
			{
			}
		});

		pagerlay = (LinearLayout) headerView.findViewById(com.calranix.R.id.data_tv);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) pagerlay.getLayoutParams();
		linearParams.height = height;
		pagerlay.setLayoutParams(linearParams);
	}

	/**
	 * Must run before the first timer tick, because the handler reads the liveListModels field
	 * stored here. A second call replaces the adapter but keeps a timer that is already running.
	 */
	public void openPagers(List<LiveListModel> liveListModels)
	{
		this.liveListModels = liveListModels;
		// 设置适配器
		mPager.setAdapter(new ImagePagerAdapter(liveListModels));

		mIndicator = (CirclePageIndicator) headerView.findViewById(com.calranix.R.id.guanli_rl);
		mIndicator.setFillColor(changeColorUtil.color());
		// With zero or one entry the indicator is never linked to the pager.
		if (liveListModels.size() > 1)
		{
			mIndicator.setViewPager(mPager);
		}
		// 监听手势滑动
		mPager.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				PointF downP = new PointF();
				PointF curP = new PointF();
				// Asks the parent not to intercept down, move and up events, so horizontal swipes
				// reach the pager; returning false leaves every event to the pager's own handling.
				int act = event.getAction();
				if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE || act == MotionEvent.ACTION_UP)
				{
					((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
					if (downP.x == curP.x && downP.y == curP.y)
					{
						return false;
					}
				}
				return false;
			}
		});

		// 定时器只创建一次
		if (mTimer == null)
		{
			// Daemon timer whose first tick comes after 4000 ms, then every 4000 ms; after
			// hidePager, the next openPagers builds a new one.
			mTimer = new Timer(true);
			mTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					// Delegates to changeTask instead of scheduling it directly: a TimerTask can
					// be scheduled only once, so scheduling the same field again on a new timer
					// would throw IllegalStateException.
					changeTask.run();
				}
			}, 4000, 4000);
		}


	}

	/**
	 * cancel drops pending ticks, and nulling the field lets the next openPagers start a fresh
	 * timer.
	 */
	public void hidePager()
	{
		if (mTimer!=null)
		{
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * 一些定时变换和变换处理程序
	 */
	private TimerTask changeTask = new TimerTask()
	{
		@Override
		public void run()
		{
			// Runs on the timer thread, so it only posts message 0 and leaves the view change to
			// the handler.
			handler.sendEmptyMessage(0);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Wraps from the last page to the first: with 3 entries, item 2 gives 2 >= 2 and goes
			// to 0, while item 1 moves to 2. With an empty list, size minus 1 is -1, so it sets
			// item 0.
			if (mPager.getCurrentItem() >= liveListModels.size() - 1)
			{
				mPager.setCurrentItem(0);
			}
			else
			{
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			}
		}
	};

	/**
	 * 适配器
	 */
	private class ImagePagerAdapter extends PagerAdapter
	{
		/**
		 * Holds the same list reference that openPagers stores in the outer field, so live_buy's
		 * flag change is visible here too.
		 */
		List<LiveListModel> liveListModels;

		ImagePagerAdapter(List<LiveListModel> liveListModels)
		{
			this.liveListModels = liveListModels;
		}

		@Override
		public int getCount()
		{
			return liveListModels.size();
		}

		@Override
		public void finishUpdate(View arg0)
		{
		}

		/**
		 * Removes the page view that instantiateItem returned as the key object for this position.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			((ViewPager) container).removeView((View) object);

		}

		/**
		 * context must be an Activity; any other Context makes this cast fail when the adapter is
		 * built.
		 */
		private LayoutInflater inflater = ((Activity) context).getLayoutInflater();

		@Override
		public Object instantiateItem(final ViewGroup view, final int position)
		{
			View imageLayout = inflater.inflate(R.layout.item_sex, view, false);

			CircleImageView imageView = (CircleImageView) imageLayout.findViewById(com.calranix.R.id.mbti_rl_six_d);
			final RelativeLayout redu_live_rl = (RelativeLayout) imageLayout.findViewById(com.calranix.R.id.shouyi);
			TextView zhibo_tv = (TextView)imageLayout.findViewById(com.calranix.R.id.search_relat);
			TextView renqi_tv = (TextView)imageLayout.findViewById(com.calranix.R.id.z_shouyi);
			TextView title_tv = (TextView)imageLayout.findViewById(com.calranix.R.id.liben);
			// Both the cover and the info block are forced visible, because HeaderView uses the
			// same item layout with the info block hidden.
			redu_live_rl.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
			DensityUtil.widthOrhighRelativeLayout(context, imageView, 702, 340, 20);
			// A live_status of "1" shows the live label; any other value, including null, shows
			// the replay label.
			if ("1".equals(liveListModels.get(position).getLive_status()))
			{
				zhibo_tv.setText("直播");
			}
			else
			{
				zhibo_tv.setText("回放");
			}
			renqi_tv.setText("人气:"+liveListModels.get(position).getPopularity());
			renqi_tv.setTextColor(changeColorUtil.color());
			title_tv.setText(liveListModels.get(position).getTitle());
			zhibo_tv.setTextColor(changeColorUtil.color());

			// The cover value is appended to a fixed image host prefix, and the display options
			// come from the application object.
			ImageLoader.getInstance().displayImage("http://images.example/" + liveListModels.get(position).getCover(), imageView,
					application.getOptions(), null);

			imageView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Opens without payment if any of three holds: the entry is already bought,
					// its cost is "0", or the stored memid equals the entry's memid. Otherwise a
					// dialog quotes the cost.
					if ("1".equals(liveListModels.get(position).getBuy_flag())
							||"0".equals(liveListModels.get(position).getLive_cost())
							||SPFUtile.getSharePreferensFinals("memid",context).equals(liveListModels.get(position).getMemid())   )
					{
						LiveIntentModel intentModel=new LiveIntentModel(context);
						intentModel.intentActivity(liveListModels,position,"0");

					}
					else
					{
						// The page position and type "0" are passed through MoneyDia into the
						// purchase request.
						MoneyDia(position,"0","提示","观看本次直播需要花费"+liveListModels.get(position).getLive_cost()+"金米,确定支付?",liveListModels.get(position).getLive_id(),liveListModels.get(position).getMemid(),liveListModels.get(position).getLive_cost());
					}
				}
			});
			((ViewPager) view).addView(imageLayout, 0);
			// The returned view also serves as the key object that isViewFromObject compares and
			// destroyItem removes.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view.equals(object);
		}
	}

	public View getView()
	{
		return headerView;
	}

	/**
	 * Starts as an empty list, so the handler has a non-null list before openPagers replaces it.
	 */
	List<LiveListModel> liveListModels = new ArrayList<>();
	ChangeColorUtil    changeColorUtil;

	/**
	 * The dialog ignores taps outside it. Cancel only dismisses it, while confirm posts the
	 * purchase with "1", the stream id, the anchor id, the cost, the position and the type, and
	 * then dismisses it.
	 */
	public void MoneyDia(final int number, final String type, String title, String message, final String live_id, final String anchor_id, final String live_cost)
	{
		final AlertDialogBase alertDialogBase = new AlertDialogBase(context, 0.8, -1.0);
		alertDialogBase.setTitle(title);
		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener()
		{
			@Override
			public void onBtnClicked()
			{
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("购买");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener()
		{
			@Override
			public void onBtnClicked()
			{
				new BuyLiveasyn(context).postHttp(mQueue,"1",live_id,anchor_id,live_cost,number,type);
				alertDialogBase.dismiss();

			}
		});

	}
	/**
	 * number must index the list given to openPagers. Setting buy_flag to "1" in the shared list
	 * means a later tap on that page skips the dialog.
	 */
	public void live_buy(int number){
		liveListModels.get(number).setBuy_flag("1");
		LiveIntentModel intentModel=new LiveIntentModel(context);
		intentModel.intentActivity(liveListModels,number,"0");
	}
}

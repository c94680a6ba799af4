/*
 * Builds a header view that pages through banner images and advances every four seconds, with the
 * same flow as the live header. The constructor inflates and sizes the layout, openPagers binds
 * the list and starts the timer, and timer ticks post to a Handler that moves the pager. Each page
 * shows only an image; unless type is "3", the image is loaded and a tap goes through homeIntent.
 * homeIntent chooses a course screen or a column screen from the entry's module value, passing
 * along class_id, which is fixed at construction.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CirclePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HeaderView
{

	private ViewPager mPager;
	private CirclePageIndicator mIndicator;
	private Context context;
	private Timer mTimer;
	private LinearLayout pagerlay;
	private View headerView;
	MyApplication application;
	RequestQueue mQueue;
	/**
	 * Both are fixed at construction: type decides whether pages get images and how taps route,
	 * and class_id is forwarded to the course screens.
	 */
	String type,class_id;

	public HeaderView(Context context, int height, RequestQueue mQueue, MyApplication application,String type,String class_id)
	{
		this.context = context;
		this.application = application;
		this.mQueue = mQueue;
		this.type=type;
		this.class_id=class_id;
		changeColorUtil = new ChangeColorUtil(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.view_update, null);
		mPager = (ViewPager) headerView.findViewById(com.calranix.R.id.text_tubiao);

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
	 * Must run before the first tick, because the handler reads list_cycle; a timer that is
	 * already running is kept.
	 */
	public void openPagers(List<cycleListBean> list_cycle)
	{
		this.list_cycle = list_cycle;
		// 设置适配器
		mPager.setAdapter(new ImagePagerAdapter(list_cycle));

		mIndicator = (CirclePageIndicator) headerView.findViewById(com.calranix.R.id.guanli_rl);
		mIndicator.setFillColor(changeColorUtil.color());
		// With zero or one entry the indicator is never linked to the pager.
		if (list_cycle.size() > 1)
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
				int act = event.getAction();
				// Blocks parent interception for down, move and up events, and returns false so
				// the pager still handles each event.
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
			mTimer = new Timer(true);
			// A new TimerTask is built for each new timer because a TimerTask can be scheduled
			// only once; it replaces changeTask, so the field's initial task is not the one
			// scheduled.
			changeTask = new TimerTask()
			{
				@Override
				public void run()
				{
					handler.sendEmptyMessage(0);
				}
			};
			mTimer.schedule(changeTask, 4000, 4000);
		}


	}

	/**
	 * cancel drops pending ticks, and nulling the field lets openPagers create a new timer later.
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
			handler.sendEmptyMessage(0);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// With 4 entries, item 3 gives 3 >= 3 and wraps to 0, while item 2 moves to 3; with an
			// empty list it sets item 0.
			if (mPager.getCurrentItem() >= list_cycle.size() - 1)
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
		List<cycleListBean> list_cycle;

		ImagePagerAdapter(List<cycleListBean> list_cycle)
		{
			this.list_cycle = list_cycle;
		}

		@Override
		public int getCount()
		{
			return list_cycle.size();
		}

		@Override
		public void finishUpdate(View arg0)
		{
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			((ViewPager) container).removeView((View) object);

		}

		/**
		 * context must be an Activity, or this cast fails when the adapter is created.
		 */
		private LayoutInflater inflater = ((Activity) context).getLayoutInflater();

		@Override
		public Object instantiateItem(final ViewGroup view, final int position)
		{
			View imageLayout = inflater.inflate(R.layout.item_sex, view, false);
			ImageView image_logo = (ImageView) imageLayout.findViewById(com.calranix.R.id.tv_realization_earnings);
			final RelativeLayout redu_live_rl = (RelativeLayout) imageLayout.findViewById(com.calranix.R.id.shouyi);
			// Showing the image and hiding the info block turns the shared item layout into a
			// plain banner.
			image_logo.setVisibility(View.VISIBLE);
			redu_live_rl.setVisibility(View.GONE);
			// With type "3" the page gets no image and no click listener.
			if (!"3".equals(type))
			{
				ImageLoader.getInstance().displayImage("http://images.example/" + list_cycle.get(position).getPic_path(), image_logo, application.getOptions(), null);
				image_logo.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						homeIntent(position,type);
					}
				});
			}
			((ViewPager) view).addView(imageLayout, 0);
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

	List<cycleListBean> list_cycle = new ArrayList<>();
	ChangeColorUtil changeColorUtil;
	/**
	 * Type "1" and other types differ only for module "1": type "1" goes through intentActivity,
	 * while others go to IntentActivityUtil with class_id and pic_path. A module that is neither
	 * "1" nor "2", including null, does nothing, as does a missing required id.
	 */
	public void homeIntent(int number,String type){
		if ("1".equals(type))
		{
			{
				if ("1".equals(list_cycle.get(number).getModule()))
				{
					// TextUtils.isEmpty treats null as empty, so this check also keeps
					// intentActivity's equals calls off a null module_type.
					if (!TextUtils.isEmpty(list_cycle.get(number).getModule_type()) &&
							!TextUtils.isEmpty(list_cycle.get(number).getModule_id()))
					{
						intentActivity(number);
					}
				}
				else if ("2".equals(list_cycle.get(number).getModule()))
				{
					if (!TextUtils.isEmpty(list_cycle.get(number).getModule_id()))
					{
						// The column screen receives only the module id, as column_id.
						Intent intent = new Intent(context, ZhuanlanInformationActivity.class);
						intent.putExtra("column_id", list_cycle.get(number).getModule_id());
						context.startActivity(intent);
					}
				}
			}
		}
		else
		{
			if ("1".equals(list_cycle.get(number).getModule()))
			{
				if (!TextUtils.isEmpty(list_cycle.get(number).getModule_type()) &&
						!TextUtils.isEmpty(list_cycle.get(number).getModule_id()))
				{
					IntentActivityUtil.kechengIntentActivity(context, "true", list_cycle.get(number).getModule_type(),
							list_cycle.get(number).getModule_id(), class_id, list_cycle.get(number).getPic_path());

				}
			}

			else if ("2".equals(list_cycle.get(number).getModule()))
			{
				if (!TextUtils.isEmpty(list_cycle.get(number).getModule_id()))
				{
					Intent intent = new Intent(context, ZhuanlanInformationActivity.class);
					intent.putExtra("column_id", list_cycle.get(number).getModule_id());
					context.startActivity(intent);
				}
			}

		}
	}
	/**
	 * Module types "1" and "3" open the web-view detail screen, and any other type opens the
	 * information screen with the type passed as "type". It is reached only after homeIntent has
	 * checked that module_type is not empty.
	 */
	public void intentActivity(int number)
	{
		if (list_cycle.get(number).getModule_type().equals("1") ||
				list_cycle.get(number).getModule_type().equals("3"))
		{
			Intent intent = new Intent(context, NewWebViewtActivity.class);
			intent.putExtra("title", "课程详情");
			intent.putExtra("Main", "true");
			intent.putExtra("type", "2");
			intent.putExtra("home_find", "true");
			intent.putExtra("class_id", class_id);
			intent.putExtra("pic_path", list_cycle.get(number).getPic_path());
			intent.putExtra("course_id", list_cycle.get(number).getModule_id());//课程id
			intent.putExtra("course_type", list_cycle.get(number).getModule_type());//课程类型
			intent.putExtra("course_status", list_cycle.get(number).getCourse_status());//课程状态
			intent.putExtra("course_ques_status", list_cycle.get(number).getQues_status());
			context.startActivity(intent);
		}
		else
		{
			// This branch sends ques_done_status but not pic_path, the reverse of the web-view
			// branch.
			Intent intent = new Intent(context, CaiSiInformationActivity.class);
			intent.putExtra("title", "课程详情");
			intent.putExtra("type", list_cycle.get(number).getModule_type());
			intent.putExtra("class_id", class_id);
			intent.putExtra("course_ques_status", list_cycle.get(number).getQues_status());
			intent.putExtra("ques_done_status", list_cycle.get(number).getQues_done_status());
			intent.putExtra("course_id", list_cycle.get(number).getModule_id());//课程id
			intent.putExtra("course_type", list_cycle.get(number).getModule_type());//课程类型
			intent.putExtra("course_status", list_cycle.get(number).getCourse_status());//课程状态
			context.startActivity(intent);
		}

	}
}

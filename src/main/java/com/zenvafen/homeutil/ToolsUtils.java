/*
 * Inflates a home block, fills its container with a title row and wires five tiles to this object
 * as their click listener; callers take the finished view through getView. The constructor
 * inflates the layout and then runs initVie, so getView returns a view whose tiles are already
 * bound. onClick finds the clicked id's index in relative_id, and that index picks the activity to
 * launch and the type extra.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.performancemanage.ContentframeActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

/**
 * Builds a home block from R.layout.tx, with a title row on top and five tiles: the first opens
 * the performance management, tiles 1 to 4 the pages 1 to 4 of HomeWebViewtActivity.
 */
public class ToolsUtils implements OnClickListener{
	Context context;
	String title;
	View view;
	LinearLayout add_view;
	/**
	 * Color resource ids for tiles 1 to 4: tile i uses color[i-1], so this array has one entry
	 * fewer than relative_id.
	 */
	int [] color={R.id.phone_rl,R.id.tv_contact,R.id.filter_edit,R.id.addressbook_add};
	/**
	 * Tile view ids in order; the index of an id is the tile number that onClick sends as the type
	 * extra.
	 */
	int [] relative_id={com.calranix.R.id.listview_funddetail,com.calranix.R.id.student_image,com.calranix.R.id.score,com.calranix.R.id.student_name,com.calranix.R.id.tv_powergrade};
	RelativeLayout[] relativeLayouts=new RelativeLayout[5];
	ChangeColorUtil changeColorUtil;
	RequestQueue mQueue;
	public ToolsUtils(Context context, String title,RequestQueue mQueue) {
		super();
		this.context = context;
		this.title = title;
		view= LayoutInflater.from(context).inflate(R.layout.tx, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.mQueue =mQueue;
		initVie(view);
	}

	public View getView(){
		return view;
	}

	public void initVie(View view) {
		HomeTitleUtil titleUtil=new HomeTitleUtil(context,title);
		add_view =(LinearLayout)  view.findViewById(com.calranix.R.id.vp_gv);
		// Clearing first leaves the title row as the only child this class adds, even if initVie
		// runs again on the same view.
		add_view.removeAllViews();
		add_view.addView(titleUtil.getView());
		for(int i=0;i<5;i++){
			relativeLayouts[i]=(RelativeLayout) view.findViewById(relative_id[i]);
			relativeLayouts[i].setOnClickListener(this);
			ChangeColorUtil.setBackColor(context,relativeLayouts[0]);
		}
		
		
		for(int i=1;i<5;i++){
			// Rounded backgrounds with a 5 dp radius, converted to pixels for the screen density;
			// for example tile 2 gets color[1].
			ChangeColorUtil.BitmapDra(relativeLayouts[i], context.getResources().getColor(color[i-1]), DensityUtil.dip2px(context, 5));
		}
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.listview_funddetail:
		    Intent intent_performanceofthemanager=new Intent(context, ContentframeActivity.class);
		    intent_performanceofthemanager.putExtra("chuanzhi", "0");
			context.startActivity(intent_performanceofthemanager);	
			break;
	
		default:
			// Tile i (1 to 4) opens page i.
			for (int i = 1; i < relative_id.length; i++) {
				if (relative_id[i] == v.getId()) {
					Intent intent = new Intent(context, HomeWebViewtActivity.class);
					// Sent as text, for example "3" for a click on relative_id[3].
					intent.putExtra("type", String.valueOf(i));
					intent.putExtra("title", title);
					context.startActivity(intent);
				}
			}
			break;
		}
	}
}

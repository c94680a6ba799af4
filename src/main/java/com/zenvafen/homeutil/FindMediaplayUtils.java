/*
 * Wraps a player view from FindMediaplayViewUtil in an inflated container layout and exposes the
 * result through getView. The constructor stores the player before initVie runs, so a player must
 * be supplied at construction.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnenor.R;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.util.ChangeColorUtil;

public class FindMediaplayUtils {
 	FinancialMapModel financialMapModel;
 	Context context;
 	ChangeColorUtil changeColorUtil;
 	FindMediaplayViewUtil mediaplayViewUtil;
    LinearLayout add_view;
    View view;
    public FindMediaplayUtils(Context context,FinancialMapModel financialMapModel,FindMediaplayViewUtil mediaplayViewUtil){
    	this.context=context;
    	this.mediaplayViewUtil=mediaplayViewUtil;
    	view=LayoutInflater.from(context).inflate(R.layout.findfragment_gonggao, null);
        changeColorUtil=new ChangeColorUtil(context);
    	this.financialMapModel=financialMapModel;
        initVie(view);
    }
    
    public View getView(){
 		return view;
 	}
 	public void initVie(View view){
 		
 		add_view=(LinearLayout) view.findViewById(com.calranix.R.id.vp_gv);
 		// Clearing the container first keeps a repeated initVie call from adding the same player
 		// view twice.
 		add_view.removeAllViews();
 		add_view.addView(mediaplayViewUtil.getView());
 	}
}

/*
 * Starts the test information screen for one of two character-test papers, copying its name, id,
 * type code and attention text into the intent.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;

import com.ralnenor.ceping.GetCharacterListModel;
import com.ralnenor.ceping.TestInforActivity;

import java.util.List;

public class DiscOrMbtiUtil{
	Context context;
	public DiscOrMbtiUtil(Context context){
		this.context=context;
	}
	/**
	 * Id "1" uses the first list entry and "2" the second, so the list needs at least one or two
	 * entries respectively; any other id starts nothing.
	 */
	public void getValuesIntent( List<GetCharacterListModel> list,String id){
			if(id.equals("1")){
				Intent intent=new Intent(context,TestInforActivity.class);
	         	intent.putExtra("title", list.get(0).getPaper_name());
	         	intent.putExtra("paper_id", list.get(0).getPaper_id());
	         	intent.putExtra("type_code", list.get(0).getType_code());
	         	intent.putExtra("paperAttention", list.get(0).getPaperAttention());
		        context.startActivity(intent);
			}else if(id.equals("2")){
				Intent intent=new Intent(context,TestInforActivity.class);
	         	intent.putExtra("title", list.get(1).getPaper_name());
	         	intent.putExtra("paper_id", list.get(1).getPaper_id());
	         	intent.putExtra("type_code", list.get(1).getType_code());
	         	intent.putExtra("paperAttention", list.get(1).getPaperAttention());
               context.startActivity(intent);
			}
	}
}

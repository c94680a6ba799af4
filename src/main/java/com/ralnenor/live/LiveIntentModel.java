/*
 * Opens a player screen for one entry of a live list, chosen by that entry's status. Status "2"
 * launches the playback screen and any other status launches the live screen. Both are started for
 * a result with request code 1000 and carry the class id, so the context must be an Activity.
 */
package com.ralnenor.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvafen.model.LiveListModel;

import java.util.List;

public class LiveIntentModel {
	Context context;
public  LiveIntentModel(Context context){
	this.context=context;
}
	public void intentActivity(List<LiveListModel>listbean,int position,String class_id )
	  {
		// The two targets expect different keys: playback gets memon, intro and device_type, while
		// live gets memid, pic, a fixed type "1" and the device type under isFlag.
		if (listbean.get(position).getLive_status().equals("2")) {//回顾
			Intent intent=new Intent(context, LiveBackStreamingActivity.class);
			intent.putExtra("memon", listbean.get(position).getMemno());
			intent.putExtra("intro", listbean.get(position).getIntro());
			intent.putExtra("title", listbean.get(position).getTitle());
			intent.putExtra("cover", listbean.get(position).getCover());
			intent.putExtra("live_id", listbean.get(position).getLive_id());
			intent.putExtra("device_type", listbean.get(position).getDevice_type());
			intent.putExtra("class_id", class_id);
			((Activity) context).startActivityForResult(intent, 1000);
			
		}
		else{
			Intent intent=new Intent(context,LiveStreamingActivity.class);
			intent.putExtra("title",listbean.get(position).getTitle() );
			intent.putExtra("live_id", listbean.get(position).getLive_id());
			intent.putExtra("memid",listbean.get(position).getMemid());
			intent.putExtra("pic",listbean.get(position).getCover());
			intent.putExtra("type", "1");
			intent.putExtra("class_id", class_id);
			intent.putExtra("isFlag", listbean.get(position).getDevice_type());
			((Activity) context).startActivityForResult(intent, 1000);
		}
	    }
}

/*
 * Turns a tapped push notification into a screen launch. onReceive ignores every broadcast except
 * the JPush notification-opened action, parses the notification's extra string as JSON, and
 * branches on its "module" field; course targets are handed to intentActivity, which branches
 * again on "module_type". Each launch adds NEW_TASK, CLEAR_TOP and EXCLUDE_FROM_RECENTS, since the
 * start comes from a receiver context rather than an activity.
 */
package com.zenvafen.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ralnenor.live.CaisiNowLiveActivity;
import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        	 Bundle bundle = intent.getExtras();
        	 // A missing key or a malformed extras string makes the JSON calls below throw
        	 // JSONException, which is caught and logged, so nothing is launched.
        	 String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        	 try {
				JSONObject msg = new JSONObject(extras);
				 if(msg.getString("module").equals("1")){ 
					 // Module "1" opens the live list with fixed class, type and list-path extras;
					 // nothing from the message itself is passed on.
					 Intent notifyIntent = new Intent(context,CaisiNowLiveActivity.class);
					 notifyIntent.putExtra("class_id","0");
					 notifyIntent.putExtra("live_type","2");
					 notifyIntent.putExtra("url_path","http://api.example/genii/vod/getLiveList.php");
					 notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			     notifyIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					 context.startActivity(notifyIntent);
					 
				 }else if(msg.getString("module").equals("2")){ 
					 this.intentActivity(msg, context);
				 }else if(msg.getString("module").equals("3")){ 
					 if(msg.getString("type").equals("1")){ 
						 this.intentActivity(msg, context);
					 }else if(msg.getString("type").equals("2")){
						 Intent intenta = new Intent(context,CaiSiWenDaDetailActivity.class);
						 intenta.putExtra("discuss_id", msg.getString("module_id"));
						 intenta.putExtra("class_id", msg.getString("class_id"));
						 intenta.putExtra("type","1");
						 intenta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					     intenta.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					     intenta.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						 context.startActivity(intenta);	
					 }  
				 } 
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	
        }
    }
    /**
     * Chooses the course screen from module_type: "1" or "3" open the web view, anything else
     * opens course details. For example module_type "2" with module_id "15" starts
     * KeChengdetailsActivity with course_id "15" and course_type "2".
     */
    public void intentActivity(JSONObject msg, Context context){
    	try {
			if(msg.getString("module_type").equals("1") || msg.getString("module_type").equals("3")){//课程
				Intent intentw = new Intent(context,NewWebViewtActivity.class);
		    	intentw.putExtra("Main", "true");
		    	intentw.putExtra("class_id","");
		    	intentw.putExtra("home_find", "true");
		    	intentw.putExtra("course_id", msg.getString("module_id"));
		    	intentw.putExtra("back", "true");
				intentw.putExtra("type","1");
				intentw.putExtra("pic_path","2");
				intentw.putExtra("course_type", msg.getString("module_type"));
				intentw.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			     intentw.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			     intentw.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		     context.startActivity(intentw);
			}else{
				Intent intents = new Intent(context,KeChengdetailsActivity.class);
				intents.putExtra("course_id", msg.getString("module_id"));
				intents.putExtra("course_type", msg.getString("module_type"));
				intents.putExtra("back", "true");
				intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			     intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			     intents.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				 context.startActivity(intents);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}

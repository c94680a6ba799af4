/*
 * Reports each connectivity change to the callback given at construction, as one of three codes.
 */
package com.ralnenor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver {

    NetEvevt netevent;

    public NetBroadcastReceiver(NetEvevt netevent){
    	this.netevent = netevent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // The code is -1 when neither mobile nor Wi-Fi is connected, 0 when mobile is connected
        // (even if Wi-Fi is too), and 1 when only Wi-Fi is connected. A missing mobile entry
        // counts as not connected.
        if ((gprs == null || !gprs.isConnected()) && !wifi.isConnected()) {
            netevent.onNetChange(-1);
        } else if (gprs != null && gprs.isConnected()) {
            netevent.onNetChange(0);
        } else if (wifi.isConnected()) {
            netevent.onNetChange(1);
        }
    }

    //自定义接口
    public interface NetEvevt {
		public void onNetChange(int netMobile);
    }
}

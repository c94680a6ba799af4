/*
 * Gets a single location fix from the AMap SDK and turns it into a sign-in request carrying
 * privilege_code. The constructor builds the client with its options and listener. startLocation
 * begins continuous updates, but the listener stops the client after its first callback, whether
 * that callback succeeds or fails. On success it posts longitude, latitude and address through
 * signInAsyn; on failure it shows a toast. destroyLocation frees the client, and start or stop
 * must not be called afterwards.
 */
package com.zenvafen.util;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenvafen.asyn.signInAsyn;

/**
 * 高德定位工具类
 */

public class Location {
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
    Context context ;
    
    String privilege_code;

	public Location(Context context,String privilege_code) {
		this.context = context;
		this.privilege_code = privilege_code;
		initLocation();
	}

	/**
	 * 初始化定位
	 */
	private void initLocation(){
		//初始化client
		locationClient = new AMapLocationClient(context);
		locationOption = getDefaultOption();
		//设置定位参数
		locationClient.setLocationOption(locationOption);
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
	}
	
	/**
	 * 默认的定位参数
	 */
	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
		mOption.setGpsFirst(true);//设置gps优先
		mOption.setHttpTimeOut(30000);//设置网络请求超时时间
		mOption.setInterval(2000);//设置定位间隔
		mOption.setNeedAddress(true);//设置返回逆地理地址信息
		// Continuous mode with a 2000 ms interval, although the listener stops the client after
		// the first result.
		mOption.setOnceLocation(false);//设置为持续定位
		mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
		// A class-level static setting, so it is not stored in mOption and applies beyond this
		// client.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
		mOption.setSensorEnable(false);//设置不使用传感器
		mOption.setWifiScan(true); //设置开启wifi扫描
		mOption.setLocationCacheEnable(false); //设置不使用缓存定位
		return mOption;
	}
	/**
	 * 开始定位
	 */
	public void startLocation(){
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	/**
	 * 停止定位
	 */
	public void stopLocation(){
		// 停止定位
		locationClient.stopLocation();
	}

	/**
	 * 销毁定位
	 */
	public void destroyLocation(){
		// The guard makes repeated calls harmless; after this call, locationClient is null.
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
	
	/**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
    		if (null != location) {
       		 	//解析定位结果
       			if(location.getErrorCode() ==0){
   		            System.out.println("定位类型: " + location.getLocationType() + "\n");
		            System.out.println("经    度    : " + location.getLongitude() + "\n");
		            System.out.println("纬    度    : " + location.getLatitude() + "\n");
		            System.out.println("精    度    : " + location.getAccuracy() + "米" + "\n");
		            // Arguments are sent in the order privilege code, longitude, latitude,
		            // address, with the numbers turned into strings.
		            new signInAsyn(context).postHttp(privilege_code, location.getLongitude()+"", location.getLatitude()+"",location.getAddress().toString());
   	            }else {	
   	            	//定位失败:
   	            	System.out.println("错误码..." + location.getErrorCode());
	                System.out.println("错误信息:" + location.getErrorInfo());
	                System.out.println("错误描述:" + location.getLocationDetail());
	                // Error code 13 gets a fixed toast telling the user to allow location in the
	                // app manager; every other code shows the SDK's error text.
	                if(location.getErrorCode() ==13){
	                	 Toast.makeText(context, "请到应用管理器里设置允许定位服务", Toast.LENGTH_SHORT).show();
	                }else {
	                	 Toast.makeText(context, location.getErrorInfo()+"", Toast.LENGTH_SHORT).show();
	                }
	            }
       			// Stops after every callback with a non-null location; a null location also stops
       			// the client, below.
       			stopLocation();
           } else {
        	 Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
             stopLocation();
           }
        }
   };
    
}

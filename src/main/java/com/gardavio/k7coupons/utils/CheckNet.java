/*
 * Reports whether the device can reach a network: an enabled WiFi radio counts as available, and
 * otherwise the connectivity service must report an active network that is connected.
 */
package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class CheckNet {
	/** 
	 * 检测网络是否可用，WiFi已开启时直接视为可用
	 */  
	public static Boolean checkNet(Context context){  
	    Boolean netstate = false;  
	    
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // An enabled radio counts as available even when no access point is joined, so the
        // connectivity check below runs only while WiFi is switched off.
        if(wifiManager.isWifiEnabled()) {
        	netstate = true;	 
        }else {                                                                   

	        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	        if (connManager  != null) 
	        {  
	            NetworkInfo infor = connManager.getActiveNetworkInfo();  
	            // A null active network means there is no connection, which leaves the result
	            // false.
	            if (infor != null && infor.isConnected()) 
	            {  
	                netstate = true;  
	            }  
	        }  
        }
        
	    return netstate;  
	}  

}

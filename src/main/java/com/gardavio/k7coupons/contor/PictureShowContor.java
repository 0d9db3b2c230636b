/*
 * Keeps the "show pictures" button icon and the global Config.isShowPic flag in step with the
 * setting stored through DbConfig. setPictureShow shows the stored state, and setStatePictureShow
 * flips it and saves the new value.
 */
package com.gardavio.k7coupons.contor;

import android.content.Context;
import android.widget.Button;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbConfig;

public class PictureShowContor {
	public DbConfig config;
	/**
	 * 设置无图浏览图标
	 * @param bunPic
	 * @param context
	 */
	public void setPictureShow(Button bunPic,Context context){
		// The DbConfig is created on first use unless one was assigned to the public field
		// beforehand.
		if(config==null){
			config=new DbConfig();
		}
		boolean picState=config.getPictureShow(context);
		if(picState==true){
			bunPic.setBackgroundResource(R.drawable.menu_showpic);
			Config.isShowPic=true;
		}else{
			bunPic.setBackgroundResource(R.drawable.menu_dispic);
			Config.isShowPic=false;
		}
	}
	/**
	 * 设置无图浏览状态样式
	 * @param bunPic
	 * @param context
	 */
	public void setStatePictureShow(Button bunPic,Context context){
		if(config==null){
			config=new DbConfig();
		}
		boolean picState=config.getPictureShow(context);
		// The button and flag take the opposite of the stored state, and the same inverted value
		// is then saved, so each call toggles the setting once.
		if(picState!=true){
			bunPic.setBackgroundResource(R.drawable.menu_showpic);
			Config.isShowPic=true;
		}else{
			bunPic.setBackgroundResource(R.drawable.menu_dispic);
			Config.isShowPic=false;
		}
		config.setPictureShow(context,!picState);
	}
}

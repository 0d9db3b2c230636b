/*
 * Fills a compact menu row from a Food, with no picture. It shows a label built from the tag text
 * or the name, a price split between tvPrice and tvUnit or a fixed text when the price is not
 * fixed, sold-out fading with a badge, and the order count. init writes straight into the bound
 * child views, so they must be set first.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenutwo)
public class FoodMenuItemViewTwo extends RelativeLayout{
	@ViewById ImageView imgSoldOut;
	@ViewById TextView tvCurrent,tvName,tvUnit,tvPrice,tvNum;
    public FoodMenuItemViewTwo(Context context) {
        super(context);
    }

    
    public  void init(Food _food,int _position,int _fartherId,FoodMenuItem.foodMenuCallBack _foodMenuCallBack,DisplayImageOptions _options){
    	// A non-empty tag replaces the name with two-colour HTML: a fixed prefix in darker grey,
    	// then the tag in lighter grey. A null or empty tag falls back to the plain name.
    	if(_food.getStrTag()!=null&&!_food.getStrTag().equals("")){
			String text="<font color='#696969'>口味.做法 :</font><font color='#999999'>"+_food.getStrTag()+"</font>";
			tvName.setText(Html.fromHtml(text));
		}else{
	    	tvName.setText(_food.getName());

		}
    	if(_food.getIsRealPrice()==0){
    		// Price and unit go to separate views. Price 12 with an empty unit gives "￥12/" in
    		// tvPrice and "份" in tvUnit.
    		tvPrice.setText("￥"+_food.getPrice()+"/");
    		tvUnit.setText((_food.getUnit()==null||_food.getUnit().equals(""))?"份":_food.getUnit());
    		tvUnit.setVisibility(View.VISIBLE);
    		tvPrice.setVisibility(View.VISIBLE);
    		tvCurrent.setVisibility(View.GONE);
    	}else{
    		tvUnit.setVisibility(View.GONE);
    		tvPrice.setVisibility(View.GONE);
    		tvCurrent.setText("时价菜");
    		tvCurrent.setVisibility(View.VISIBLE);
    	}
    	if(_food.getSoldOut()==0){
    		imgSoldOut.setVisibility(View.GONE);
    		// setAlpha exists only from API 11. Sold out fades the name, price and tvCurrent to
    		// 0.3; otherwise they go back to 1.
    		if (Build.VERSION.SDK_INT >= 11) {
    			tvPrice.setAlpha(1f);
        		tvName.setAlpha(1f);
        		tvCurrent.setAlpha(1f);
    		}
    		
    	}else{
    		if (Build.VERSION.SDK_INT >= 11) {	
        		tvPrice.setAlpha(0.3f);
        		tvName.setAlpha(0.3f);
        		tvCurrent.setAlpha(0.3f);
    		}
    		imgSoldOut.setVisibility(View.VISIBLE);
    	}
    	// The count is shown even at zero. Prefixing an empty string passes setText a String
    	// whatever getmun returns.
    	tvNum.setText(""+DoubleAdd.getmun(_food.getOrderCount()));
    	
    }
}

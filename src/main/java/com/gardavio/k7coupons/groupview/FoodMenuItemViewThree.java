/*
 * Fills one menu row from a Food: its name, either a unit price or a fixed text in tvCurrent, a
 * faded look with a badge when sold out, the ordered count and an optional picture. init writes
 * straight into the bound child views, so they must be set before it runs. Each part is set for
 * both outcomes, so calling init again on the same view leaves nothing over from the previous
 * food.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenuthree)
public class FoodMenuItemViewThree extends RelativeLayout{
	@ViewById ImageView imgPic,imgSoldOut;
	@ViewById TextView tvName,tvPrice,tvNum,tvCurrent;
	@ViewById RelativeLayout layoutMinue;
    public FoodMenuItemViewThree(Context context) {
        super(context);
    }

    
    public  void init(Food _food,int _position,int _fartherId,FoodMenuItem.foodMenuCallBack _foodMenuCallBack,DisplayImageOptions _options){
    	tvName.setText(_food.getName());
    	// An isRealPrice of 0 means a fixed price. Price 12 with a null or empty unit gives
    	// "￥12/份", and a unit of "kg" gives "￥12/kg". Any other value hides tvPrice and shows
    	// tvCurrent instead.
    	if(_food.getIsRealPrice()==0){
    		tvPrice.setText("￥"+_food.getPrice()+"/"+((_food.getUnit()==null||_food.getUnit().equals(""))?"份":_food.getUnit()));
    		tvPrice.setVisibility(View.VISIBLE);
    		tvCurrent.setVisibility(View.GONE);
    	}else{
    		tvPrice.setVisibility(View.GONE);
    		tvCurrent.setText("时价菜");
    		tvCurrent.setVisibility(View.VISIBLE);
    	}
    	
    	if(_food.getSoldOut()==0){
    		imgSoldOut.setVisibility(View.GONE);
    		// setAlpha exists only from API level 11, so older devices skip the fading and show
    		// the sold-out badge alone.
    		if (Build.VERSION.SDK_INT >= 11) {
    			tvPrice.setAlpha(1f);
        		tvName.setAlpha(1f);
        		tvCurrent.setAlpha(1f);
        		imgPic.setAlpha(1f);  			
    		}
    		
    	}else{
    		// Sold-out rows fade to 0.3 opacity. The other branch resets this to 1, so a view
    		// filled again with an available food does not stay faded.
    		if (Build.VERSION.SDK_INT >= 11) {	
        		tvPrice.setAlpha(0.3f);
        		tvName.setAlpha(0.3f);
        		tvCurrent.setAlpha(0.3f);
        		imgPic.setAlpha(0.3f);     			
    		}

    		imgSoldOut.setVisibility(View.VISIBLE);
    	}
    	
    	// The badge appears only for a positive count; zero or a negative count hides it.
    	if(_food.getOrderCount()>0){
    		tvNum.setText(DoubleAdd.getmun(_food.getOrderCount()));
    		tvNum.setVisibility(View.VISIBLE);
    	}else{
    		tvNum.setVisibility(View.GONE);
    	}
    	
    	// Config.isShowPic is a global switch. When it is off the picture is hidden and no load
    	// starts.
    	if(!Config.isShowPic){
    		imgPic.setVisibility(View.GONE);
    	}else{
    		imgPic.setVisibility(View.VISIBLE);
    		// The shared ImageLoader instance loads the URL into imgPic using the caller's display
    		// options.
    		ImageLoader.getInstance().displayImage(_food.getImageUrl(), imgPic, _options);
    	}

    }
}

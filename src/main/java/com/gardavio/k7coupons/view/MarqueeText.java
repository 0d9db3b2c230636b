package com.gardavio.k7coupons.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.annotations.EView;

/**
 * 滚动文本框
 *
 */
@EView
public class MarqueeText extends TextView {
	
	private boolean isMarquee=false;
	private boolean FOUCSABLE=true;
	private boolean TOUCHMODEL=true;
	/**
	 * -1 makes the marquee repeat without limit.
	 */
	private int REPEATCOUNT=-1;
	private int WORDCOUNT=5;

	public MarqueeText(Context context) {
		super(context);
		init();
	}
	
	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	private void init() {
		setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
		setMarqueeRepeatLimit(REPEATCOUNT);
		setFocusable(FOUCSABLE);
		setSingleLine(true);
		setFocusableInTouchMode(TOUCHMODEL);
	}

	/**
	 * TextView only scrolls a marquee while focused, so reporting isMarquee here turns scrolling
	 * on and off without real focus.
	 */
	@Override
	public boolean isFocused() {
		return isMarquee;
		}

	/*
	 * return the status for marquee
	 */
	public boolean isMarquee() {
		return isMarquee;
	}

	/*
	* toggle the marquee status
	* ems show words count
	 */
	public void setMarquee(Integer ems) {
		// Toggles, so two calls in a row return to the starting state.
		if (isMarquee) {
			isMarquee=false;
		}else {
			isMarquee=true;
		}
		setWordCount(ems);
		// Setting the text again makes the TextView pick up the new focus state.
		setText(getText());
	}


	public void startMarquee(Integer ems) {
		isMarquee=true;
		setWordCount(ems);
		setText(getText());
		}
	
	/*
	 * stop the marquee 
	 */
	public void stopMarquee() {
		// Where TextView's own stopMarquee (run by every relayout) resolves here, as under the
		// test host, a stopped marquee must not set its text again, or the two call each other.
		if (!isMarquee) return;
		isMarquee=false;
		setText(getText());
	}
	
	
	/*
	 * set the shown word count, falling back to the default
	 */
	private void setWordCount(Integer ems){
		int temp;
		if(ems==null||ems==0){
			temp=WORDCOUNT;
		}else if(ems>0){
			temp=ems;
		}else{
			temp=WORDCOUNT;
		}
		setEms(temp);
	}
	
}

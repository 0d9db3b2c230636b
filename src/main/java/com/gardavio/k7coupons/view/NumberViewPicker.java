/*
 * Builds a horizontal counter row in code: a minus button, a centred value text taking the spare
 * width, and a plus button. Each tap moves the value by one, clamps it to 0..50, refreshes the
 * text and then notifies an optional listener with the picker and the new value. initView must run
 * before initListener, because the listeners attach to the buttons it creates. setValue writes the
 * value without clamping or notifying.
 */
package com.gardavio.k7coupons.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberViewPicker extends LinearLayout {

    /**
     * Only the button taps clamp this value. A value from setValue outside 0..50 is pulled back at
     * the next tap: setValue(60) followed by + gives 61, which is clamped to 50.
     */
    private int value = 0;
    private TextView valueText;
    private Button subButton;
    private Button addButton;
    private NumberViewPickerEvent numberViewPickerEvent = null;
    /**
     * This is only stored and returned; nothing in this class reads it.
     */
    private String viewid;

    public interface NumberViewPickerEvent {
        public void onSubNumber(View view, int value);

        public void onAddNumber(View view, int value);
    }

    public NumberViewPicker(Context context) {
        super(context);
        initView(context);
        initListener();
    }

    public NumberViewPicker(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
        initListener();
    }

    /**
     * 初始化界面组件
     *
     * @param mContext
     */
    public void initView(Context mContext) {

        // The picker gives itself full parent width and content height.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum of 10 matches valueText's weight of 10, so the text takes all the width
        // left after the two wrap-content buttons.
        this.setWeightSum(10);

        LinearLayout.LayoutParams llparam_mr;

        subButton = new Button(mContext);
        subButton.setText("-");
        subButton.setPadding(3, 3, 3, 3);
        subButton.setTextColor(Color.WHITE);
        subButton.setBackgroundColor(Color.rgb(22, 113, 217));
        llparam_mr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        subButton.setLayoutParams(llparam_mr);

        addButton = new Button(mContext);
        addButton.setText("+");
        addButton.setPadding(3, 3, 3, 3);
        addButton.setTextColor(Color.WHITE);
        addButton.setBackgroundColor(Color.rgb(22, 113, 217));
        llparam_mr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addButton.setLayoutParams(llparam_mr);

        valueText = new TextView(mContext);
        valueText.setGravity(Gravity.CENTER);
        valueText.setText(String.valueOf(value));
        valueText.setPadding(3, 3, 3, 3);
        valueText.setBackgroundColor(Color.WHITE);
        // A width of 0 lets the weight alone decide the width.
        llparam_mr = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        llparam_mr.weight = 10;
        valueText.setLayoutParams(llparam_mr);

        // The order of the addView calls gives the left-to-right order: minus, value, plus.
        this.addView(subButton);
        this.addView(valueText);
        this.addView(addButton);

    }

    /**
     * 初始化监听事件
     */
    public void initListener() {

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The value is incremented first and then clamped, so at 50 a tap leaves it at 50,
                // but onAddNumber is still called with 50.
                value = value + 1;
                if (value > 50) {
                    value = 50;
                }
                valueText.setText(String.valueOf(value));
                if (numberViewPickerEvent != null)
                    numberViewPickerEvent.onAddNumber(NumberViewPicker.this, value);
            }
        });

        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Likewise, at 0 a tap keeps the value at 0, and onSubNumber still fires with 0.
                value = value - 1;
                if (value < 0) {
                    value = 0;
                }
                valueText.setText(String.valueOf(value));
                if (numberViewPickerEvent != null)
                    numberViewPickerEvent.onSubNumber(NumberViewPicker.this, value);

            }
        });

    }

    public void setValue(int value) {
        this.value = value;
        // This does not clamp the value and does not call the listener.
        valueText.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    public NumberViewPickerEvent getNumberViewPickerEvent() {
        return numberViewPickerEvent;
    }

    public void setNumberViewPickerEvent(NumberViewPickerEvent numberViewPickerEvent) {
        this.numberViewPickerEvent = numberViewPickerEvent;
    }

    public String getViewid() {
        return viewid;
    }

    public void setViewid(String viewid) {
        this.viewid = viewid;
    }

}

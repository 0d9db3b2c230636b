/*
 * Shows a dialog with no title, an image and optional HTML-formatted text. The constructor only
 * stores the context, text and drawable ID; onCreate inflates dialog_preorder and applies them, so
 * the views exist only after the dialog is created.
 */
package com.gardavio.k7coupons.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

/**
 * 预订提示对话框，显示一张图片和一段HTML格式的内容
 */
public class PreOrderDialog extends Dialog {

    private Context context;

    private TextView tvContent;
    private String strContent;
    private int drawableID;
    private ImageView ivLogo;

    /**
     * 构造方法
     *
     * @param context
     */
    public PreOrderDialog(Context context, String str_contentText, int drawableID) {
        super(context, R.style.basedialog);
        this.context = context;
        strContent = str_contentText;
        this.drawableID = drawableID;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_preorder, null);
        setContentView(view);
        tvContent = (TextView) findViewById(R.id.tvContent);
        ivLogo = (ImageView) findViewById(R.id.ivLogo) ;
        // A drawable ID of 0 means no image was given, so R.drawable.four is used instead.
        if(drawableID != 0) {
            ivLogo.setBackgroundResource(drawableID);
        }else {
            ivLogo.setBackgroundResource(R.drawable.four) ;
        }
        // If the text is null or empty, tvContent keeps whatever text the layout defines.
        if (strContent != null && !strContent.equals(""))
            tvContent.setText(Html.fromHtml(strContent));
        setCancelable(true);
        // The transparent window background lets only the inflated layout's own appearance show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}

/*
 * Shows a dish voucher (type 4) that the voucher list left under key "0" of the shared app map,
 * and lets the user exchange points for it. Unlike the cash voucher screen, it has no branch on
 * voucher type. Exchange puts the voucher back under "0" and opens VipScoreChangingActivity with
 * request code 100. An OK reply to that request closes this screen with RESULT_OK. Resume and
 * pause report the page to the analytics agent.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.SetVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BinGoToast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.vipcard_dishgoldenrooll_layout)
public class VipCardDishGoldrollActivity extends ModelActivity {
    @ViewById
    TextView tvUntil, tvContent, tvSurplus, tvTime, txtChange,
            tvIntegrContent;
    @Extra
    String OrganizationID;
    private SetVouchers vouchers;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.page_vipExDeatial));
        // Reads the SetVouchers left under "0" by the list screen. The clear consumes it, and a
        // null here closes the screen.
        vouchers = (SetVouchers) getAppContext().hashMap.get("0");
        getAppContext().hashMap.clear();
        if (vouchers == null) {
            finish();
            return;
        }
        tvContent.setText(vouchers.getVouchers().getAValue());
        tvTime.setText(vouchers.getVouchers().getTime());
        txtChange.setText(getResources().getString(R.string.SoreChange)
                + vouchers.getNumber() + "分");
        tvSurplus.setText("剩余" + vouchers.getSurplus() + "张");
        // Turns the literal text backslash-r-backslash-n in the explanation into real line breaks.
        tvIntegrContent.setText(vouchers.getVouchers().getExplanation()
                .toString().replace("\\r\\n", "\n"));
    }

    @Click
    void tvExchange() {
        // Surplus is text parsed to a number; a count of 0 or less gives a toast and opens
        // nothing.
        if (Integer.parseInt(vouchers.getSurplus()) < 1) {
            BinGoToast.showToast(AppContext.getInstance(), "券已被抢光了", Toast.LENGTH_SHORT);
        } else {
            // init cleared the map, so the voucher is stored again for the exchange screen to
            // read.
            getAppContext().hashMap.put("0", vouchers);
            VipScoreChangingActivity_
                    .intent(VipCardDishGoldrollActivity.this)
                    .OrganizationID(OrganizationID).startForResult(100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to request 100 closes this screen and passes RESULT_OK back.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page that onResume started under the same name.
        MobclickAgent.onPageEnd(getResources().getString(
                R.string.page_vipExDeatial));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(
                R.string.page_vipExDeatial));
        MobclickAgent.onResume(this);
    }
}

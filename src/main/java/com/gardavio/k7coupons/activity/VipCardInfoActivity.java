/*
 * Shows a member's card: its image, points and number, plus entry rows that open related screens
 * for the card's organization. The card is taken from key "0" of the shared map when another
 * screen left it there, such as after applying; otherwise it is fetched by bid. Every entry row
 * does nothing until a card is loaded. The personal-info row hands over the card's VipInformation
 * under "0" and reads the edited copy back on request code 100. Opening the exchange list sets
 * isChangeEx, so the next onResume fetches the card again, and getData clears the flag.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.VipCard;
import com.gardavio.k7coupons.model.VipInformation;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.vipcardinfo_layout)
public class VipCardInfoActivity extends ModelActivity implements BaseFinal.GetDataListener {
    @Extra
    String bid;
    @ViewById
    ScrollView scroll;
    @ViewById
    ImageView imgPic;
    @ViewById
    TextView tvInfo, tvScore, tvVipCardId;
    private VipCard card;
    private ImageLoader imageLoader;
    private boolean isChangeEx = false;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.page_vipCard));
        imageLoader = new ImageLoader(VipCardInfoActivity.this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
        // Keeps the card image at a 81:54 ratio; a width of 810 gives a height of 810 * 54 / 81 =
        // 540, using integer division.
        linearParams.height = linearParams.width * 54 / 81;
        imgPic.setLayoutParams(linearParams);
        // The map is cleared only when a card was found there; on the fetch path the scroll view
        // is revealed later, in getData.
        if (((VipCard) getAppContext().hashMap.get("0")) != null) {
            card = (VipCard) getAppContext().hashMap.get("0");
            getAppContext().hashMap.clear();
            scroll.setVisibility(View.VISIBLE);
            setData();
        } else {
            new ServerFactory().getServer().GetVipCard(VipCardInfoActivity.this,
                    bid, VipCardInfoActivity.this, "");
        }
    }

    private void setData() {
        // Fills only the image, points and card number; the points are turned into text by
        // appending "".
        imageLoader.setBackgroup(card.getCardImageUrl(), imgPic);
        tvScore.setText(card.getCardIntegration() + "");
        tvVipCardId.setText("NO:" + card.getCardNumber());
    }

    @Click
    void layoutExchange() {
        if (card != null) {
            // The exchange list can spend points, so on return onResume fetches the card again to
            // show the new balance.
            isChangeEx = true;
            VipCardIntegralVoucherActiviy_
                    .intent(VipCardInfoActivity.this)
                    .oId(card.getOrganizationID()).start();
        }
    }

    @Click
    void layoutSuit() {
        if (card != null) {
            VipMendicantActivity_.intent(VipCardInfoActivity.this)
                    .OrganizationID(card.getOrganizationID()).start();
        }
    }

    @Click
    void layoutInfo() {
        if (card != null) {
            // The info screen reads the information from "0" and leaves the edited copy there
            // before returning OK.
            getAppContext().hashMap.put("0", card.getVipInformation());
            VipCard_PersonInfo_.intent(VipCardInfoActivity.this)
                    .startForResult(100);
        }
    }

    @Click
    void layoutIntegral() {
        if (card != null) {
            IntegrationDetailActivity_
                    .intent(VipCardInfoActivity.this)
                    .intergra(card.getCardIntegration() + "")
                    .OrganizationID(card.getOrganizationID()).start();
        }
    }

    @Click
    void layoutMyCard() {
        if (card != null) {
            VipShopCouponsActivity_.intent(VipCardInfoActivity.this)
                    .OrganizationID(card.getOrganizationID()).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Replaces the card's information, so a later tap on layoutInfo passes the edited
            // values.
            VipInformation vipInformation = (VipInformation) getAppContext().hashMap
                    .get("0");
            getAppContext().hashMap.clear();
            card.setVipInformation(vipInformation);
        }
    }

    @Click
    void layoutPrivilege() {
        if (card != null) {
            VipPrivilege_.intent(VipCardInfoActivity.this)
                    .OrganizationID(card.getOrganizationID()).start();
        }
    }

    @Override
    public void getData(Object data, String type) {
        // Any reply clears the flag and reveals the content, even one that is not a VipCard.
        isChangeEx = false;
        scroll.setVisibility(View.VISIBLE);
        if (data != null && data instanceof VipCard) { // 我的会员卡
            card = (VipCard) data;
            setData();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // On failure the user only sees a network message; the card and the flag stay as they
        // were.
        Toast.makeText(this, getResources().getString(R.string.takeAway_unnet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.page_vipCardDetail));
        MobclickAgent.onResume(this);
        // onResume also runs on first start, but the flag is false then, so it does not repeat the
        // fetch made in init.
        if (isChangeEx) {
            new ServerFactory().getServer().GetR_VipCardInfo(this, card.getOrganizationID(), this, "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.page_vipCardDetail));
        MobclickAgent.onPause(this);
    }
}

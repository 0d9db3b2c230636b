/*
 * Lists the vouchers that can be exchanged for points at organization oId, in a pull-down list
 * that pages its results. onResume calls onRefresh on every visit, which reloads page 1 and
 * replaces the list. onMore asks for the next page and appends it. getData tells the two apart by
 * the type tag sent with the request. The footer that offers more items shows only when the list
 * size is a non-zero multiple of 20. Tapping an item stores that voucher under key "0" of the
 * shared map and opens the detail screen that matches its voucher type.
 */
package com.gardavio.k7coupons.activity;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.IntegralVoucherAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.SetVouchers;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pulldownlistview_10)
public class VipCardIntegralVoucherActiviy extends ModelActivity implements PullDownView.OnPullDownListener,
        BaseFinal.GetDataListener, AdapterView.OnItemClickListener {
    @ViewById
    PullDownView listView;
    @Bean
    IntegralVoucherAdapter adapter;
    @Extra
    String oId;
    private List<SetVouchers> list;
    /**
     * Pages start at 1. A refresh resets to 1, and a successful load-more reply increments it.
     */
    private int page = 1;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.Exchange));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnPullDownListener(this);
        listView.enableAutoFetchMore(true, 1);
        listView.getListView().setDivider(null);
        listView.getListView().setDividerHeight(
                getResources().getInteger(R.integer.interVip));
        // The footer stays hidden until the first reply shows whether a full page came back.
        listView.setHideFooter();
    }

    @Override
    public void onRefresh() {
        page = 1;
        new ServerFactory().getServer().GetVouchers(this, oId, page, this, "refresh");
    }

    @Override
    public void onMore() {
        // The page counter only moves forward in getData after a successful reply, so a failed
        // load-more asks for the same page again.
        new ServerFactory().getServer().GetVouchers(this, oId, page + 1, this, "loadMore");
    }

    @Override
    public void getData(Object data, String type) {
        // Both loading states are ended on every reply, whether it came from a refresh or a
        // load-more.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data != null && data instanceof List<?> && type.equals("refresh")) {
            list = (List<SetVouchers>) data;
        } else if (data != null && data instanceof List<?>
                && type.equals("loadMore")) {
            List<SetVouchers> teList = (List<SetVouchers>) data;
            // Counts the page as loaded, then appends its rows to the list from the last refresh.
            page++;
            list.addAll(teList);
        }
        adapter.updata(list);
        // For example, 40 items show the footer, while 45 or 0 items hide it, because a size that
        // is a multiple of 20 suggests more pages may exist.
        if (list != null && list.size() % 20 == 0 && list.size() != 0) {
            listView.setShowFooter();
        } else {
            listView.setHideFooter();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one higher than list indexes, so position 1 maps to the first
        // voucher.
        SetVouchers setVouchers = list.get(position - 1);
        getAppContext().hashMap.put("0", setVouchers);
        // Type 1 opens the special-offer screen, 2 and 3 the cash voucher screen, and 4 the dish
        // voucher screen; any other type stores the voucher but opens nothing.
        if (setVouchers.getVouchers().getType() == 1) { // 特惠
            VipCardSpecialofferActivity_.intent(
                    VipCardIntegralVoucherActiviy.this).OrganizationID(oId)
                    .start();
        } else if (setVouchers.getVouchers().getType() == 2
                || setVouchers.getVouchers().getType() == 3) { // 代金券
            VipCardCashCoupnifoActivity_.intent(
                    VipCardIntegralVoucherActiviy.this).OrganizationID(oId)
                    .start();
        } else if (setVouchers.getVouchers().getType() == 4) { // 菜品金券
            VipCardDishGoldrollActivity_
                    .intent(VipCardIntegralVoucherActiviy.this)
                    .OrganizationID(oId).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.Exchange));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.Exchange));
        MobclickAgent.onResume(this);
        // Refreshes on every resume, including the first display and each return from a detail
        // screen, so counts changed by an exchange show up.
        onRefresh();
    }
}

/*
 * Shows the user's reservations in a PullDownView, loaded from the server in pages and refreshed
 * as soon as the views are ready. onRefresh and onMore request page 1 or the next page, tagged
 * "refresh" and "loadMore", and getData replaces or appends the reply and shows the load-more
 * footer only after a full page. A result for request code 100 hands back an updated order through
 * the application context's hashMap, and onActivityResult swaps it in at the returned position.
 * Page views are reported to Umeng analytics on resume and pause.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.MyBookAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.OrderDetailModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.mybookactivity_layout)
public class MyBookOrderActivity extends ModelActivity implements PullDownView.OnPullDownListener, BaseFinal.GetDataListener {

    @Bean
    MyBookAdapter adapter;

    @ViewById
    PullDownView listView;
    /**
     * Last page number merged into datalist.
     */
    private int mPage = 1;
    private List<OrderDetailModel> datalist;
    private int pos;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.tab_order_book));
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        listView.enableAutoFetchMore(true, 1);
        listView.getListView().setDivider(null);
        // The footer stays hidden until a reply shows a full page.
        listView.setHideFooter();
        onRefresh();
    }

    @Override
    public void getData(Object data, String type) {
        // Both the refresh and the load-more indicators stop on every reply, whatever its type.
        listView.RefreshComplete();
        listView.notifyDidMore();
        listView.setVisibility(View.VISIBLE);
        if (data != null && data instanceof List) {
            List<OrderDetailModel> temp = (List<OrderDetailModel>) data;
            if (type != null && type.equals("refresh")) {
                datalist = temp;
            } else if (type != null && type.equals("loadMore")) {
                mPage++;
                datalist.addAll(temp);

            }
            adapter.updata(datalist);
            // The footer shows only for a reply whose size is a nonzero multiple of 5, e.g. 10
            // items; 7 or 0 hide it.
            if (temp != null && temp.size() % 5 == 0 && temp.size() != 0) {
                listView.setShowFooter();
            } else {
                listView.setHideFooter();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        new ServerFactory().getServer().GetUserReservation(this, mPage, MyBookOrderActivity.this, "refresh");
    }

    @Override
    public void onMore() {
        // The next page is requested, and mPage is advanced only when its reply is appended under
        // the "loadMore" tag.
        new ServerFactory().getServer().GetUserReservation(this, mPage + 1, MyBookOrderActivity.this, "loadMore");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the position (default 0) and the updated order stored under key "0", clears the
        // shared map, then replaces the item at that position.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            pos = data.getIntExtra("pos", 0);
            OrderDetailModel detailModel = (OrderDetailModel) getAppContext()
                    .hashMap.get("0");
            getAppContext().hashMap.clear();
            datalist.remove(pos);
            datalist.add(pos, detailModel);
            adapter.updata(datalist);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(
                R.string.page_MyBookActivity));

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();// 友盟
        // Page timing starts here and ends in onPause, paired with the session calls.
        MobclickAgent.onPageStart(getResources().getString(
                R.string.page_MyBookActivity));

        MobclickAgent.onResume(this);
    }
}

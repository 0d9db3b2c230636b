/*
 * Shows a pull-down list of stores for the organization whose ID arrives as an intent extra. init
 * wires up the list and runs onRefresh once. Each refresh asks the server for the stores, and
 * getData or getDataError ends the refresh spinner. A List result replaces the adapter's data.
 */
package com.gardavio.k7coupons.activity;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.VipMendicantAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.StoresInfo;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 会员化缘活动页
 */
@EActivity(R.layout.pulldownlistviewnotpading)
public class VipMendicantActivity extends ModelActivity implements PullDownView.OnPullDownListener, BaseFinal.GetDataListener {

    @Bean
    VipMendicantAdapter adapter;

    @ViewById
    PullDownView listView;

    @Extra
    String OrganizationID;

    private List<StoresInfo> list;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.page_VipMendicantActivity));
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        // onMore is empty, so the list holds only what each refresh returns.
        listView.enableAutoFetchMore(true, 1);
        listView.setHideFooter();
        onRefresh();

    }

    @Override
    public void onRefresh() {
        ServerFactory mServerFactory = new ServerFactory();
        // The result comes back through getData or getDataError on this activity.
        mServerFactory.getServer().GetStoresInfo(this, OrganizationID, this, "");
    }

    @Override
    public void onMore() {

    }

    @Override
    public void getData(Object data, String type) {
        listView.RefreshComplete();
        // A null or non-list result leaves the shown stores unchanged.
        if (data != null && data instanceof List) {
            list = (List) data;
            adapter.updata(list);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page timing ends here and is restarted in onResume under the same page name.
        MobclickAgent.onPageEnd(getResources().getString(R.string.page_VipMendicantActivity));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.page_VipMendicantActivity));
        MobclickAgent.onResume(this);
    }

}

/*
 * Shows the user's reservations in a pull-to-refresh swipe list, loaded from the server page by
 * page. requsetData sends the page request tagged "refresh" or "loadMore", and getData replaces or
 * appends the reply, advancing mPage only for load-more and judging from the reply size whether
 * more pages exist. On Honeycomb and later, a multi-select action mode collects the chosen orders
 * into selectedItems and sends a single cancel request tagged "multiDelete"; the matching reply
 * removes those orders from datalist. LoadMoreFlag and the last-item listener together decide
 * whether reaching the end fetches more.
 */
package com.gardavio.k7coupons.activity;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListSwiperView;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.BookAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.OrderDetailModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations inflates mybook_layout and injects adapter and pullview before initViews
 * runs.
 */
@EActivity(R.layout.mybook_layout)
public class MyBookActivity extends ModelActivity implements BaseFinal.GetDataListener,
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener, AbsListView.OnScrollListener {

    @Bean
    BookAdapter adapter;
    @ViewById
    PullToRefreshListSwiperView pullview;
    /**
     * Last page number merged into datalist; starts at 1.
     */
    private int mPage = 1;
    private List<OrderDetailModel> datalist;
    private SwipeListView swipeview;
    private ActionMode mode;
    /**
     * True when the last reply was a full page, so reaching the end fetches the next one.
     */
    private boolean LoadMoreFlag = false;
    /**
     * Orders chosen for cancellation, held until the multiDelete reply arrives.
     */
    private List<OrderDetailModel> selectedItems;

    @AfterViews
    void initViews() {
        setTitle(getResources().getString(R.string.tab_order_book));
        pullview = (PullToRefreshListSwiperView) findViewById(R.id.pullview);
        pullview.setOnScrollListener(this);
        pullview.setOnRefreshListener(this);
        pullview.setOnLastItemVisibleListener(this);
        swipeview = pullview.getRefreshableView();
        swipeview.setDivider(null);
        swipeview.setAdapter(adapter);
        // datalist starts empty and is bound at once, so the list stays empty until the first
        // refresh returns.
        datalist = new ArrayList<OrderDetailModel>();
        adapter.updata(datalist);
        // Swipe actions and modal multiple choice need API 11; older devices get swipe mode 0 and
        // no multi-select.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            swipeview.setSwipeMode(1);
            swipeview.setSwipeActionRight(2);
            swipeview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
            swipeview.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                    hideTitle(false);
                    // Unchecking the last selected item ends the mode; otherwise the title shows
                    // how many are selected.
                    if (swipeview.getCountSelected() == 0) {
                        mode.finish();
                    } else {
                        mode.setTitle("撤销已选中 " + swipeview.getCountSelected() + "个订单");
                    }
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    showTitle();
                    switch (item.getItemId()) {
                        case R.id.menu_delete:

                            // List positions are one ahead of datalist indexes, so one is
                            // subtracted: position 3 maps to datalist.get(2). The selection is
                            // dismissed and the mode closed right away, but datalist changes only
                            // when the reply reaches getData.
                            List<Integer> list = swipeview.getPositionsSelected();
                            List<String> ids = new ArrayList<String>();
                            selectedItems.clear();
                            for (int i = 0; i < list.size(); i++) {
                                selectedItems.add(datalist.get(list.get(i) - 1));
                                ids.add(datalist.get(list.get(i) - 1).getDID());
                            }
                            new ServerFactory().getServer().CancelReserveList(MyBookActivity.this, ids, MyBookActivity.this, "multiDelete");
                            swipeview.dismissSelected();
                            mode.finish();

                            return true;

                        default:
                            return false;
                    }
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                    mode.getMenuInflater().inflate(R.menu.menu_choice_items, menu);
                    // Kept so getData can close the mode when any reply arrives.
                    MyBookActivity.this.mode = mode;
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    showTitle();
                    swipeview.unselectedChoiceStates();
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

            });

        } else {
            swipeview.setSwipeMode(0);
        }
        selectedItems = new ArrayList<OrderDetailModel>();
        requsetData(1);
    }

    /**
     * Converts dp to whole pixels with densityDpi / 160 and truncates: 10 dp at 240 dpi gives 15
     * px.
     */
    public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * 请求更新数据
     *
     * @param flag 1 为刷新，2为更多
     */
    private void requsetData(int flag) {
        // Flag 1 resets to page 1. Flag 2 asks for mPage + 1 without changing mPage, which
        // advances only when the loadMore reply arrives. Any other flag sends nothing.
        switch (flag) {
            case 1:
                mPage = 1;
                new ServerFactory().getServer().GetUserReservation(MyBookActivity.this, mPage, MyBookActivity.this, "refresh");
                break;
            case 2:
                new ServerFactory().getServer().GetUserReservation(MyBookActivity.this, mPage + 1, MyBookActivity.this, "loadMore");
                break;

        }


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change of scroll state closes rows that were swiped open.
        swipeview.closeOpenedItems();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onLastItemVisible() {
        // Load-more runs only when the previous reply was a full page.
        if (LoadMoreFlag) {
            requsetData(2);
        } else {
            BinGoToast.showToast(getApplicationContext(), "没有更多数据！", Toast.LENGTH_SHORT);
            // Unregistering stops both this toast and further load requests on later scrolls to
            // the end, until the next refresh registers the listener again.
            pullview.setOnLastItemVisibleListener(null);
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

        // Re-registers the last-item listener that onLastItemVisible may have removed.
        pullview.setOnLastItemVisibleListener(this);
        requsetData(1);
    }


    @Override
    public void getData(Object data, String type) {
        // Every reply ends the refresh animation and any open action mode.
        swipeview.setVisibility(View.VISIBLE);
        pullview.onRefreshComplete();
        if (mode != null) {
            swipeview.unselectedChoiceStates();
            mode.finish();
            showTitle();
        }
        if (data != null && data instanceof List) {
            List<OrderDetailModel> temp = (List<OrderDetailModel>) data;
            // A refresh replaces the list; a loadMore reply is appended and counts as one more
            // page.
            if (type != null && type.equals("refresh")) {
                datalist = temp;
            } else if (type != null && type.equals("loadMore")) {
                mPage++;
                datalist.addAll(temp);

            }
            adapter.updata(datalist);
            // An empty list shows a notice and leaves LoadMoreFlag as it was.
            if (datalist == null || datalist.size() == 0) {
                BinGoToast.showToast(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT);

            } else {

                // A reply whose size is a nonzero multiple of 5 counts as a full page: 5 or 10
                // items set the flag, while 3 or 0 clear it.
                if (temp != null && temp.size() % 5 == 0 && temp.size() != 0) {
                    LoadMoreFlag = true;
                } else {
                    LoadMoreFlag = false;
                }
            }
        } else if (data != null && data instanceof DataResult) {
            DataResult model = (DataResult) data;
            if (type != null && type.equals("multiDelete")) {
                // Flag 1 means the cancel succeeded, and the orders are removed with
                // List.remove(Object), which matches by equals. The selection is cleared whatever
                // the result.
                if (model.getFlag() == 1) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        datalist.remove(selectedItems.get(i));
                    }
                    adapter.updata(datalist);
                    BinGoToast.showToast(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT);
                } else {
                    BinGoToast.showToast(getApplicationContext(), "网络不给力，删除失败！请重新操作。", Toast.LENGTH_SHORT);
                }
                selectedItems.clear();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // Only the refresh animation stops; datalist, mPage and LoadMoreFlag stay as they were.
        pullview.onRefreshComplete();
    }

}

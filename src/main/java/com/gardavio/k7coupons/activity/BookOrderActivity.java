/*
 * Creates a new reservation for the merchant whose id arrives as the "bid" extra. init prefills
 * contact phone and name from the logged-in member and requests the merchant's conditions; when
 * they reach getData, the first time slot and seat are preselected and a strip of today, tomorrow
 * and the day after is built. btnSub validates the form, combines the chosen day with the slot's
 * hour and minute and calls CreateReservation. Its OrderDetailModel reply is stored under hashMap
 * key "1" before OrderSuessActivity_ is started and this screen finishes. Pickers exchange data
 * through the same key and report back by request code in onActivityResult.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderGridviewAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.model.OrderCondition;
import com.gardavio.k7coupons.model.OrderDetailModel;
import com.gardavio.k7coupons.model.OrderTimeModel;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DataUntil;
import com.gardavio.k7coupons.utils.HtmlStyle;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 设置订单信息Activity
 *
 */
@EActivity(R.layout.shop_order_layout)
public class BookOrderActivity extends ModelActivity implements
        BaseFinal.GetDataListener {

    @ViewById
    GridView gridview;
    @Bean
    OrderGridviewAdapter adapter;
    private String bid;// 商户ID
    @ViewById
    EditText txtChooseTime;// 时间
    @ViewById
    EditText txtTable;// 选台
    @ViewById
    EditText edtPeople;// 人数
    @ViewById
    TextView edtPhone;// 联系人电话
    @ViewById
    EditText edtName;// 联系人
    @ViewById
    EditText edtReMark;// 备注

    /**
     * Time slots from OrderCondition; index 0 is preselected when they arrive.
     */
    private List<Diction> timeDictions;// 时间选择
    private Diction timeDiction;// 时间选择
    /**
     * Seat choices from OrderCondition; index 0 is preselected as well.
     */
    private List<Diction> tableDictions;// 台位选择
    private Diction tableDiction;// 台位选择
    /**
     * Three day entries for gridview; the entry at oldPos is the one flagged with isChoose "1".
     */
    private List<OrderTimeModel> models;
    private int oldPos;
    /**
     * Selected day, null until the conditions arrive; btnSub refuses to submit while it is null.
     */
    private Date chooseDate;
    @ViewById
    ScrollView scrollview;
    /**
     * Pointer that btnSub shows with a shake when no day is chosen; it is hidden again when the
     * calendar or the pointer itself is tapped.
     */
    @ViewById
    ImageView imgPointWay;
    /**
     * Upper bound for isBig, unset until the conditions arrive.
     */
    private Date maxDate;// 最多时间

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.vip_book));
        // Passed on unchanged to the success screen after booking; defaults to 0.
        iscanorder = getIntent().getIntExtra("iscanorder", 0);
        bid = getIntent().getStringExtra("bid");
        gridview.setAdapter(adapter);
        // Phone and real name come from the member when present; a bound phone also locks its
        // field.
        if (getAppContext().getMemberUser() != null) {
            if (getAppContext().getMemberUser().getPhone() != null) {
                edtPhone.setText(getAppContext().getMemberUser().getPhone());
                edtPhone.setEnabled(false);
            }
            if (getAppContext().getMemberUser().getRealName() != null) {
                edtName.setText(getAppContext().getMemberUser().getRealName());
            }
        }
        // Lower bound used by isBig.
        today = DataUntil.GetMaxDate(-1);
        // The OrderCondition reply lands in getData, which also builds the day strip.
        new ServerFactory().getServer().GetReservation(this, bid, this, null);
    }

    @Click({R.id.imgCaldroid, R.id.catTextCalendar})
    void calendar() {
        imgPointWay.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putInt("day", InvitMinDay);
        // The calendar receives the current day under key "1" only when one exists, so before the
        // conditions load it opens without one.
        if (chooseDate != null) {
            AppContext.getInstance().hashMap.put("1", chooseDate);
        }
        new startActivityForResult(this, CaldroidSampleActivity.class,
                STARCANDERCODE, bundle);
    }

    @Click
    void imgPointWay() {
        imgPointWay.setVisibility(View.GONE);
    }

    @ItemClick
    void gridview(int pos) {
        // An out-of-range day is refused with a toast from isBig; otherwise the flag moves to the
        // tapped entry and chooseDate follows it.
        if (!isBig(models.get(pos).getDate())) {
            models.get(oldPos).setIsChoose(null);
            models.get(pos).setIsChoose("1");
            oldPos = pos;
            adapter.updata(models);
            chooseDate = models.get(oldPos).getDate();
        }
    }

    @Click
    void edtPhone() {
        // Binding is offered only while no phone is shown; result code 203 from request 103 fills
        // the field.
        if (edtPhone.getText().toString().equals("")) {
            Intent intent = new Intent(this, PhoneBindActivity_.class);
            this.startActivityForResult(intent, 103);
        }
    }

    /**
     * 生成今天、明天、后天三天
     */
    private void setDate() {
        // Today, at index 0, starts selected.
        oldPos = 0;
        chooseDate = new Date();
        // The HOUR, MINUTE, SECOND and MILLISECOND fields of the current moment are set to zero to
        // form the day used for today's entry.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        chooseDate = todayStart.getTime();
        models = new ArrayList<OrderTimeModel>();
        // 明天
        Date Tomorrow = getSpecifiedDayAfter(new Date());
        // 后天
        Date Acquired = getSpecifiedDayAfter(Tomorrow);
        // Entries are labelled today, tomorrow and the day after, unlike the unlabelled entries
        // setResultData builds after a calendar pick.
        OrderTimeModel model = new OrderTimeModel();
        model.setIsChoose("1");
        model.setDate(chooseDate);
        model.setDay("今天");
        models.add(model);
        OrderTimeModel model1 = new OrderTimeModel();
        model1.setDate(Tomorrow);
        model1.setDay("明天");
        models.add(model1);
        OrderTimeModel model2 = new OrderTimeModel();
        model2.setDate(Acquired);
        model2.setDay("后天");
        models.add(model2);
        adapter.updata(models);
    }

    /**
     * 以所选日期为中间生成前后三天
     */
    private void setResultData(Date date) {
        // Day D gives D-1, D and D+1 with D selected; the caller sets oldPos to 1 to match.
        models = new ArrayList<OrderTimeModel>();
        // 前一天
        Date one = getSpecifiedDayBefore(date);
        // 后一天
        Date three = getSpecifiedDayAfter(date);
        OrderTimeModel model = new OrderTimeModel();
        model.setDate(one);
        models.add(model);
        OrderTimeModel model2 = new OrderTimeModel();
        model2.setDate(date);
        model2.setIsChoose("1");
        models.add(model2);
        OrderTimeModel model3 = new OrderTimeModel();
        model3.setDate(three);
        models.add(model3);
        adapter.updata(models);
    }

    private Date getSpecifiedDayBefore(Date date) {
        // Lenient Calendar: day - 1 on the first of a month moves to the end of the previous
        // month.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);
        return c.getTime();
    }

    private Date getSpecifiedDayAfter(Date date) {
        // Likewise day + 1 on the last day of a month moves to the first of the next.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 1);
        return c.getTime();
    }

    private OrderCondition orderCondition;

    @Override
    public void getData(Object data, String type) {
        // Replies are told apart by runtime class: conditions from GetReservation, the new order
        // from CreateReservation.
        if (data != null && (data instanceof OrderCondition)) {
            orderCondition = (OrderCondition) data;
            timeDictions = orderCondition.getTimeType();
            // The first slot and seat are preselected and shown by key, while a later picker
            // choice shows the value; btnSub always submits the value of the selected entry.
            timeDiction = timeDictions.get(0);
            txtChooseTime.setText(timeDiction.getTKey());
            tableDictions = orderCondition.getSeat();
            tableDiction = tableDictions.get(0);
            txtTable.setText(tableDiction.getTKey());
            // One less than the merchant's day count, so 3 days gives 2, which GetMaxDate and the
            // calendar receive; isBig adds 1 back in its message.
            InvitMinDay = orderCondition.getDay() - 1;
            setDate();
            maxDate = DataUntil.GetMaxDate(InvitMinDay);
        } else if (data != null && (data instanceof OrderDetailModel)) {
            OrderDetailModel model = (OrderDetailModel) data;
            // The new order goes under key "1" for the success screen, and DbMyPoint records the
            // "mybookorder" point as 1.
            getAppContext().hashMap.put("1", model);
            new DbMyPoint(this).setPoint("mybookorder", 1);
            Bundle bundle = new Bundle();
            // iscanorder from the launching intent is forwarded, and finish removes this form from
            // the back stack.
            bundle.putInt("iscanorder", iscanorder);
            new startIntent(this, OrderSuessActivity_.class, bundle);
            finish();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    /**
     * 选台选择
     */
    @Click
    void txtTable() {
        Bundle bundle = new Bundle();
        // The picker gets the seat list under key "1"; request code 100 routes its chosen index
        // back.
        bundle.putString("title", "选台位");
        getAppContext().hashMap.put("1", tableDictions);
        new startActivityForResult(this, OrderTimeActivity_.class, 100, bundle);
    }

    /**
     * 时间选择
     */
    @Click
    void txtChooseTime() {
        Bundle bundle = new Bundle();
        // Same picker, with the time list under key "1" and request code 1.
        bundle.putString("title", "时间");
        getAppContext().hashMap.put("1", timeDictions);
        new startActivityForResult(this, OrderTimeActivity_.class, 1, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The returned "pos" indexes the list handed to the picker and defaults to 0.
            timeDiction = timeDictions
                    .get(data.getIntExtra("pos", 0));
            txtChooseTime.setText(timeDiction.getTValue());
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            tableDiction = tableDictions
                    .get(data.getIntExtra("pos", 0));
            txtTable.setText(tableDiction.getTValue());
        } else if (requestCode == STARCANDERCODE
                && resultCode == Activity.RESULT_OK) {
            // The calendar's pick comes back under key "1"; the strip is rebuilt around it and its
            // middle entry selected.
            chooseDate = (Date) getAppContext().hashMap.get("1");
            setResultData(chooseDate);
            oldPos = 1;
        } else if (requestCode == 103 && resultCode == 203) {
            // Phone binding finished: the member's phone is shown, or empty text when none is set.
            edtPhone.setText(getAppContext().getMemberUser().getPhone() == null ? ""
                    : getAppContext().getMemberUser().getPhone());
            edtPhone.setEnabled(false);
        }
    }

    @Click
    void btnSub() {
        // Seat, time, people, name and phone each add one to i when present; the day check runs
        // only when all five pass.
        int i = 0;
        if (tableDiction == null) {
            BinGoToast.showToast(getApplicationContext(), "选择台位", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (timeDiction == null) {
            BinGoToast.showToast(getApplicationContext(), "请选择时间", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (edtPeople.getText().toString().equals("")) {
            HtmlStyle.getHtml("请输入人数", edtPeople, this);
        } else {
            // A count below 1 stops the method at once with its message, whatever the later fields
            // hold.
            if (Integer.parseInt(edtPeople.getText().toString()) < 1) {
                HtmlStyle.getHtml("请输入正确人数", edtPeople, this);
                return;
            } else {
                i++;
            }
        }
        if (edtName.getText().toString().equals("")) {
            HtmlStyle.getHtml("联系人名字", edtName, this);
        } else {
            i++;
        }
        if (edtPhone.getText().toString().equals("")) {
            BinGoToast.showToast(getApplicationContext(), "请绑定手机", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (i == 5) {
            // With no day chosen, the pointer image is shown with a shake animation and the page
            // scrolls back to the top.
            if (chooseDate == null) {
                BinGoToast.showToast(getApplicationContext(), "请选择日期", Toast.LENGTH_SHORT);
                imgPointWay.setVisibility(View.VISIBLE);
                Animation shakeAnim = AnimationUtils.loadAnimation(this,
                        R.anim.shake_x);
                imgPointWay.startAnimation(shakeAnim); // 开始执行动画
                scrollview.smoothScrollTo(0, 0);
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(chooseDate);
                // Hour and minute come from the selected slot's value, so "19:00" gives 19 and 0,
                // and replace the time of chooseDate; the deprecated Date constructor takes year
                // minus 1900 and a zero-based month.
                String[] strings = timeDiction.getTValue().split(":");
                Date temp = new Date(cal.get(Calendar.YEAR) - 1900,
                        cal.get(Calendar.MONTH), cal.get(Calendar.DATE), Integer
                        .parseInt(strings[0]), Integer.parseInt(strings[1]),
                        0);
                // Sent in seconds, hence the division by 1000.
                String time = "" + ((temp.getTime()) / 1000);
                // The merchant id identifies where the booking is made; the reply returns to
                // getData as an OrderDetailModel.
                new ServerFactory().getServer().CreateReservation(this, bid,
                        time, edtPeople.getText().toString(),
                        tableDiction.getTValue(), edtName.getText()
                                .toString(), edtPhone.getText().toString(),
                        edtReMark.getText().toString(), this, "save");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by the title string and ended in onPause.
        MobclickAgent.onPageStart(getResources().getString(R.string.vip_book));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.vip_book));
        MobclickAgent.onPause(this);
    }

    private Date today;// 当前时间
    /**
     * Request code for the calendar screen.
     */
    private int STARCANDERCODE = 200;
    private int InvitMinDay = 0;// 天数
    private int iscanorder;

    private boolean isBig(Date fDate) {
        // Returns true with a toast for a day at or after maxDate, or before today; unlike the
        // edit screen, a day equal to maxDate is refused here.
        if (maxDate != null && fDate.getTime() >= maxDate.getTime()) {
            BinGoToast.showToast(getApplicationContext(), "预订时间大于商家设置天数("
                    + (InvitMinDay + 1) + "天)", Toast.LENGTH_SHORT);
            return true;
        } else if (today.getTime() > fDate.getTime()) {
            BinGoToast.showToast(getApplicationContext(), "预订时间必须大于当前时间", Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }
}

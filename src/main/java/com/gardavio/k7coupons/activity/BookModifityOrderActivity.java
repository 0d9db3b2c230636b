/*
 * Edits an existing reservation. init takes the OrderDetailModel left in the app context's hashMap
 * under key "1", fills the form from it, builds a three-day strip around the order's date and asks
 * the server for the merchant's reservation conditions. getData handles both server replies: the
 * conditions fill the time and seat lists and the day limit, and the edited order sent back after
 * btnSub calls EditReservation is stored under key "0" before the screen returns RESULT_OK and
 * finishes. The picker screens share data through hashMap key "1" and answer through
 * onActivityResult request codes 1, 100, STARCANDERCODE and 103.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderGridviewAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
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
public class BookModifityOrderActivity extends ModelActivity implements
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
     * Time slots from the merchant's OrderCondition; the time picker returns an index into this
     * list.
     */
    private List<Diction> timeDictions;// 时间选择
    private Diction timeDiction;// 时间选择
    /**
     * Seat choices from the same OrderCondition, indexed the same way by the seat picker.
     */
    private List<Diction> tableDictions;// 台位选择
    private Diction tableDiction;// 台位选择
    /**
     * The three day entries shown in gridview; the entry at oldPos is the one flagged with
     * isChoose "1".
     */
    private List<OrderTimeModel> models;
    private int oldPos;
    /**
     * Day part of the booking; btnSub takes its year, month and date and adds the hour and minute
     * from txtChooseTime.
     */
    private Date chooseDate;// 选择的时间
    private OrderDetailModel model;
    /**
     * Upper bound for isBig, set once the conditions arrive; while it is null, isBig checks only
     * the lower bound.
     */
    private Date maxDate;// 最多时间

    @AfterViews
    void init() {
        // Lower bound used by isBig, set before any grid tap can call it.
        today = DataUntil.GetMaxDate(-1);
        setTitle(getResources().getString(R.string.book_modifal));
        // The order to edit is handed over under key "1"; clearing the map right after keeps it
        // from lingering while later picker round-trips reuse that key.
        model = (OrderDetailModel) getAppContext().hashMap.get("1");
        getAppContext().hashMap.clear();
        bid = model.getRID();
        // getGreenwichTime holds seconds; appending "000" to its text multiplies by 1000 for the
        // millisecond Date constructor, so 86400 becomes 86400000.
        String aaString = String.valueOf(model.getGreenwichTime());
        Date date = new Date(Long.parseLong((aaString.trim()) + "000".trim()));
        // Centres the strip on the order's own day and selects it, which also sets chooseDate and
        // oldPos.
        setResultData(date);
        gridview.setAdapter(adapter);
        // 选择的时间
        txtChooseTime.setText(model.getDTime());
        // 选台范围
        txtTable.setText(model.getSeat());
        edtPeople.setText(model.getPeopleCount() + "");
        edtReMark.setText(model.getRemark());
        // A phone already bound to the member is shown and locked; otherwise the field stays empty
        // and tapping it opens phone binding.
        if (getAppContext().getMemberUser() != null) {
            if (getAppContext().getMemberUser().getPhone() != null) {
                edtPhone.setText(getAppContext().getMemberUser().getPhone());
                edtPhone.setEnabled(false);
            }
        }
        edtName.setText(model.getUserName());
        // The OrderCondition reply arrives in getData; until then the time and seat lists are null
        // and maxDate is unset.
        new ServerFactory().getServer().GetReservation(this, bid, this, null);
    }

    @Click({R.id.imgCaldroid, R.id.catTextCalendar})
    void calendar() {
        // The calendar gets the merchant day limit as "day" and the current choice under key "1";
        // its pick comes back under the same key in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putInt("day", InvitMinDay);
        getAppContext().hashMap.put("1", chooseDate);
        new startActivityForResult(this, CaldroidSampleActivity.class,
                STARCANDERCODE, bundle);
    }

    @ItemClick
    void gridview(int pos) {
        // A day outside the allowed range is refused with a toast from isBig and leaves the
        // highlight unchanged; otherwise the flag moves from the old entry to the tapped one and
        // chooseDate follows it.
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
        // Binding is offered only while no phone is shown; result code 203 from the binding screen
        // refreshes the field.
        if (edtPhone.getText().toString().equals("")) {
            Intent intent = new Intent(this, PhoneBindActivity_.class);
            this.startActivityForResult(intent, 103);
        }
    }

    /**
     * 以所选日期为中间生成前后三天
     */
    private void setResultData(Date date) {
        // Day D gives entries D-1, D and D+1, with D in the middle and selected.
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
        // Keeps chooseDate and oldPos in step with the flag set on the middle entry.
        chooseDate = date;
        oldPos = 1;
    }

    private Date getSpecifiedDayBefore(Date date) {
        // Calendar is lenient by default, so day - 1 on the first of a month rolls back to the
        // last day of the previous month; the time of day is kept.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);
        return c.getTime();
    }

    private Date getSpecifiedDayAfter(Date date) {
        // Likewise day + 1 on the last day of a month rolls over to the first of the next.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 1);
        return c.getTime();
    }

    private OrderCondition orderCondition;

    @Override
    public void getData(Object data, String type) {
        // The two server replies are told apart by their runtime class: conditions from
        // GetReservation, the order from EditReservation.
        if (data != null && (data instanceof OrderCondition)) {
            orderCondition = (OrderCondition) data;
            timeDictions = orderCondition.getTimeType();
            tableDictions = orderCondition.getSeat();
            // Stored one less than the merchant's day count: a count of 7 gives 6, the value
            // passed to GetMaxDate and to the calendar, and isBig adds 1 back when it names the
            // limit.
            InvitMinDay = orderCondition.getDay() - 1;
            maxDate = DataUntil.GetMaxDate(InvitMinDay);
        } else if (data != null && (data instanceof OrderDetailModel)) {
            OrderDetailModel model = (OrderDetailModel) data;
            // When started with extras, the result intent names MyBookOrderActivity_ and carries
            // those extras back; otherwise it names OrderSuessActivity_. Either way the intent is
            // only returned as result data, and the caller reads the updated order from key "0".
            if (this.getIntent().getExtras() != null) {
                Intent intent = new Intent(this, MyBookOrderActivity_.class);
                intent.putExtras(this.getIntent().getExtras());
                getAppContext().hashMap.put("0", model);
                BookModifityOrderActivity.this.setResult(Activity.RESULT_OK,
                        intent);
                BookModifityOrderActivity.this.finish();
            } else {
                Intent intent = new Intent(this, OrderSuessActivity_.class);
                getAppContext().hashMap.put("0", model);
                BookModifityOrderActivity.this.setResult(Activity.RESULT_OK,
                        intent);
                BookModifityOrderActivity.this.finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // Any failed request, for conditions or for the edit, shows the same no-network toast.
        BinGoToast.showToast(getApplicationContext(),
                getResources().getString(R.string.takeAway_unnet), Toast.LENGTH_SHORT);
    }

    /**
     * 选台选择
     */
    @Click
    void txtTable() {
        // The picker reads its list from key "1"; request code 100 routes its chosen index to the
        // seat branch of onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("title", "选台");
        getAppContext().hashMap.put("1", tableDictions);
        new startActivityForResult(this, OrderTimeActivity_.class, 100, bundle);
    }

    /**
     * 时间选择
     */
    @Click
    void txtChooseTime() {
        // Same picker, with the time list under key "1" and request code 1.
        Bundle bundle = new Bundle();
        bundle.putString("title", "时间");
        getAppContext().hashMap.put("1", timeDictions);
        new startActivityForResult(this, OrderTimeActivity_.class, 1, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The returned "pos" indexes the list that was handed to the picker; a missing extra
            // falls back to 0, the first entry.
            timeDiction = timeDictions
                    .get(data.getIntExtra("pos", 0));
            txtChooseTime.setText(timeDiction.getTValue());
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            tableDiction = tableDictions
                    .get(data.getIntExtra("pos", 0));
            txtTable.setText(tableDiction.getTValue());
        } else if (requestCode == STARCANDERCODE
                && resultCode == Activity.RESULT_OK) {
            // The calendar's pick is read back from key "1" and the strip is rebuilt around it,
            // selecting the middle entry.
            chooseDate = (Date) getAppContext().hashMap.get("1");
            setResultData(chooseDate);
            oldPos = 1;
        } else if (requestCode == 103 && resultCode == 203) {
            // Request 103 with result 203 means phone binding finished; the member's phone is
            // shown, or an empty string if none is set.
            edtPhone.setText(getAppContext().getMemberUser().getPhone() == null ? ""
                    : getAppContext().getMemberUser().getPhone());
            edtPhone.setEnabled(false);
        }
    }

    @Click
    void btnSub() {
        // Each of the six checks that passes adds one to i, and the edit is sent only when i
        // reaches 6; a failing check shows its own message but the others still run, so several
        // messages can appear at once.
        int i = 0;
        // Seat and time also pass when their field still holds the text loaded from the order,
        // since the pickers may never have been opened.
        if (tableDiction == null
                && txtTable.getText().toString().trim().equals("")) {
            BinGoToast.showToast(getApplicationContext(), "选择台位", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (timeDiction == null
                && txtChooseTime.getText().toString().trim().equals("")) {
            BinGoToast.showToast(getApplicationContext(), "请选择时间", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (edtPeople.getText().toString().equals("")
                && edtPeople.getText().toString().trim().equals("")) {
            HtmlStyle.getHtml("请输入人数", edtPeople, this);
        } else {
            i++;
        }
        if (edtName.getText().toString().equals("")
                && edtName.getText().toString().trim().equals("")) {
            HtmlStyle.getHtml("联系人名字", edtName, this);
        } else {
            i++;
        }
        if (edtPhone.getText().toString().equals("")) {
            BinGoToast.showToast(getApplicationContext(), "请绑定手机", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (chooseDate == null) {
            BinGoToast.showToast(getApplicationContext(), "请选择日期", Toast.LENGTH_SHORT);
        } else {
            i++;
        }
        if (i == 6) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(chooseDate);
            // The time text is split on ":" into hour and minute, so "18:30" gives 18 and 30.
            String[] strings = txtChooseTime.getText().toString().trim()
                    .split(":");
            // The deprecated Date constructor takes the year minus 1900 and a zero-based month,
            // matching what Calendar returns, and works in the default time zone.
            Date temp = new Date(cal.get(Calendar.YEAR) - 1900,
                    cal.get(Calendar.MONTH), cal.get(Calendar.DATE), Integer
                    .parseInt(strings[0]), Integer.parseInt(strings[1]),
                    0);
            // The server expects seconds, so milliseconds are divided by 1000, the reverse of the
            // conversion in init.
            String time = "" + ((temp.getTime()) / 1000);
            // The order is identified by getDID; the reply comes back to getData as an
            // OrderDetailModel.
            new ServerFactory().getServer().EditReservation(this,
                    model.getDID(), time, edtPeople.getText().toString(),
                    txtTable.getText().toString().trim(), edtName.getText()
                            .toString(), edtPhone.getText().toString(),
                    edtReMark.getText().toString(), this, "save");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by the screen title string and paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getResources().getString(
                R.string.book_modifal));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(
                R.string.book_modifal));
        MobclickAgent.onPause(this);
    }

    private Date today;// 当前时间
    /**
     * Request code for the calendar screen.
     */
    private int STARCANDERCODE = 200;
    private int InvitMinDay = 0;// 天数

    private boolean isBig(Date fDate) {
        // Returns true, after a toast, for a day later than maxDate or earlier than today; a day
        // equal to maxDate is still allowed here.
        if (maxDate != null && fDate.getTime() > maxDate.getTime()) {
            BinGoToast.showToast(getApplicationContext(), "预订时间大于商家设置("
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

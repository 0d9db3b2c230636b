/*
 * Lets the user choose which SetMealExperienceDtos entry in a list becomes the default, then
 * returns the choice with a price difference. init takes the list from the app's shared hashMap,
 * shows it with pos marked as current, and clears the map. An entry without dish tags is settled
 * at once. An entry with tags first goes to SetmeatChangePraciceActivity_ and is settled in
 * onActivityResult, folding in the "dif" returned there. Either way SelectResult puts the chosen
 * entry under "setmeat" and returns RESULT_OK with the difference as "dif".
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SetMeatChangeAdapter;
import com.gardavio.k7coupons.contor.PictureShowContor;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.DoubleAdd;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmeatchangelistview)
public class SetMeatChangeActivity extends ModelActivity {
    @ViewById
    Button btnInfo;

    @ViewById
    ListView listview;
    /**
     * AndroidAnnotations injects these extras. pos is the index of the current default entry in
     * the list, and price is passed on to the adapter.
     */
    @Extra
    String title;
    @Extra
    int pos;
    @Extra
    Double price;

    @Bean
    SetMeatChangeAdapter adapter;
    private PictureShowContor pictureShowContor;
    private List<SetMealExperienceDtos> list;
    private Double diffPrive;//记录选择两种口味的价格差

    @AfterViews
    void init() {
        if (pictureShowContor == null)
            pictureShowContor = new PictureShowContor();
        btnInfo.setVisibility(View.VISIBLE);
        pictureShowContor.setPictureShow(btnInfo, this);
        // The caller must have stored the list under "setmeat". clear() then removes every key, so
        // the map works as a one-time handoff.
        list = (List<SetMealExperienceDtos>) getAppContext().hashMap.get("setmeat");
        getAppContext().hashMap.clear();
        setTitle(title);
        listview.setAdapter(adapter);
        adapter.updata(list, pos, price);
        // setmeat starts as the entry at pos, which is the one unmarked when the first new choice
        // is made.
        setmeat = list.get(pos);
    }

    @Click
    void btnInfo() {
        pictureShowContor.setStatePictureShow(btnInfo, this);
        adapter.updata(list, pos, price);
    }

    /**
     * Stays -1 until a choice moves pos; onActivityResult tests for it.
     */
    private int oldPos = -1;
    private SetMealExperienceDtos setmeat;
    private boolean isfarst = false;

    @ItemClick
    void listview(int position) {
        // The previous choice is unmarked and pos moves once the new choice is settled.
        SetMealExperienceDtos item = list.get(position);
        if (item.getDishTags() == null || item.getDishTags().size() <= 0) {
            setmeat.setIsDefault(false);
            setmeat = item;
            setmeat.setIsDefault(true);
            oldPos = pos;
            pos = position;
            // The difference is the new entry's addtion price minus the old entry's addtion plus
            // str price. Taking DoubleAdd.add and sub as sum and difference, a new addtion of 5
            // against an old 3 plus 10 gives -8.
            diffPrive = DoubleAdd.sub(setmeat.getAddtionPrice(), DoubleAdd.add(list.get(oldPos).getAddtionPrice(), list.get(oldPos).getStrPrice()));
            adapter.setIsSelect(position);
            SelectResult();
        } else {
            getAppContext().hashMap.put("setmeat", item);
            // Request code 100 is matched in onActivityResult, and tagPos records which entry to
            // settle there.
            SetmeatChangePraciceActivity_.intent(this).startForResult(100);
            tagPrice = item.getStrPrice();
            tagPos = position;
        }
    }

    private double tagPrice;
    private int tagPos;

    private void SelectResult() {
        getAppContext().hashMap.put("setmeat", setmeat);
        Intent intent = new Intent(SetMeatChangeActivity.this, SetMeatChangeDeatailActivity_.class);
        // diffPrive goes back under "dif" for the caller; the chosen entry travels through the
        // hashMap, not the intent.
        intent.putExtra("dif", diffPrive);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Expects the other screen to have left its edited entry under "SetMeatA"; clear()
            // then empties the map again before SelectResult refills it.
            SetMealExperienceDtos changeSetMealExperienceDtos = (SetMealExperienceDtos) getAppContext().hashMap.get("SetMeatA");
            getAppContext().hashMap.clear();
            diffPrive = data.getDoubleExtra("dif", 0.0);
            setmeat.setIsDefault(false);
            setmeat = list.get(tagPos);
            oldPos = pos;
            pos = tagPos;
            // The returned entry's str price is first raised by the returned dif, and then the new
            // total minus the old total replaces diffPrive. For example, with an old total of
            // 2+10=12, a str of 10 and a dif of 3 become 13; with addtion 2 the new total is 15,
            // so diffPrive ends at 3.
            if (oldPos != -1) {
                SetMealExperienceDtos old = list.get(oldPos);
                double oldprice = DoubleAdd.add(old.getAddtionPrice(), old.getStrPrice());
                changeSetMealExperienceDtos.setStrPrice(DoubleAdd.add(changeSetMealExperienceDtos.getStrPrice(), diffPrive));
                double newprice = DoubleAdd.add(changeSetMealExperienceDtos.getAddtionPrice(), changeSetMealExperienceDtos.getStrPrice());
                diffPrive = DoubleAdd.sub(newprice, oldprice);
            }
            changeSetMealExperienceDtos.setIsDefault(true);
            SelectResult();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.page_SetMeatChangeActivity)); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Rebuilt if it is null, and the adapter is refreshed on every resume so the list reflects
        // the current pos.
        if (pictureShowContor == null)
            pictureShowContor = new PictureShowContor();
        pictureShowContor.setPictureShow(btnInfo, this);
        adapter.updata(list, pos, price);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd(getResources().getString(R.string.page_SetMeatChangeActivity)); // （页面名称：同MobclickAgent.onResume中的字符串）
        MobclickAgent.onPause(this);
    }

}

/*
 * Walks a user through a three-step password reset inside one ViewFlipper: enter a phone number to
 * request an SMS code, enter the code to have it checked, then enter and confirm a new password.
 * Each button click validates its input and calls a server method, passing this activity as the
 * listener and a request tag. getData routes each reply by that tag and advances the flipper. A
 * background Time thread counts the code's validity down, and MyHandler shows the count on the UI
 * thread. A successful reset, or the direct login button, saves the returned User through DbMember
 * and finishes with Config.LOGIN_Success.
 */
package com.gardavio.k7coupons.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMember;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.User;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AppHelper;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.findpassword)
public class FindPasswordActivity extends ModelActivity implements BaseFinal.GetDataListener {

    @ViewById Button btnNextOne,  btnNextTwo,  btnNext,  btnChange,  btnModelBack;
    @ViewById EditText edtCode,  edtPassWordOne,  edtPassWordTwo,  edtPhone;
    @ViewById TextView tvNum;
    /**
     * 切换视图动画关键变量
     */
    @ViewById ViewFlipper vf;
    /**
     * Left-push animations move forward a step and right-push animations move back; the matching
     * pair is set on vf before every showNext or showPrevious.
     */
    private Animation mInNext,  mOutNext;
    private Animation mInPrev,  mOutPrev;
    private MyHandler myHandler;
    /**
     * Seconds left on the SMS code. It is reset to 180 on each accepted code request, decremented
     * by the Time thread and read by MyHandler.
     */
    private int mTimeCount = 180;
    /**
     * A new countdown thread is started only when none is alive, so a repeated request just resets
     * mTimeCount for the loop already running.
     */
    private Thread thread;
    /**
     * Request tags are passed to the server and echoed back to getData, which uses them to tell
     * the three replies apart.
     */
    private final String GETCODE = "code";
    private final String CHECKCODE = "checkcode";
    private final String BACKPASSWORD = "backpassord";
    /**
     * User returned by the code check or the reset; btnNext does nothing until this is non-null.
     */
    User user;

    @AfterViews
    void init() {
        findViews();
        setTitle(getResources().getString(R.string.login_find_password_txt));
    }

    /**
     * Must run before any click or reply handler, since they use the handler and animations
     * created here.
     */
    private void findViews() {
        btnNext.setText(getResources().getString(R.string.find_password_login));
        btnNext.setTextSize(16);
        // Created on the thread running init, which is the UI thread, so messages sent from the
        // Time thread are handled where tvNum may be touched.
        myHandler = new MyHandler();
        mInNext = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        mOutNext = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        mInPrev = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        mOutPrev = AnimationUtils.loadAnimation(this, R.anim.push_right_out);

    }

    @Click
    void btnNextOne(){
        String phone = edtPhone.getText().toString();
        // Only an entry of exactly 11 characters is sent; a 10-character entry shows the
        // input_phone toast and stops here.
        if(phone == null||"".equals(phone)||phone.length()!=11){
            BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT);
            return;
        }
        ServerFactory server = new ServerFactory();
        // The reply arrives in getData tagged GETCODE, and the view stays on step one until then.
        server.getServer().SendPhoneCodeFindPassword(this,phone, this, GETCODE);
        SoftKey.closeSoft(edtPhone, this);
    }

    @Click
    void btnNextTwo(){
        String validCode = edtCode.getText().toString();
        if(validCode == null ||"".equals(validCode)){
            BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_validatecode),Toast.LENGTH_SHORT);
            return;
        }
        SoftKey.closeSoft(edtCode, this);
        ServerFactory server = new ServerFactory();
        // Sends the phone number still held in step one's field together with the code; a matching
        // code comes back as a User tagged CHECKCODE.
        server.getServer().CheckPhoneCodeFindPassword(this, edtPhone.getText().toString(),
                edtCode.getText().toString(), this, CHECKCODE);
    }

    @Click
    void btnNext(){
        // Once a CHECKCODE reply has stored a user, this saves it locally and reports a login
        // without sending a new password.
        if (user != null) {
            user.setPhone(user.getPhone());
            DbMember db = new DbMember(this);
            db.update(user);
            setResult(Config.LOGIN_Success);
            finish();
        }
    }

    @Click
    void btnChange(){
        String pswOne = edtPassWordOne.getText().toString();
        String pswTwo = edtPassWordTwo.getText().toString();
        // Checks run in order and stop at the first failure: both fields filled, both at least six
        // characters, then equal. So "abc" and "abcdef" fail on length before the mismatch test.
        if (pswOne == null || "".equals(pswOne)) {
            BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_password), Toast.LENGTH_SHORT);
            return;
        }
        if (pswTwo == null || "".equals(pswTwo)) {
            BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_repassword), Toast.LENGTH_SHORT);
            return;
        }
        // 密码长度验证
        if (pswOne.length() < 6 || pswTwo.length() < 6) {
            BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_password_len), Toast.LENGTH_SHORT);
            return;
        }

        if (!pswOne.equals(pswTwo)) {
            BinGoToast.showToast(getApplicationContext(), getResources().getString(R.string.input_confrim_passwrod), Toast.LENGTH_SHORT);
            return;
        }
        SoftKey.closeSoft(edtPassWordTwo, this);
        SoftKey.closeSoft(edtPassWordOne, this);
        ServerFactory server = new ServerFactory();
        // Only the MD5 of the trimmed new password is sent; a User reply tagged BACKPASSWORD
        // completes the flow.
        server.getServer().FindPassword(this, edtPhone.getText().toString().trim(),
                AppHelper.MD5(edtPassWordOne.getText().toString().trim()), this, BACKPASSWORD);
    }

    @Click
    void btnModelBack(){
        // On the first step this leaves the activity. On later steps it hides the login button and
        // slides back one step, setting the code title when leaving the code step.
        if (vf.getCurrentView().getId() == R.id.find_password_step_one_view) {
            onBackPressed();
        } else {
            if (vf.getCurrentView().getId() == R.id.find_password_step_two_view) {
                setTitle(getResources().getString(R.string.find_password_write_code_txt));
            }
            btnNext.setVisibility(View.GONE);
            vf.setInAnimation(mInPrev);
            vf.setOutAnimation(mOutPrev);
            vf.showPrevious();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @Override
    public void getData(Object data, String type) {
        // 短信验证码
        if (data != null && data instanceof DataResult && type.equals(GETCODE)) {
            DataResult tempData = (DataResult) data;
            // A flag of 0 returns without advancing, so the view stays on the phone step and no
            // countdown starts.
            if (tempData.getFlag() == 0) {
                return;
            }
            vf.setInAnimation(mInNext);
            vf.setOutAnimation(mOutNext);
            vf.showNext();
            mTimeCount = 180;
            // The count is reset before this check, so a thread that is still running simply
            // continues from 180.
            if (thread == null || !thread.isAlive()) {
                // 设置定时器
                thread = new Thread(new Time());
                thread.start();
            }
            setTitle(getResources().getString(R.string.find_password_write_code_txt));
        }
        // 验证码校对
        if (data != null && data instanceof User && type.equals(CHECKCODE)) {
            // A matched code moves to the password step and reveals btnNext, so the user can log
            // in with this User instead of resetting.
            user = (User) data;
            vf.setInAnimation(mInNext);
            vf.setOutAnimation(mOutNext);
            vf.showNext();
            btnNext.setVisibility(View.VISIBLE);
            setTitle(getResources().getString(R.string.personal_info_password_txt));

        }

        // 找回密码
        if (data != null && data instanceof User && type.equals(BACKPASSWORD)) {
            // Saving the User through DbMember and setting LOGIN_Success lets the caller treat the
            // reset as a login.
            user = (User) data;
            DbMember db = new DbMember(this);
            db.update(user);
            setResult(Config.LOGIN_Success);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same title string, bracketing this screen's visible time in
        // MobclickAgent.
        MobclickAgent.onPageStart(getResources().getString(R.string.login_find_password_txt)); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.login_find_password_txt));
        MobclickAgent.onPause(this);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Shows the remaining seconds in brackets; at 0 or below it shows the timeout text
            // instead.
            if (mTimeCount > 0) {
                tvNum.setText("(" + mTimeCount + ")");
            } else {
                tvNum.setText("短信已超时，请返回");
            }
        }
    }

    public class Time implements Runnable {
        @Override
        public void run() {
            // Ticks once a second and decrements before each message, so from 180 it sends 181
            // messages and stops after the count reaches -1. An interrupt is printed and the loop
            // continues.
            while (mTimeCount >= 0) {
                try {
                    Thread.sleep(1000);
                    mTimeCount--;
                    myHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}

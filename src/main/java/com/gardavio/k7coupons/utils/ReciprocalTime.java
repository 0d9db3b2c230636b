/*
 * Runs a countdown on a background thread and reports each step on the thread that built the
 * object: init sets the shared count and interval and starts Time, which sleeps, decrements the
 * count and posts an empty message that MyHandler turns into a callback.
 */
package com.gardavio.k7coupons.utils;

import android.os.Handler;
import android.os.Message;

/**
 * *倒计时
 */
public class ReciprocalTime {


    private ReciprocalTimeCallBack listenre;
    private int mTimeCount;
    private long time;
    private MyHandler myHandler = new MyHandler();
    private Thread thread;

    public ReciprocalTime(ReciprocalTimeCallBack listenre){
        this.listenre = listenre;
    }

    /**
     * *初始化
     * @param times 倒计时次数
     * @param inTime 间隔时间，毫秒
     */
    public void init(int times, long inTime){
        mTimeCount = times;
        time = inTime;
        // Calling init while the thread is still alive only resets the count and interval that the
        // running loop reads.
        if (thread == null || !thread.isAlive()){
            thread = new Thread(new Time());
            thread.start();
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (listenre != null) {
                // The last decrement leaves -1, so init(3, ...) reports "2", "1", "0" and drops
                // the final message.
                if (mTimeCount >= 0)
                listenre.reciprocalTimeCallBack(mTimeCount + "");
            }
        }
    }
    public class Time implements Runnable{

        @Override
        public void run() {
            while (mTimeCount>=0){
                try {
                    Thread.sleep(time);
                    mTimeCount--;
                    myHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public interface ReciprocalTimeCallBack {
        void reciprocalTimeCallBack(String msg);
    }
}

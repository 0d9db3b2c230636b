/*
 * Holds one queue ticket entry for display: queue time and date, store name, remaining count and
 * the ticket number. Each is a string with a getter and setter.
 */
package com.gardavio.k7coupons.model;

public class PersonalQueue {
    
    private String QueueTime;
    private String StoreName;
    /**
     * Remaining-ticket count stored as text, so parse it before comparing; as strings "10" sorts
     * before "9".
     */
    private String QueueRemainTick;
    private String QueueDate;
    private String TickNumString;
    
    public String getTickNumString() {
        return TickNumString;
    }
    public void setTickNumString(String tickNumString) {
        TickNumString = tickNumString;
    }
    public String getQueueTime() {
        return QueueTime;
    }
    public void setQueueTime(String queueTime) {
        QueueTime = queueTime;
    }
    public String getStoreName() {
        return StoreName;
    }
    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
    public String getQueueRemainTick() {
        return QueueRemainTick;
    }
    public void setQueueRemainTick(String queueRemainTick) {
        QueueRemainTick = queueRemainTick;
    }
    public String getQueueDate() {
        return QueueDate;
    }
    public void setQueueDate(String queueDate) {
        QueueDate = queueDate;
    }
}

/*
 * Wraps a queue reply: an int ResultType, a QueueDetail UserQueue and a text Msg. ResultType reads
 * 0 when never set, and UserQueue is null until assigned.
 */
package com.gardavio.k7coupons.model;

public class QueueResult
{
    private int ResultType;
    
    private QueueDetail UserQueue;
    
    private String Msg;

    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int resultType) {
        ResultType = resultType;
    }

    public QueueDetail getUserQueue() {
        return UserQueue;
    }

    public void setUserQueue(QueueDetail userQueue) {
        UserQueue = userQueue;
    }

    public String getMsg() {
        return Msg;
    }

    
    public void setMsg(String msg) {
        Msg = msg;
    }

}

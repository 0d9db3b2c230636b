/*
 * Groups booking conditions: an int day value and two Diction lists, one for time types and one
 * for seats, with plain accessors.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class OrderCondition {
    /**
     * Primitive int, so an unset day reads as 0.
     */
    private int Day;
    private List<Diction> TimeType;
    private List<Diction> Seat;

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public List<Diction> getTimeType() {
        return TimeType;
    }

    public void setTimeType(List<Diction> timeType) {
        TimeType = timeType;
    }

    public List<Diction> getSeat() {
        return Seat;
    }

    public void setSeat(List<Diction> seat) {
        Seat = seat;
    }
}

/*
 * Plain value holder for one day entry: a long time value, two display strings, and flags marking
 * whether the entry is today and whether it is the last one. It carries no Gson annotations and is
 * not Serializable, and every accessor reads or writes its field unchanged.
 */
package com.client.ytkorean.netschool.module.exclusive;

public class WeekDayBean {
    private long dayTime;
    private String weekDay;
    private String monthAndDay;
    private boolean isToday;
    private boolean isLast;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public String getMonthAndDay() {
        return monthAndDay;
    }

    public void setMonthAndDay(String monthAndDay) {
        this.monthAndDay = monthAndDay;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * The boolean accessors follow the is/set bean convention, so setToday writes isToday and
     * setLast writes isLast.
     */
    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}

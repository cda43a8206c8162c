/*
 * Serializable holder of date and time parts; it has no accessors, so its private fields are
 * reached only through reflection.
 */
package com.altetor.client.bean.save;

import java.io.Serializable;

public class CreateTime implements Serializable {

    private int year;
    private int month;
    private int day;
    private int data;
    private int hours;
    private int minutes;
    private int seconds;
    private Long time;
    private int timezoneOffset;
}

/*
 * Mutable model of one selectable option. It holds display text, a time value, a MainDrawType
 * status and a checked flag. IndicatorSelectAdapter reads the name and the checked flag to style
 * grid cells. With the one-argument constructor, time stays 0, status stays null and isCheck stays
 * false until the setters are called.
 */
package io.garvotix.exchange.kline.ui.entity;

import io.garvotix.exchange.kline.util.MainDrawType;

public class KLineTime {
    String name;
    long time;
    /*K线图上普通指标对应的状态*/
    MainDrawType status;
    boolean isCheck;

    public KLineTime(String name) {
        this.name = name;
    }

    public KLineTime(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public MainDrawType getStatus() {
        return status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(MainDrawType status) {
        this.status = status;
    }
}

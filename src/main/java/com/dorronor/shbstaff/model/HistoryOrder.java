/*
 * Gson-filled order row; toString produces the exact text the history list shows, fields separated
 * by four spaces.
 */
package com.dorronor.shbstaff.model;

/**
 * One row of the history order list.
 */
public class HistoryOrder {
    public String order_id;
    public String time;
    public String amount;

    @Override
    public String toString() {
        return order_id + "    " + time + "    ¥" + amount;
    }
}

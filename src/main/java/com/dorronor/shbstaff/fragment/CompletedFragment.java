/*
 * History list of type completed that adds nothing to the base list.
 */
package com.dorronor.shbstaff.fragment;

/**
 * The staff's completed orders.
 */
public class CompletedFragment extends HistoryOrderFragment {
    public CompletedFragment() {
        super("completed");
    }
}

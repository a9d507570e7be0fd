package com.dorronor.shbstaff.fragment;

/**
 * The staff's abnormal orders.
 */
public class AbnormalFragment extends HistoryOrderFragment {
    public AbnormalFragment() {
        super("abnormal");
    }
}

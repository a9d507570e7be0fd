/*
 * Plain AppCompatEditText with only the constructor that layout inflation uses; it adds no
 * behavior.
 */
package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The login screen's phone field.
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Has only the layout-inflation constructor, so it is created from XML, not with a Context alone.
 */
package com.elravo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view, used in layouts as a text button. */
public class AppTextView extends AppCompatTextView {
    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

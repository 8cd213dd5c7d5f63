/*
 * Lays out the view's text off screen to count its lines without drawing it.
 */
package com.elravo.base.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/** How many lines a TextView's text takes at a width. */
public class TextViewLinesUtil {
    public static int getTextViewLines(TextView textView, int width) {
        // Uses the view's paint and spacing, so the count matches its own layout; width is in px
        // without padding, and maxLines is not applied.
        return new StaticLayout(textView.getText(), textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding()).getLineCount();
    }
}

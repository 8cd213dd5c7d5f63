/*
 * Builds tag views in code with no layout file: a 10 sp TextView with a left icon and a background
 * drawable.
 */
package com.elravo.base.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small tags beside a user's name. */
public final class TagUtil {
    private TagUtil() {
    }

    /** A tag with an icon before its text (e.g. the sex icon and the age), in the given colour on the given background. */
    public static View getChildImgTag(Context context, String text, int mipmapRes, int colorRes, int drawableRes) {
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tag.setTextColor(ContextCompat.getColor(context, colorRes));
        tag.setGravity(Gravity.CENTER_VERTICAL);
        tag.setBackgroundResource(drawableRes);
        // The icon sits left of the text at its own size; 0 leaves the other three sides empty.
        tag.setCompoundDrawablesWithIntrinsicBounds(mipmapRes, 0, 0, 0);
        // This is 4 dp in pixels: at density 3 it is 12 px, which gives 12 px of side padding and
        // 6 px between icon and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        tag.setCompoundDrawablePadding(padding / 2);
        tag.setPadding(padding, 0, padding, 0);
        return tag;
    }
}

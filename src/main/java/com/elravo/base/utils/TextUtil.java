/*
 * Builds spannable text with clickable parts.
 */
package com.elravo.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/** Text helpers. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text with a clickable span over [start, end); spans already on the text stay. */
    public static SpannableString setClickText(CharSequence text, int start, int end, ClickableSpan span) {
        SpannableString spannable = new SpannableString(text);
        // start and end must lie within the text with start ≤ end, or setSpan throws
        // IndexOutOfBoundsException; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside the span.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

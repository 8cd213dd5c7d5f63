/*
 * Clips its drawing to a rounded rectangle, rebuilt on each draw from the current size and the
 * stored radii.
 */
package com.elravo.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view with rounded corners, each with its own radius. */
public class RoundImageView extends AppCompatImageView {
    /**
     * Path.addRoundRect reads x,y pairs from top left clockwise; setRids(10,0,0,10) gives
     * {10,10,0,0,0,0,10,10}, and all zero, the default, gives square corners.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radii in px: top left, top right, bottom right, bottom left. */
    public void setRids(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One path is reset and rebuilt on each draw, so it follows size changes; clipping before
        // super.onDraw cuts the image itself.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

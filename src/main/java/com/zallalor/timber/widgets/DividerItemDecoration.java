/*
 * Decorates a RecyclerView by reserving space under each row and painting a divider drawable into
 * that space. getItemOffsets makes the gap exactly as tall as the drawable's intrinsic height.
 * onDraw runs before the rows are drawn and fills that gap under every visible child, across the
 * list's width inside its padding.
 */
package com.zallalor.timber.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable below each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds start at the child's bottom edge, which is where the bottom offset from
            // getItemOffsets leaves room.
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}

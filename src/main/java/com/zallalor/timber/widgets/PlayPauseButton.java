/*
 * A custom view that paints a play or pause glyph in its paint colour, sized to half the shorter
 * side of the view. The played flag picks the shape, and every setter repaints. startAnimation
 * runs a 200 ms animator that moves scale from 0.5 to 1 and repaints on each frame, so the glyph
 * grows back to full size. It leaves played unchanged.
 */
package com.zallalor.timber.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws pause bars while played and a play triangle otherwise; startAnimation grows the new shape
 * in.
 */
public class PlayPauseButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean played;
    /**
     * Multiplier on the glyph size; it is 1 except while startAnimation runs.
     */
    private float scale = 1f;

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
        invalidate();
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In a 200 by 100 view at full scale, size is 50, so the glyph fits a 50 pixel square
        // around the centre.
        float size = Math.min(getWidth(), getHeight()) * 0.5f * scale;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (played) {
            // Each bar is a third of size wide, with a gap of a third of size between them. For
            // size 60 the bars span -30..-10 and 10..30 from the centre.
            canvas.drawRect(cx - size / 2, cy - size / 2, cx - size / 6, cy + size / 2, paint);
            canvas.drawRect(cx + size / 6, cy - size / 2, cx + size / 2, cy + size / 2, paint);
        } else {
            // A new path is built on every draw. The triangle points right, with its apex at the
            // middle of the square's right edge.
            Path path = new Path();
            path.moveTo(cx - size / 2, cy - size / 2);
            path.lineTo(cx + size / 2, cy);
            path.lineTo(cx - size / 2, cy + size / 2);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}

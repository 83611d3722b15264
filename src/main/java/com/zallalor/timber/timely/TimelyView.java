/*
 * Draws a single digit centred in the view and cross-fades from one digit to another. animate
 * checks both digits, stores them, and returns an animator that the caller must start. That
 * animator calls setProgress by reflection as the value goes from 0 to 1, and each call repaints.
 * onDraw paints the old digit with alpha falling as progress rises, and the new digit with alpha
 * rising.
 */
package com.zallalor.timber.timely;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.security.InvalidParameterException;

/**
 * Shows one digit; animate moves it from one digit to another, the old one fading out as the new
 * one fades in.
 */
public class TimelyView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int from = 0;
    private int to = 0;
    /**
     * Starts at 1, so before any animation only the to digit shows and from is fully transparent.
     */
    private float progress = 1f;

    public TimelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ObjectAnimator animate(int before, int after) {
        if (before < 0 || before > 9 || after < 0 || after > 9) {
            throw new InvalidParameterException("A digit is 0 to 9: " + before + ", " + after);
        }
        from = before;
        to = after;
        return ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getHeight() * 0.8f);
        float baseline = getHeight() * 0.8f;
        // At progress 0.25, for example, the old digit gets alpha 191 (255 × 0.75, truncated) and
        // the new one 63.
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawText(String.valueOf(from), getWidth() / 2f, baseline, paint);
        paint.setAlpha((int) (255 * progress));
        canvas.drawText(String.valueOf(to), getWidth() / 2f, baseline, paint);
    }
}

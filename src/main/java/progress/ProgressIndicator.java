/*
 * Draws a 270-degree stroked arc centred in its bounds and spins it with a ValueAnimator. Each
 * frame, the update listener stores the animated angle in rotation and invalidates, and draw uses
 * that angle as the arc's start. Width and radius are given in dp and turned into pixels with the
 * display density when they are set; the arc only turns between start and stop.
 */
package progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A spinning arc, shown in place of an image while it loads.
 */
public class ProgressIndicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Goes from 0 to 360 degrees, one full turn per cycle, repeated without end.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private final float density;
    private float centerRadius;
    private float rotation;

    public ProgressIndicator(Context context) {
        // Read once here, so setStrokeWidth and setCenterRadius scale by the density of the
        // context's display.
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // invalidateSelf asks the drawable's callback, usually the host view, to redraw,
                // which calls draw with the new start angle.
                rotation = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** The arc's width, in dp. */
    public void setStrokeWidth(float width) {
        // Example: 4 dp at density 2.0 gives an 8 px stroke.
        paint.setStrokeWidth(width * density);
        invalidateSelf();
    }

    /** The arc's radius, in dp. */
    public void setCenterRadius(float radius) {
        // Example: 20 dp at density 1.5 gives a 30 px radius and a 60 px square oval.
        centerRadius = radius * density;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // The oval is a square of side 2 × centerRadius around the exact centre; until
        // setCenterRadius is called the radius is 0 and the oval has no size. The missing 90
        // degrees leave the gap that shows the turning.
        canvas.drawArc(new RectF(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius), rotation, 270f, false, paint);
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // cancel stops the updates and leaves rotation at its last angle, so a stopped arc stays
        // where it was.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the arc covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Stand-in for PageIndicatorView (com.rd, an AAR, not usable on a Maven class path): draws one dot
 * per page with the selected one filled, follows the pages of its ViewPager, and reports a tap on
 * a dot to its click listener. The animation settings are kept but not animated.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.lorrerel.common.ClickSupport;
import io.lorrerel.common.PageIndicatorConstants;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClickSupport.ClickEvents.ItemClickListener clickListener;
    private PageIndicatorConstants.PageIndicatorAnimationType animationType;
    private boolean interactiveAnimation;
    private int count;
    private int selected;
    private int radius = 6;
    private int padding = 8;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public void setViewPager(ViewPager pager) {
        // Only the selected page is followed here, and unlike the library the dot count is not
        // read from the pager's adapter, so it stays whatever setCount gave.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    public void setAnimationType(PageIndicatorConstants.PageIndicatorAnimationType type) {
        this.animationType = type;
    }

    /** The gap between dots, in dp. */
    public void setPadding(int dp) {
        padding = dp;
        requestLayout();
    }

    /** The dot radius, in dp. */
    public void setRadius(int dp) {
        radius = dp;
        requestLayout();
    }

    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setClickListener(ClickSupport.ClickEvents.ItemClickListener listener) {
        this.clickListener = listener;
    }

    private int px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * px(2 * radius) + Math.max(0, count - 1) * px(padding);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(px(2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selected ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(px(radius) + i * px(2 * radius + padding), px(radius), px(radius), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null && count > 0) {
            int position = (int) (event.getX() / px(2 * radius + padding));
            clickListener.onItemClick(Math.min(count - 1, Math.max(0, position)));
        }
        return true;
    }
}

// Stand-in for BannerViewPager (not served here): a ViewPager2 of the adapter's pages that turns
// to the next page (wrapping round) every 3 seconds while looping, with a row of dots at the
// bottom, inside the indicator margins, marking the current page.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private final ViewPager2 pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int[] indicatorMargin = new int[4];
    private BaseBannerAdapter<T> adapter;
    private boolean looping;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // After the last page this scrolls backward to the first page, whereas the
                // library's banner loops on forward without end.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        invalidate();
        return this;
    }

    public void create(List<? extends T> data) {
        adapter.setData(data);
        pager.setAdapter(adapter);
        startLoop();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        removeCallbacks(turnPage);
        looping = true;
        postDelayed(turnPage, INTERVAL_MS);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            startLoop();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) {
            return;
        }
        float radius = 3 * density;
        float gap = 8 * density;
        float start = indicatorMargin[0] + (getWidth() - indicatorMargin[0] - indicatorMargin[2] - (count - 1) * gap) / 2f;
        float y = getHeight() - indicatorMargin[3] - gap;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(start + i * gap, y, radius, dotPaint);
        }
    }
}

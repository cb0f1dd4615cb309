// Stand-in for WheelPicker (not served here): a wheel of the data's items, five in view, the
// current one in the middle between two lines; dragging turns it item by item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads none of the wheel's XML attributes and draws fixed sizes (40dp rows, 16sp text) and
 * colours on a flat wheel that never wraps around. A release snaps to the nearest item with no
 * fling or scroll animation. It moves only the current position, and no item-selected listener can
 * be set, unlike the library's WheelPicker.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private int currentItemPosition;
    private float downY;
    private float dragOffset;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(density);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        setSelectedItemPosition(Math.min(selectedItemPosition, Math.max(this.data.size() - 1, 0)));
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = clamp(position);
        currentItemPosition = selectedItemPosition;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentItemPosition = clamp(currentItemPosition - Math.round(dragOffset / itemHeight));
                dragOffset = 0;
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - currentItemPosition) * itemHeight + dragOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 1) {
                continue;
            }
            paint.setColor(distance < 0.5f ? 0xFF222222 : 0xFF999999);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}

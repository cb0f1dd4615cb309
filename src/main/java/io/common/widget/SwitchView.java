package io.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.common.R;

/**
 * An on/off switch. A tap asks the state listener for the other state and leaves the switch as it
 * is (the listener sets it once the change is done); with no state listener a tap flips it. Either
 * way click listeners then run.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void onStateChanged(SwitchView view, boolean open);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor;
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        opened = a.getBoolean(R.styleable.SwitchView_switch_opened, false);
        onColor = a.getColor(R.styleable.SwitchView_switch_onColor, Color.parseColor("#4CD964"));
        offColor = a.getColor(R.styleable.SwitchView_switch_offColor, Color.parseColor("#E5E5E5"));
        a.recycle();
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public boolean isChecked() {
        return opened;
    }

    public void setChecked(boolean checked) {
        setOpened(checked);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onStateChanged(this, !opened);
        } else {
            setOpened(!opened);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec), resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? onColor : offColor);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float radius = h / 2 - h / 16;
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}

// Stand-in for MagicIndicator's line indicator (not served here): a rounded line under the
// current title that slides to the next one as the pager scrolls; in MODE_WRAP_CONTENT it spans
// the title's text, in MODE_MATCH_EDGE the whole title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Collections;
import java.util.List;

/**
 * Draws a rounded bar along its bottom edge, moving between the current and next title's bounds by
 * the scroll offset. Only the match-edge and wrap-content modes exist here; MagicIndicator's line
 * also offers an exact-width mode, interpolators, offsets and a colour list, none of which this
 * stub has.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private List<PositionData> positions = Collections.emptyList();
    private int mode = MODE_MATCH_EDGE;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        paint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT ? accent.data : 0xFF3F51B5);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        boolean wrap = mode == MODE_WRAP_CONTENT;
        float left = (wrap ? current.mContentLeft : current.mLeft)
                + ((wrap ? next.mContentLeft : next.mLeft) - (wrap ? current.mContentLeft : current.mLeft)) * offset;
        float right = (wrap ? current.mContentRight : current.mRight)
                + ((wrap ? next.mContentRight : next.mRight) - (wrap ? current.mContentRight : current.mRight)) * offset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}

package com.dorravel.tumi.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Title shown bold only while selected; during a swipe its text color is blended between the selected and
 * normal colors by the swipe fraction.
 */
public final class ColorTransitionBoldPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionBoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        this.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving and entering pass the two colors in opposite order, so the outgoing and incoming
        // titles change color as mirror images.
        this.setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, this.mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.setTextColor(ArgbEvaluatorHolder.eval(enterPercent, this.mNormalColor, mSelectedColor));
    }
}

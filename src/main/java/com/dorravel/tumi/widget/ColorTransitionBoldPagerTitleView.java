package com.dorravel.tumi.widget;

import android.content.Context;

import k.b.a.a.f.a_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Title shown bold only while selected; during a swipe its text color is blended between the g and
 * f colors by the swipe fraction.
 */
public final class ColorTransitionBoldPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionBoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void c(int index, int totalCount) {
        this.getPaint().setFakeBoldText(true);
    }

    @Override
    public void a(int index, int totalCount) {
        this.getPaint().setFakeBoldText(false);
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving and entering pass the two colors in opposite order, so the outgoing and incoming
        // titles change color as mirror images.
        this.setTextColor(a_2.a(leavePercent, g, this.f));
    }

    @Override
    public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.setTextColor(a_2.a(enterPercent, this.f, g));
    }
}

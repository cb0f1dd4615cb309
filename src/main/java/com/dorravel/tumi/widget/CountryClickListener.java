/*
 * Adapts a Kotlin one-argument function into a click listener, casting each clicked view to
 * TextView, so it must be attached only to TextViews.
 */
package com.dorravel.tumi.widget;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class CountryClickListener implements View.OnClickListener {
    public final Function1 action;

    public CountryClickListener(Function1 click) {
        this.action = click;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke((TextView) view);
    }
}

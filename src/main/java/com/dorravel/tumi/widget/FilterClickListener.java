/*
 * Wraps a Kotlin function as a click listener that receives the clicked view cast to TextView, so
 * attaching it to any other view fails on click.
 */
package com.dorravel.tumi.widget;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class FilterClickListener implements View.OnClickListener {
    public final Function1 action;

    public FilterClickListener(Function1 click) {
        this.action = click;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke((TextView) view);
    }
}

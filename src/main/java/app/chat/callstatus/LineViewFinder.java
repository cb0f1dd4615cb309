/*
 * Deferred lookup of the view with id line, which TempMessageProvider.ViewHolder wraps in a Lazy
 * so it runs on first access.
 */
package app.chat.callstatus;

import android.view.View;

import com.dorravel.tumi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LineViewFinder extends Lambda<View> implements Function0<View> {
    public final View itemView;

    public LineViewFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public final View invoke() {
        return this.itemView.findViewById(R.id.line);
    }
}

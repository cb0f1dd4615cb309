/*
 * Deferred lookup of the Space with id space, wrapped by TempMessageProvider.ViewHolder in a Lazy
 * and first read when hide or show toggles it.
 */
package app.chat.callstatus;

import android.view.View;
import android.widget.Space;

import com.dorravel.tumi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpaceViewFinder extends Lambda<Space> implements Function0<Space> {
    public final View itemView;

    public SpaceViewFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public final Space invoke() {
        return (Space) this.itemView.findViewById(R.id.space);
    }
}

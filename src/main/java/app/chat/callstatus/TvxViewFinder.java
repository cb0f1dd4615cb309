/*
 * Deferred lookup of the tvx text view for GiftProvider.ViewHolder, run by its Lazy the first time
 * bindView sets that text's color.
 */
package app.chat.callstatus;

import android.view.View;
import android.widget.TextView;

import com.dorravel.tumi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvxViewFinder extends Lambda<TextView> implements Function0<TextView> {
    public final View itemView;

    public TvxViewFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.itemView.findViewById(R.id.tvx);
    }
}

/*
 * Renders TipsMessage chat content as text, and the annotation ties this provider to that content
 * type. bindView gets the view, reuses or attaches a ViewHolder through the view tag, and fills
 * that holder's text from the message.
 */
package app.chat.callstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravel.tumi.R;
import com.dorravel.tumi.chat.content.TipsMessage;

import io.message.chat.db.model.Message;
import io.rong.imlib.model.MessageContent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import lib.chat.kit.provider.MessageProvider;
import lib.chat.kit.provider.MessageProviderTag;

@MessageProviderTag(messageContent = TipsMessage.class)
public final class TipMessageProvider extends MessageProvider {

    public static final class ViewHolder {

        /**
         * Looks up tip_view once, on the first getTextView call, and caches the result.
         */
        public final Lazy textView$delegate;

        public ViewHolder(final View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            int id = R.id.tip_view;
            this.textView$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(id));
        }

        public final TextView getTextView() {
            Object value = this.textView$delegate.getValue();
            // Throws if the layout has no tip_view.
            Intrinsics.checkNotNullExpressionValue(value, "<get-textView>(...)");
            return (TextView) value;
        }
    }

    @Override
    public void bindView(ViewGroup parent, Message message) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TipsMessage tipsMessage = null;
        // A null message, or content of another type, leaves tipsMessage null; the text is then
        // set to null, clearing any old text.
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof TipsMessage) {
            tipsMessage = (TipsMessage) content;
        }
        View view = createView(parent);
        Object tag = view.getTag();
        // The holder is kept in the view tag so that binding the same view again skips the lookup.
        ViewHolder example = tag instanceof ViewHolder ? (ViewHolder) tag : null;
        if (example == null) {
            example = new ViewHolder(view);
            view.setTag(example);
        }
        example.getTextView().setText(tipsMessage == null ? null : tipsMessage.content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_tip_message;
    }
}

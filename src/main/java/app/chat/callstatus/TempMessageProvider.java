/*
 * Renders a TempMessage, which carries an original text and a content text. bindView reuses or
 * creates a ViewHolder in the view's tag and colors the bubble by direction. It then takes one of
 * two layouts: the original text above the content in the translate view, or the translate, space
 * and line views hidden with the content shown alone. Nothing is bound when the message content is
 * not a TempMessage, so a reused view keeps its previous state.
 */
package app.chat.callstatus;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.dorravel.tumi.R;
import com.dorravel.tumi.chat.content.TempMessage;

import lib.common.ext.ViewVisibility;

import lib.chat.kit.provider.MessageProvider;
import lib.chat.kit.provider.MessageProviderTag;

import io.message.chat.db.model.Message;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.MessageContent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@MessageProviderTag(messageContent = TempMessage.class)
public final class TempMessageProvider extends MessageProvider {

    /**
     * Holds lazy handles to the four child views; hide and show switch the translate text, space
     * and line together so they change visibility as one group.
     */
    public static final class ViewHolder {

        public final Lazy textView;
        public final Lazy translate;
        public final Lazy space;
        public final Lazy line;

        public ViewHolder(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.textView = LazyKt.lazy(new TextViewFinder(view));
            this.translate = LazyKt.lazy(new TranslateViewFinder(view));
            this.space = LazyKt.lazy(new SpaceViewFinder(view));
            this.line = LazyKt.lazy(new LineViewFinder(view));
        }

        public final View getLine() {
            Object value = this.line.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-line>(...)");
            return (View) value;
        }

        public final Space getSpace() {
            Object value = this.space.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-space>(...)");
            return (Space) value;
        }

        public final TextView getTextView() {
            Object value = this.textView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-textView>(...)");
            return (TextView) value;
        }

        public final TextView getTranslate() {
            Object value = this.translate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-translate>(...)");
            return (TextView) value;
        }

        public final void hide() {
            ViewVisibility.gone(getTranslate());
            ViewVisibility.gone(getSpace());
            ViewVisibility.gone(getLine());
        }

        public final void show() {
            ViewVisibility.visible(getTranslate());
            ViewVisibility.visible(getSpace());
            ViewVisibility.visible(getLine());
        }
    }

    @Override
    public void bindView(ViewGroup viewGroup, Message message) {
        TempMessage tempMessage;
        ViewHolder viewHolder;
        TextView translateView;
        CharSequence charSequence;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Used as a flag: 1 means the content stands in for a missing or blank original text in
        // the first setText.
        int useContent = 0;
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof TempMessage) {
            tempMessage = (TempMessage) content;
        } else {
            tempMessage = null;
        }
        View view = createView(viewGroup);
        Object tag = view.getTag();
        if (tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = null;
        }
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        if (tempMessage != null) {
            // Sent messages keep -1, opaque white, for the translate text; received ones switch to
            // the same parsed hex color as the main text.
            int translateColor = -1;
            // message is non-null here because tempMessage was taken from its content.
            if (message.getMessageDirection() == MessageDirection.SEND) {
                view.setBackgroundResource(R.drawable.message_send_icon);
                viewHolder.getTextView().setTextColor(-1);
                translateView = viewHolder.getTranslate();
            } else {
                view.setBackgroundResource(R.drawable.message_recived_icon);
                viewHolder.getTextView().setTextColor(Color.parseColor("#22345E"));
                translateColor = Color.parseColor("#22345E");
                translateView = viewHolder.getTranslate();
            }
            translateView.setTextColor(translateColor);
            TextView textView = viewHolder.getTextView();
            // Fall back to the content when there is no usable original text.
            if (tempMessage.originalText == null) {
                useContent = 1;
            } else {
                CharSequence originalText = tempMessage.originalText;
                if (StringsKt.isBlank(originalText)) {
                    useContent = 1;
                }
            }
            textView.setText(useContent != 0 ? tempMessage.content : tempMessage.originalText);
            charSequence = tempMessage.originalText;
            // Worked cases: an original that is null, "" or equal to the content shows the content
            // alone. An original "Hola" with content "Hello" shows "Hola" in the main text and
            // "Hello" in the translate view. Length, not blankness, is tested here, so an original
            // of " " takes the second branch.
            if (charSequence == null || charSequence.length() == 0
                    || Intrinsics.areEqual(tempMessage.originalText, tempMessage.content)) {
                viewHolder.hide();
                viewHolder.getTextView().setText(tempMessage.content);
                // Clearing the translate text keeps a reused view from holding an earlier
                // message's text while hidden.
                viewHolder.getTranslate().setText("");
            } else {
                viewHolder.show();
                viewHolder.getTranslate().setText(tempMessage.content);
                viewHolder.getTextView().setText(tempMessage.originalText);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Shares the text message layout with TextMessageProvider, so both rely on the same
        // text_content, translate, space and line ids.
        return R.layout.provider_text_message;
    }
}

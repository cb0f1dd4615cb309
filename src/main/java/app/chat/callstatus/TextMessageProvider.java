/*
 * Renders plain text messages, optionally with a linked user name and a translation taken from a
 * JSON extra. bindView reuses or creates a ViewHolder on the view's tag, colors the bubble by
 * direction and sets the message text. When the extra is non-empty and parses to a MessageExtra,
 * bindView may replace a user-name placeholder with a spanned name and reveal the translation
 * views. For a text message, every path that does not show a translation ends in hideViews, so
 * translate, space and line are hidden together.
 */
package app.chat.callstatus;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.dorravel.tumi.R;

import io.message.chat.db.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.chat.kit.model.MessageExtra;
import lib.chat.kit.provider.MessageProvider;
import lib.chat.kit.provider.MessageProviderTag;
import lib.common.util.GsonUtils;
import lib.common.ext.ViewVisibility;
import app.data.converter.json.JsonHelper;

@MessageProviderTag(messageContent = TextMessage.class)
public class TextMessageProvider extends MessageProvider {

    /**
     * Looks up its four child views lazily through the captured ids; each getter throws
     * NullPointerException when the layout lacks that id.
     */
    public static final class ViewHolder {

        public final Lazy line$delegate;
        public final Lazy space$delegate;
        public final Lazy textView$delegate;

        public final Lazy translate$delegate;

        public ViewHolder(final View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            int id = R.id.text_content;
            this.textView$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(id));
            int id2 = R.id.translate;
            this.translate$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(id2));
            int id3 = R.id.space;
            this.space$delegate = LazyKt.lazy(() -> (Space) itemView.findViewById(id3));
            int id4 = R.id.line;
            this.line$delegate = LazyKt.lazy(() -> itemView.findViewById(id4));
        }

        public final View getLine() {
            Object value = this.line$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-line>(...)");
            return (View) value;
        }

        public final Space getSpace() {
            Object value = this.space$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-space>(...)");
            return (Space) value;
        }

        public final TextView getTextView() {
            Object value = this.textView$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-textView>(...)");
            return (TextView) value;
        }

        public final TextView getTranslate() {
            Object value = this.translate$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-translate>(...)");
            return (TextView) value;
        }

        public final void hideViews() {
            ViewVisibility.gone(getTranslate());
            ViewVisibility.gone(getSpace());
            ViewVisibility.gone(getLine());
        }

        public final void showViews() {
            ViewVisibility.visible(getTranslate());
            ViewVisibility.visible(getSpace());
            ViewVisibility.visible(getLine());
        }
    }

    @Override
    public void bindView(final ViewGroup parent, Message message) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextMessage textMessage = null;
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof TextMessage) {
            textMessage = (TextMessage) content;
        }
        View view = createView(parent);
        Object tag = view.getTag();
        // A view already bound once carries its holder in the tag, so the child lookups are not
        // repeated.
        ViewHolder example = tag instanceof ViewHolder ? (ViewHolder) tag : null;
        if (example == null) {
            example = new ViewHolder(view);
            view.setTag(example);
        }

        if (textMessage != null) {
            // message is non-null here, since textMessage came from its content.
            if (message.getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
                view.setBackgroundResource(R.drawable.message_send_icon);
                // -1 is opaque white as an ARGB int, used for both texts on sent messages.
                example.getTextView().setTextColor(-1);
                example.getTranslate().setTextColor(-1);
            } else {
                view.setBackgroundResource(R.drawable.message_recived_icon);
                example.getTextView().setTextColor(Color.parseColor("#22345E"));
                example.getTranslate().setTextColor(Color.parseColor("#22345E"));
            }
            // The plain text is set first so it remains when there is no extra, the extra does not
            // parse, or no placeholder applies.
            example.getTextView().setText(textMessage.getContent());
            if (!TextUtils.isEmpty(textMessage.getExtra())) {
                String extra = textMessage.getExtra();
                Intrinsics.checkNotNullExpressionValue(extra, "content.extra");
                Object parsed = null;
                try {
                    // Parse failures are swallowed, so malformed JSON lands in the messageExtra ==
                    // null branch below.
                    parsed = JsonHelper.fromJson(extra, new MessageExtraToken().getType());
                } catch (Exception ignored) {
                }
                MessageExtra messageExtra = (MessageExtra) parsed;
                if (messageExtra == null) {
                    example.hideViews();
                    return;
                }
                // Extras of type "4" turn the user name placeholder into a profile link
                if (Intrinsics.areEqual(messageExtra.type, "4") && GsonUtils.isNotEmpty(messageExtra.userId) && GsonUtils.isNotEmpty(messageExtra.userName)) {
                    String messageContent = textMessage.getContent();
                    if (!(messageContent == null || messageContent.length() == 0)) {
                        Intrinsics.checkNotNullExpressionValue(messageContent, "messageContent");
                        // The placeholder is the literal text [#${userName}], since Java strings
                        // do no interpolation; the search is case-sensitive from index 0 and finds
                        // the first occurrence.
                        int tagIndex = StringsKt.indexOf(messageContent, "[#${userName}]", 0, false);
                        if (tagIndex >= 0) {
                            String displayName = messageExtra.userName == null ? null : GsonUtils.toDisplayName(messageExtra.userName);
                            if (displayName == null) {
                                // A null display name becomes "", which gives a zero-length span
                                // at tagIndex.
                                displayName = "";
                            }
                            // replace swaps every occurrence, but only the first one, at tagIndex,
                            // gets the span. Example: "Hi [#${userName}]!" with display name "Ann"
                            // gives "Hi Ann!", tagIndex 3 and a span from 3 to 6.
                            String replaced = StringsKt.replace(messageContent, "[#${userName}]", displayName, false);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replaced);
                            int nameLength = displayName.length();
                            spannableStringBuilder.setSpan(new UserLinkSpan(messageExtra), tagIndex, nameLength + tagIndex, 18);
                            // LinkMovementMethod routes taps on the text to clickable spans;
                            // without it, spans in the text receive no clicks.
                            example.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
                            example.getTextView().setText(spannableStringBuilder);
                        }
                    }
                }
                // Show the translation only when it is present and differs from the original text
                String translate = messageExtra.translate;
                if (!(translate == null || StringsKt.isBlank(translate)) && !Intrinsics.areEqual(messageExtra.translate, textMessage.getContent())) {
                    example.getTranslate().setText(messageExtra.translate);
                    example.showViews();
                    return;
                }
                // Reached when the translation is blank or equals the message text; clearing it
                // keeps a reused view from holding an earlier translation.
                example.getTranslate().setText("");
            }
            // Also reached directly when the extra is empty.
            example.hideViews();
        }
    }

    @Override
    public int getLayoutId() {
        // Same layout as TempMessageProvider, which relies on the same text_content, translate,
        // space and line ids.
        return R.layout.provider_text_message;
    }
}

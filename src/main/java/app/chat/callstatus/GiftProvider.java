/*
 * Renders a gift chat message. bindView takes a view from createView and reuses or attaches a
 * ViewHolder stored in the view's tag. It then colors the bubble by message direction, writes the
 * message's extra field into the tv_num text, and loads a thumbnail from a Gift parsed out of the
 * message's content field. The ViewHolder looks up its three child views lazily through the finder
 * classes, so each findViewById runs at most once per view.
 */
package app.chat.callstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravel.tumi.R;
import com.dorravel.tumi.chat.content.GiftMessage;

import app.model.Gift;

import lib.base.ext.ImageLoader2;
import lib.common.util.Logger;
import app.data.converter.json.JsonHelper;

import lib.chat.kit.provider.MessageProvider;
import lib.chat.kit.provider.MessageProviderTag;

import io.message.chat.db.model.Message;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.MessageContent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

@MessageProviderTag(messageContent = GiftMessage.class)
public final class GiftProvider extends MessageProvider {

    /**
     * Caches the image, tv_num and tvx views of one inflated gift layout; each getter throws
     * NullPointerException when the layout lacks that id.
     */
    public static final class ViewHolder {

        public final Lazy image;
        public final Lazy num;
        public final Lazy tvx;

        public ViewHolder(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.num = LazyKt.lazy(new NumViewFinder(itemView));
            this.tvx = LazyKt.lazy(new TvxViewFinder(itemView));
            this.image = LazyKt.lazy(new ImageViewFinder(itemView));
        }

        public final ImageView getImage() {
            Object value = this.image.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-image>(...)");
            return (ImageView) value;
        }

        public final TextView getNum() {
            Object value = this.num.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-num>(...)");
            return (TextView) value;
        }

        public final TextView getTvx() {
            Object value = this.tvx.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-tvx>(...)");
            return (TextView) value;
        }
    }

    @Override
    public void bindView(ViewGroup viewGroup, Message message) {
        GiftMessage giftMessage;
        Object obj;
        ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Gift gift = null;
        // A null message or a non-gift content leaves giftMessage null, but the view is still
        // styled and the image is still handed to the loader with a null URL.
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof GiftMessage) {
            giftMessage = (GiftMessage) content;
        } else {
            giftMessage = null;
        }
        View view = createView(viewGroup);
        Object tag = view.getTag();
        if (tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = null;
        }
        // Storing the holder in the tag lets a reused view skip the child lookups on later binds.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        if ((message == null ? null : message.getMessageDirection()) == MessageDirection.SEND) {
            view.setBackgroundResource(R.drawable.message_send_icon);
            // -1 is the ARGB int for opaque white.
            viewHolder.getNum().setTextColor(-1);
            viewHolder.getTvx().setTextColor(-1);
        } else {
            viewHolder.getNum().setTextColor(Logger.getColor(R.color.colorAccent));
            viewHolder.getTvx().setTextColor(Logger.getColor(R.color.colorAccent));
            view.setBackgroundResource(R.drawable.message_recived_icon);
        }
        // The tv_num text is the message's extra field as is, with no parsing.
        viewHolder.getNum().setText(giftMessage == null ? null : giftMessage.extra);
        if (giftMessage == null) {
            obj = null;
        } else {
            obj = giftMessage.content;
        }
        if (obj != null) {
            Object parsed = null;
            try {
                // The target type comes from GiftTypeToken, whose generic argument is Gift.
                parsed = JsonHelper.fromJson((String) obj, new GiftTypeToken().getType());
            } catch (Exception ignored) {
                // A malformed gift payload leaves the image empty.
            }
            gift = (Gift) parsed;
        }
        // The URL is null when there was no payload or it did not parse, yet the image view is
        // still passed to the loader.
        ImageLoader2.load(viewHolder.getImage(), gift == null ? null : gift.getThumbnailUrl());
    }

    @Override
    public int getLayoutId() {
        // Layout id that ProviderRegistry.getLayoutId reads from a registered prototype.
        return R.layout.provider_gift;
    }
}

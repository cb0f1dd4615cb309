/*
 * Binds each EmojiItem to an emoji view in a list cell and reports taps to the click function
 * given at construction.
 */
package app.chat.emoji;

import android.view.View;

import com.dorravel.tumi.R;

import app.databinding.EmojiBinding;

import base.adapter.BindingAdapter;

import emoji.items.EmojiItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmojiAdapter extends BindingAdapter<EmojiItem, EmojiBinding> {
    /**
     * Receives the tapped EmojiItem; its Unit result is ignored.
     */
    public final Function1<EmojiItem, Unit> clickListener;

    public EmojiAdapter(List<EmojiItem> list, Function1<? super EmojiItem, Unit> click) {
        super(R.layout.adapter_emotion, list);
        this.clickListener = (Function1<EmojiItem, Unit>) click;
    }

    @Override
    public void convert(com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<EmojiBinding> holder, EmojiItem item) {
        EmojiBinding binding = holder.getDataBinding();
        if (binding != null) {
            // Labels the emoji view for accessibility with the emoji's text.
            binding.emojiView.setContentDescription(item.getText());
            binding.emojiView.setEmoji(item);
            // A new listener is set on every bind, so a recycled cell reports the item it now
            // shows.
            binding.getRoot().setOnClickListener(view -> onEmojiClick(this, item, view));
        }
    }

    /**
     * Static bridge from the cell's click listener to clickListener; only the item is passed on,
     * not the view.
     */
    public static final void onEmojiClick(EmojiAdapter emojiAdapter, EmojiItem item, View view) {
        Intrinsics.checkNotNullParameter(emojiAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        emojiAdapter.clickListener.invoke(item);
    }
}

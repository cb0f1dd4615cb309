package app.chat.emoji;

import android.view.View;

import com.dorravel.tumi.R;

import app.databinding.EmojiBinding;

import base.adapter.BindingAdapter;

import e.i.g.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Grid adapter for emoji items. Each tap passes the bound item to the listener given at
 * construction.
 */
public final class EmojiAdapter extends BindingAdapter<a_2, EmojiBinding> {
    public final Function1<a_2, Unit> clickListener;

    public EmojiAdapter(List<a_2> list, Function1<? super a_2, Unit> click) {
        super(R.layout.adapter_emotion, list);
        this.clickListener = (Function1<a_2, Unit>) click;
    }

    @Override
    public void convert(e.g.a.c.a.p.a_2<EmojiBinding> holder, a_2 item) {
        EmojiBinding binding = holder.a();
        if (binding != null) {
            // Labels the emoji view for accessibility from item.c().
            binding.emojiView.setContentDescription(item.c());
            binding.emojiView.setEmoji(item);
            // The listener is reattached on every bind, so a recycled row always reports its
            // current item.
            binding.getRoot().setOnClickListener(view -> onEmojiClick(this, item, view));
        }
    }

    public static final void onEmojiClick(EmojiAdapter emojiAdapter, a_2 item, View view) {
        Intrinsics.checkNotNullParameter(emojiAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        emojiAdapter.clickListener.invoke(item);
    }
}

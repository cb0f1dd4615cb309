/*
 * Shows gifts as rows of pages, where each outer item is a list of gifts bound into a nested
 * RecyclerView with its own GiftItemAdapter. A tap on any inner gift goes through onGiftClick to
 * the shared clickListener. That field is read at tap time, so setClickListener takes effect
 * whether it is called before or after binding. The selectable flag is copied into every inner
 * item's checked binding.
 */
package app.chat.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.R;

import app.databinding.RecyclerListBinding;
import app.databinding.AdapterGiftItemBinding;
import app.model.Gift;

import base.adapter.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class GiftAdapter extends BindingAdapter<List<Gift>, RecyclerListBinding> {
    public Function1<? super Gift, Unit> clickListener;
    /**
     * Fixed at construction; every gift cell receives this same value as its checked state.
     */
    public final boolean selectable;

    public final class GiftItemAdapter extends BindingAdapter<Gift, AdapterGiftItemBinding> {
        public GiftItemAdapter(List<Gift> list) {
            super(R.layout.adapter_gift_item, list);
        }

        @Override
        public void convert(com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<AdapterGiftItemBinding> holder, Gift item) {
            AdapterGiftItemBinding binding = holder.getDataBinding();
            if (binding != null) {
                binding.setItem(item);
            }
            AdapterGiftItemBinding binding2 = holder.getDataBinding();
            if (binding2 != null) {
                binding2.setChecked(GiftAdapter.selectableOf(GiftAdapter.this));
            }
        }
    }

    // Default-argument constructor: bit 2 of the mask means selectable was omitted.
    public GiftAdapter(List list, boolean selectable, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives selectable false whatever was passed, while mask 0 keeps the
        // passed value.
        this(list, (mask & 2) != 0 ? false : selectable);
    }

    public GiftAdapter(List<List<Gift>> list, boolean selectable) {
        super(R.layout.adapter_gift, list);
        this.selectable = selectable;
    }

    public static final Function1<? super Gift, Unit> clickListenerOf(GiftAdapter giftAdapter) {
        return giftAdapter.clickListener;
    }

    public static final boolean selectableOf(GiftAdapter giftAdapter) {
        return giftAdapter.selectable;
    }

    @Override
    public void convert(com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<RecyclerListBinding> holder, List<Gift> item) {
        // A missing binding or RecyclerView skips the row without error.
        RecyclerListBinding binding = holder.getDataBinding();
        RecyclerView view;
        if (binding == null) {
            view = null;
        } else {
            view = binding.recyclerView;
        }
        if (view != null) {
            // A fresh inner adapter is built on every bind, replacing any adapter a recycled row
            // held.
            GiftItemAdapter itemAdapter = new GiftItemAdapter(item);
            // The position and view are dropped; only the gift reaches the listener.
            itemAdapter.setOnItemClick((Function3<Gift, Integer, View, Unit>) (gift, position, itemView) -> {
                onGiftClick(this, gift, position, itemView);
                return Unit.INSTANCE;
            });
            view.setAdapter(itemAdapter);
        }
    }

    public final void setClickListener(Function1<? super Gift, Unit> click) {
        this.clickListener = click;
    }

    public static final void onGiftClick(GiftAdapter giftAdapter, Gift gift, int position, View view) {
        Function1<? super Gift, Unit> click = clickListenerOf(giftAdapter);
        // With no listener set, a tap does nothing.
        if (click != null) {
            click.invoke(gift);
        }
    }
}

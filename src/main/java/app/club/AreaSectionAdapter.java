/*
 * Shows a sectioned list of areas in which headers carry a letter label and items show a title, an
 * optional code and a flag. Headers and items are both ListSection entries in one data list, and
 * the base adapter sends them to convertHeader or convert by their header flag. Each holder's data
 * binding is attached when it is created and looked up again each time data is bound.
 * findPositionByLetter turns a letter into the index of its header.
 */
package app.club;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorravel.tumi.R;

import app.databinding.ImageTextBinding;
import app.databinding.LabelBinding;
import app.model.ListSection;
import app.media.util.CountryUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AreaSectionAdapter extends BaseSectionQuickAdapter<ListSection, BaseViewHolder> {

    /**
     * When true, the subtitle is shown after a plus sign; when false, the code text view is
     * cleared.
     */
    public final boolean showPlusPrefix;

    public AreaSectionAdapter(List<ListSection> data, boolean showPlusPrefix) {
        super(R.layout.area_section_header, R.layout.adapter_area, data);
        this.showPlusPrefix = showPlusPrefix;
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // normal item (-100) and section header (-99) layouts use data binding
        switch (viewType) {
            case -100:
            case -99:
                // Attaching the binding here is what lets getBinding in convert and convertHeader
                // find it later; without it they get null and set no text.
                DataBindingUtil.bind(viewHolder.itemView);
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ListSection item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");


        // A null binding skips the text updates, but the flag image below is still set.
        ImageTextBinding binding = (ImageTextBinding) DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            TextView tv_text = binding.primaryText;
            if (tv_text != null)
                tv_text.setText(item.getTitle());
        }

        // For example, subtitle "44" shows as "+44" when the flag is on; when it is off the field
        // is set to empty, so a reused row keeps no old code.
        if (showPlusPrefix) {
            TextView code = binding != null ? binding.secondaryText : null;
            if (code != null)
                code.setText("+" + item.getSubtitle());
        } else {
            TextView code = binding != null ? binding.secondaryText : null;
            if (code != null)
                code.setText("");
        }

        // The note value chooses the flag drawable through CountryUtils, and it is set by view id
        // rather than through the binding.
        holder.setImageResource(R.id.iv_flag, CountryUtils.getFlagResId(item.getNote()));
    }

    @Override
    public void convertHeader(BaseViewHolder helper, ListSection item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        LabelBinding binding = (LabelBinding) DataBindingUtil.getBinding(helper.itemView);
        if (binding != null) {
            TextView label = binding.label;
            if (label != null)
                label.setText(item.getHeader());
        }
    }

    /**
     * Headers and items are both counted, so the result is the data index of the first header
     * equal to letter, or -1 if none matches. For example, data [A, item, item, B] with "B" gives
     * 3.
     */
    public final int findPositionByLetter(String letter) {
        Intrinsics.checkNotNullParameter(letter, "letter");
        int index = 0;
        List<ListSection> areas = this.getData();
        for (ListSection model : areas) {
            if (model.isHeader() && Intrinsics.areEqual(model.getHeader(), letter)) {
                return index;
            }
            index++;
        }
        return -1;
    }

}

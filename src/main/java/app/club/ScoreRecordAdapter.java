/*
 * A paged list of TransactionRecord rows bound through ItemBaseBinding. The base class fetches
 * pages by calling loadPage, which hands the request to ScoreTask.scoreRecord. It uses isItemSame
 * to match rows by id across updates.
 */
package app.club;

import com.dorravel.tumi.R;

import app.databinding.ItemBaseBinding;
import app.model.TransactionRecord;
import app.tasks.ScoreTask;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import ui.paging.PagingBindFragment;

public final class ScoreRecordAdapter extends PagingBindFragment<TransactionRecord, ItemBaseBinding> {

    public ScoreRecordAdapter() {
        super(true, true, 20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_score_record;
    }

    @Override
    public boolean isItemSame(TransactionRecord oldItem, TransactionRecord newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Rows are matched by id alone, so a record whose other fields change still counts as the
        // same row.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public void bindItem(BindingViewHolder holder, TransactionRecord item, ItemBaseBinding binding) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null binding leaves the row unbound and does not throw.
        if (binding != null) {
            binding.setItem(item);
        }
    }

    /**
     * No view setup beyond what the base class already does.
     */
    @Override
    public void setupViews() {
    }

    /**
     * The Continuation is passed straight on, so this returns whatever the suspend call returns,
     * which may be a suspension marker.
     */
    @Override
    public Object loadPage(int page, int pageSize, Continuation continuation) {
        // Page and size pass straight through; the record type is the default, "a".
        return ScoreTask.Companion.scoreRecord("a", page, pageSize, continuation);
    }
}

/*
 * Diff rules for TaskItem lists in which the identity check and the content check both use the
 * same equals comparison. As a result, any changed field makes DiffUtil see a different item, not
 * the same item with new contents.
 */
package app.club;

import androidx.recyclerview.widget.DiffUtil;

import app.model.TaskItem;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreItemDiffCallback extends DiffUtil.ItemCallback<TaskItem> {
    @Override
    public boolean areItemsTheSame(TaskItem item1, TaskItem item2) {
        Intrinsics.checkNotNullParameter(item1, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(item1, item2);
    }

    @Override
    public boolean areContentsTheSame(TaskItem oldItem, TaskItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

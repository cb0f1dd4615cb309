/*
 * Groups task entries into three lists, for today, this week and last week, as parsed by Gson. Any
 * list may be null, since the default constructor leaves all three null and the JSON may omit a
 * key. Equality and hashing delegate to the lists, so two records match when their lists hold
 * equal TaskItem elements in the same order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * 今日、本周、上周的任务记录
 */
public final class TaskRecord {
    @SerializedName("recordsToday")
    public final List<TaskItem> recordsToday;
    @SerializedName("thisWeek")
    public final List<TaskItem> thisWeek;
    @SerializedName("lastWeek")
    public final List<TaskItem> lastWeek;

    public TaskRecord(List<TaskItem> recordsToday, List<TaskItem> thisWeek, List<TaskItem> lastWeek) {
        this.recordsToday = recordsToday;
        this.thisWeek = thisWeek;
        this.lastWeek = lastWeek;
    }

    @SuppressWarnings("unchecked")
    public TaskRecord(List recordsToday, List thisWeek, List lastWeek, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Takes raw List types and passes them on as unchecked conversions, hence the suppression;
        // a set bit among 1, 2 and 4 replaces the today, this-week or last-week list with null.
        this((mask & 1) != 0 ? null : recordsToday, (mask & 2) != 0 ? null : thisWeek, (mask & 4) != 0 ? null : lastWeek);
    }

    public final List<TaskItem> getLastWeek() {
        return this.lastWeek;
    }

    public final List<TaskItem> getRecordsToday() {
        return this.recordsToday;
    }

    public final List<TaskItem> getThisWeek() {
        return this.thisWeek;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskRecord)) {
            return false;
        }
        TaskRecord taskRecord = (TaskRecord) obj;
        return !(Intrinsics.areEqual(this.recordsToday, taskRecord.recordsToday) ^ true) && !(Intrinsics.areEqual(this.thisWeek, taskRecord.thisWeek) ^ true) && !(Intrinsics.areEqual(this.lastWeek, taskRecord.lastWeek) ^ true);
    }

    public int hashCode() {
        List<TaskItem> recordsToday = this.recordsToday;
        // A null list counts as 0; otherwise List.hashCode, which folds the element hashes in
        // order, feeds the usual multiplier-31 chain.
        int hashCode = ((recordsToday != null ? recordsToday.hashCode() : 0) * 31) + (this.thisWeek != null ? this.thisWeek.hashCode() : 0);
        int result = (hashCode * 31) + (this.lastWeek != null ? this.lastWeek.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "TaskRecord(recordsToday=" + this.recordsToday + ", thisWeek=" + this.thisWeek + ", lastWeek=" + this.lastWeek + ")";
    }

    public TaskRecord() {
        // Mask 7 sets all three lists to null.
        this((List<TaskItem>) null, (List<TaskItem>) null, (List<TaskItem>) null, 7, (DefaultConstructorMarker) null);
    }
}

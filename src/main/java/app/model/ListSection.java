/*
 * Represents one row of a sectioned list for the adapter library's SectionEntity interface, marked
 * as either a header row or a normal row. The header flag and the header text come from the
 * constructor. Title, subtitle, note, count, label and footer are filled in afterwards through
 * setters. The class adds no equals or hashCode, so instances compare by identity.
 */
package app.model;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.SectionEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListSection implements SectionEntity, Serializable {
  /**
   * The header flag is fixed at construction. isHeader() reports it.
   */
  public final boolean isHeader;
  public String header;
  public String title;
  public String subtitle;
  public String note;
  public int count;
  public String label;
  public String footer;

  public int getItemType() {
    // Uses the interface's default implementation instead of choosing an item type here.
    return SectionEntity.super.getItemType();
  }

  public boolean isHeader() {
    return this.isHeader;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getHeader() {
    return this.header;
  }

  public final String getNote() {
    return this.note;
  }

  public final int getCount() {
    return this.count;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setNote(String note) {
    this.note = note;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final void setFooter(String footer) {
    this.footer = footer;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public ListSection() {
    this(false, (String)null, 3, (DefaultConstructorMarker)null);
  }

  public ListSection(boolean isHeader, String header) {
    // header must be non-null; the no-arg constructor meets this by passing mask 3, which swaps in
    // false and an empty string.
    Intrinsics.checkNotNullParameter(header, "header");
    this.isHeader = isHeader;
    this.header = header;
  }

  // Default-arguments constructor: set bits in mask select the defaults.
  public ListSection(boolean isHeader, String header, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? false : isHeader, (mask & 2) != 0 ? "" : header);
  }
}

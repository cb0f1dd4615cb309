/*
 * Describes one filter by name plus two integer identifiers; equality and hashing use the name
 * only.
 */
package app.beauty;

import java.util.Objects;

public class Filter {
    public String name;
    public int iconId;
    public int nameId;

    public Filter(String name, int iconId, int nameId) {
        this.name = name;
        this.iconId = iconId;
        this.nameId = nameId;
    }

    public Filter(String name) {
        this.name = name;
    }

    /**
     * The two integer identifiers stay at 0.
     */
    public static Filter fromName(String name) {
        return new Filter(name);
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    /**
     * Filters with the same name are equal even when iconId or nameId differ; subclasses never
     * equal a Filter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Filter.class != o.getClass()) return false;
        Filter filter = (Filter) o;
        return Objects.equals(name, filter.name);
    }

    /**
     * Uses the name only, matching equals.
     */
    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "name='" + name + '\'' +
                ", iconId=" + iconId +
                ", nameId=" + nameId +
                '}';
    }
}

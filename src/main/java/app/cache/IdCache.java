/*
 * Keeps one static, mutable list of Integer ids, shared through the class rather than through any
 * instance.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

public class IdCache {

    public static List<Integer> ids = new ArrayList<>();

}

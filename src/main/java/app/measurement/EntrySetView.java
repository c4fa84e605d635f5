/*
 * Set view of a CompactSortedMap's entries in which every operation writes through to the map.
 * Adding or removing an entry here changes the map, and size mirrors the map's size.
 */
package app.measurement;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class EntrySetView extends AbstractSet {
    public final CompactSortedMap map;

    public EntrySetView(CompactSortedMap map) {
        this.map = map;
    }

    public final boolean add(Object obj) {
        // Keys must be Comparable, or the cast before putEntry fails with ClassCastException. An
        // entry whose key is already mapped to an equal value is left alone and reported as false.
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        this.map.putEntry((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Both key and value must match. The == test lets two nulls count as equal before equals
        // is tried.
        return obj2 == value || (obj2 != null && obj2.equals(value));
    }

    public Iterator iterator() {
        return new CompactMapIterator(this.map);
    }

    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    public final int size() {
        return this.map.size();
    }
}

/*
 * Insertion-ordered map that can be frozen: put, putAll, remove and clear check the public mutable
 * flag first and throw UnsupportedOperationException once it is false. put and putAll reject null
 * keys and values. Equality and hashing compare byte-array values by content rather than identity,
 * so two maps holding equal arrays are equal and hash alike. EMPTY is a shared instance frozen in
 * the static initializer.
 */
package app.measurement;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LockableLinkedMap<K, V> extends LinkedHashMap<K, V> {
    public static final LockableLinkedMap<?, ?> EMPTY = new LockableLinkedMap<>();
    public boolean mutable = true;

    static {
        // Frozen right after creation, so put, putAll, remove and clear on the shared instance
        // throw.
        EMPTY.mutable = false;
    }

    public LockableLinkedMap() {
    }

    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = EncodingSupport.CHARSET;
            // content hash of the array, never 0
            int length = bytes.length;
            int hash = length;
            for (int i = 0; i < length; i++) {
                // Example: bytes {1, 2} start at length 2, then 2*31+1 = 63, then 63*31+2 = 1955.
                hash = hash * 31 + bytes[i];
            }
            return hash == 0 ? 1 : hash;
        }
        if (obj instanceof ReadOnlyValue) {
            // A ReadOnlyValue key or value makes hashing fail with UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final Set<Map.Entry<K, V>> entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    public final boolean equals(Object o) {
        if (o instanceof Map) {
            Map map2 = (Map) o;
            boolean z = true;
            if (this != map2) {
                // Different sizes fail at once. With equal sizes, checking that each of this map's
                // keys is present in the other with an equal value is enough to prove the key sets
                // match.
                if (size() == map2.size()) {
                    for (Map.Entry<K, V> entry : entrySet()) {
                        if (map2.containsKey(entry.getKey())) {
                            Object value = entry.getValue();
                            Object obj = map2.get(entry.getKey());
                            boolean same = (value instanceof byte[]) && (obj instanceof byte[]) ? Arrays.equals((byte[]) value, (byte[]) obj) : value.equals(obj);
                            if (same) {
                                continue;
                            }
                        }
                        z = false;
                        break;
                    }
                } else {
                    z = false;
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Summing per-entry hashes makes the result independent of insertion order, in line
            // with equals, which ignores order.
            i += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return i;
    }

    public final V put(K k, V v) {
        checkMutable();
        Charset charset = EncodingSupport.CHARSET;
        // rejects null keys and values
        k.getClass();
        v.getClass();
        // Both null checks run before super.put, so a null argument leaves the map unchanged.
        return super.put(k, v);
    }

    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked before super.putAll, so a single null rejects the whole batch
        // without a partial insert.
        for (K key : map.keySet()) {
            Charset charset = EncodingSupport.CHARSET;
            // rejects null keys and values
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public LockableLinkedMap(Map<K, V> map) {
        super(map);
    }
}

/*
 * Answers name-key and offset queries for a wrapped zone through a fixed-size table indexed by the
 * high 32 bits of the instant. entryAt finds or rebuilds the slot for the instant's period,
 * recording every transition inside it as a linked chain, and the chain is walked to the last
 * entry starting at or before the instant, whose values are fetched from the wrapped zone on first
 * use. Transition queries, isFixed, hashing and equality go straight to the wrapped zone.
 */
package app.timezone;

import app.time.TimeZoneBase;

/**
 * Wraps a zone and caches its name key and offsets for each 2^32 ms period.
 */
public final class CachedZone extends TimeZoneBase {

    /**
     * Index mask for the cache; the cache holds MASK + 1 entries.
     */
    public static final int MASK = getInteger();

    /**
     * One stretch of a period beginning at start; next points to the entry for the following
     * transition in the same period, in ascending start order, or is null for the last one.
     */
    public static final class CacheEntry {

        public final long start;
        public final TimeZoneBase zone;
        /**
         * Integer.MIN_VALUE marks an offset not yet fetched; it is computed once from the zone at
         * start and reused afterwards.
         */
        public int offset = Integer.MIN_VALUE;
        public int standardOffset = Integer.MIN_VALUE;
        public String name;
        public CacheEntry next;

        public CacheEntry(long instant, TimeZoneBase zone) {
            super();
            this.start = instant;
            this.zone = zone;
        }

        public final String nameAt(long instant) {
            CacheEntry entry = this.next;
            // Recurses along the chain while the next entry starts at or before instant, so each
            // call costs one step per earlier transition in the period; the name is fetched lazily
            // like the offsets.
            return entry != null && instant >= entry.start ? entry.nameAt(instant) : name != null ? name : (name = zone.getNameKey(start));
        }

        public final int offsetAt(long instant) {
            CacheEntry entry = this.next;
            return entry != null && instant >= entry.start ? entry.offsetAt(instant)
                    : offset != Integer.MIN_VALUE ? offset
                    : (offset = zone.getOffset(start));
        }

        public final int standardOffsetAt(long instant) {
            CacheEntry entry = this.next;
            return entry != null && instant >= entry.start ? entry.standardOffsetAt(instant)
                    : standardOffset != Integer.MIN_VALUE ? standardOffset
                    : (standardOffset = zone.getStandardOffset(start));
        }
    }




    // Reads the configured cache size, rounds it up to a power of two and returns it minus one
    private static int getInteger() {
        Integer i = null;
        try {
            i = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException ignored) {
        }

        // Without the property 512 slots are used; otherwise the value is rounded up to a power of
        // two: 100 gives 99, which has 7 bits, so 128 slots and a mask of 127, while 128 stays 128
        // and 1 or less gives one slot.
        int i2;
        if (i == null) {
            i2 = 512;
        } else {
            i2 = i - 1;
            int i3 = 0;
            while (i2 > 0) {
                i3++;
                i2 >>= 1;
            }
            i2 = 1 << i3;
        }
        return i2 - 1;
    }

    public final TimeZoneBase zone;


    /**
     * Each slot holds the chain for one period; another period that maps to the same slot replaces
     * it.
     */
    public final transient CacheEntry[] cache = new CacheEntry[MASK + 1];


    public CachedZone(ZoneBuilder.CompiledZone zone) {
        super(zone.id);
        this.zone = zone;
    }


    public final CacheEntry entryAt(long instant) {
        // The period is the instant's upper 32 bits, so each period covers 2^32 ms, about 49.7
        // days, and the arithmetic shift keeps negative instants in the correct period.
        int period = (int) (instant >> 32);
        CacheEntry[] entries = this.cache;
        int index = MASK & period;
        CacheEntry cacheEntry = entries[index];
        // A slot is reused only when its stored period matches; a mismatched or empty slot is
        // rebuilt.
        if (cacheEntry == null || ((int) (cacheEntry.start >> 32)) != period) {
            // Clearing the low 32 bits gives the period's first millisecond, and setting them all
            // gives its last.
            long periodStart = instant & -4294967296L;
            cacheEntry = new CacheEntry(periodStart, zone);
            long periodEnd = 4294967295L | periodStart;
            CacheEntry chain = cacheEntry;
            long transition = periodStart;
            while (true) {
                long nextTransition = zone.nextTransition(transition);
                // Stops when the zone reports no further change by returning the same instant, or
                // when the next transition lies past the period's end.
                if (nextTransition != transition && nextTransition <= periodEnd) {
                    chain = chain.next = new CacheEntry(nextTransition, zone);
                    transition = nextTransition;
                } else {
                    break;
                }
            }
            // The whole chain is built before it is stored in the slot.
            entries[index] = cacheEntry;
        }
        return cacheEntry;
    }


    @Override
    public final String getNameKey(long instant) {
        return entryAt(instant).nameAt(instant);
    }

    @Override
    public final int getOffset(long instant) {
        return entryAt(instant).offsetAt(instant);
    }

    @Override
    public final int getStandardOffset(long instant) {
        return entryAt(instant).standardOffsetAt(instant);
    }

    @Override
    public final boolean isFixed() {
        return zone.isFixed();
    }

    @Override
    public final long previousTransition(long instant) {
        return zone.previousTransition(instant);
    }

    @Override
    public final long nextTransition(long instant) {
        return zone.nextTransition(instant);
    }

    @Override
    public final int hashCode() {
        // Hashing and equality follow the wrapped zone, so two wrappers of equal zones are equal
        // and hash alike.
        return zone.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CachedZone) {
            return zone.equals(((CachedZone) obj).zone);
        }
        return false;
    }
}

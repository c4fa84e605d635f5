/*
 * A first-in, first-out queue that ignores an add when an equal value is already queued.
 */
package app.push2;

import java.util.LinkedList;

public final class UniqueIntQueue extends LinkedList {

    @Override
    public final boolean add(Object object) {
        if (contains((Integer) object)) return false;
        else return super.add((Integer) object);
    }
}

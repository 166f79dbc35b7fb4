package unnamed;

import java.util.Iterator;

/** Slots of values; a null slot is empty. modCount counts removals. */
public final class ObjectArray implements Iterable {
    public final Object[] values;
    public final int length;
    public int modCount;

    public ObjectArray(Object... values) {
        this.values = values;
        this.length = values.length;
    }

    @Override
    public Iterator iterator() {
        return new ElementIterator(this);
    }
}

package unnamed;

import java.util.ConcurrentModificationException;

/** Walks the filled slots of an ObjectArray; lastIndex is the slot last returned, -1 if none. */
public abstract class IndexedIterator {
    public final ObjectArray source;
    public int index;
    public int lastIndex = -1;
    public int expectedModCount;

    public IndexedIterator(ObjectArray source) {
        this.source = source;
        this.expectedModCount = source.modCount;
        advance();
    }

    public boolean hasNext() {
        return this.index < this.source.length;
    }

    public final void advance() {
        while (this.index < this.source.length && this.source.values[this.index] == null) {
            this.index++;
        }
    }

    public final void verifyState() {
        if (this.source.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void remove() {
        verifyState();
        if (this.lastIndex < 0) {
            throw new IllegalStateException();
        }
        this.source.values[this.lastIndex] = null;
        this.lastIndex = -1;
        this.expectedModCount = ++this.source.modCount;
    }
}

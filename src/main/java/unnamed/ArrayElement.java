package unnamed;

/** One slot of an ObjectArray. */
public final class ArrayElement {
    public final ObjectArray array;
    public final int index;

    public ArrayElement(ObjectArray array, int index) {
        this.array = array;
        this.index = index;
    }
}

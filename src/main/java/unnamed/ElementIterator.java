/*
 * Walks an ObjectArray by position, returning a fresh ArrayElement for each slot, while the
 * inherited index, lastIndex and source fields hold the cursor state between next() calls.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator extends IndexedIterator implements Iterator, Cursor
{
    @Override
    public final Object next()
    {
        verifyState();
        if ( this.index < this.source.length )
        {
            // lastIndex keeps the slot being returned, and index then moves one past it.
            this.lastIndex = this.index;
            final int current = this.index;
            this.index = current + 1;
            final ArrayElement element = new ArrayElement( this.source , current);
            advance();
            return element;
        }
        // Past the end, the helper is expected to throw, so the null return is not reached in
        // normal use.
        ExceptionHelper.noSuchElement();
        return null;
    }

    public ElementIterator(ObjectArray collection)
    {
        super( collection );
    }
}

/*
 * Holds either a list of values or a ComponentHolder in one delegate field, and kind records which
 * constructor ran. The component accessors cast the delegate to ComponentHolder, while getValues
 * and isEmpty cast it to List, so calling a method meant for the other kind throws
 * ClassCastException. Header and footer pass requireInitialized, and store and cache pass
 * requireReady, before they are returned; timer, listener, clock and context are returned without
 * checks.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public abstract class ValueHolder implements DataSource, ContextProvider
{
    // 0: delegate is a value list, 1: delegate is a ComponentHolder
    public final int kind;
    /**
     * It is a List when kind is 0 and a ComponentHolder when kind is 1, and it is fixed at
     * construction.
     */
    public final Object delegate;

    public ValueHolder(ComponentHolder componentHolder)
    {
        kind = 1;
        // The component constructor rejects null through Preconditions, while the list constructor
        // stores its argument unchecked.
        Preconditions.checkNotNull(componentHolder);
        this.delegate = componentHolder;
    }

    @Override
    public Header getHeader()
    {
        final Header header = ((ComponentHolder) this.delegate).header;
        ComponentHolder.requireInitialized(header);
        return header;
    }

    @Override
    public Footer getFooter()
    {
        final Footer footer = ((ComponentHolder) this.delegate).footer;
        ComponentHolder.requireInitialized(footer);
        return footer;
    }

    @Override
    public Timer getTimer()
    {
        return ((ComponentHolder) this.delegate).timer;
    }

    @Override
    public Listener getListener()
    {
        return ((ComponentHolder) this.delegate).listener;
    }

    public Clock getClock()
    {
        return ((ComponentHolder) this.delegate).clock;
    }

    public Store getStore()
    {
        final Store store = ((ComponentHolder) this.delegate).store;
        ComponentHolder.requireReady(store);
        return store;
    }

    public Cache getCache()
    {
        final Cache cache = ((ComponentHolder) this.delegate).cache;
        ComponentHolder.requireReady(cache);
        return cache;
    }

    public void flush()
    {
        final Footer footer = ((ComponentHolder) this.delegate).footer;
        ComponentHolder.requireInitialized(footer);
        // flush applies the same footer check as getFooter before calling prepare.
        footer.prepare();
    }

    @Override
    public List getValues()
    {
        return (List)delegate;
    }

    @Override
    public boolean isEmpty()
    {
        final List values = (List) this.delegate;
        // A list holding exactly one Item whose isConstant is true also counts as empty, while two
        // constant items do not.
        return values.isEmpty() || (values.size() == 1 && ((Item) values.get(0)).isConstant());
    }

    @Override
    public String toString()
    {
        // For kind 0 a list [a, b] prints "values=[a, b]" and an empty list prints an empty
        // string; kind 1 falls back to Object.toString.
        switch (kind)
        {
            case 0:
            {
                final List values = (List) this.delegate;
                final StringBuilder sb = new StringBuilder();
                if (!values.isEmpty())
                {
                    sb.append("values=");
                    sb.append(Arrays.toString(values.toArray()));
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public Context getContext()
    {
        return ((ComponentHolder) this.delegate).context;
    }

    public ValueHolder(List values)
    {
        kind = 0;
        this.delegate = values;
    }
}

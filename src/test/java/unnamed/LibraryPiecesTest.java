package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void heartBeatResultEqualsByValueAndRefusesNullUserAgent() {
        ArrayList<String> dates = new ArrayList<>(List.of("2026-12-01"));
        HeartBeatResult result = new HeartBeatResult("agent", dates);
        HeartBeatResult same = new HeartBeatResult("agent", new ArrayList<>(dates));
        assertEquals(result, same);
        assertEquals(result.hashCode(), same.hashCode());
        assertNotEquals(result, new HeartBeatResult("other", dates));
        assertEquals("HeartBeatResult{userAgent=agent, usedDates=[2026-12-01]}", result.toString());
        assertThrows(NullPointerException.class, () -> new HeartBeatResult(null, dates));
        assertEquals("Null userAgent", ShadowLog.getLogsForTag("HeartBeat").get(0).msg);
    }

    @Test
    public void elementIteratorSkipsEmptySlotsAndRemoves() {
        ObjectArray array = new ObjectArray(null, "a", null, "b");
        Iterator first = array.iterator();
        Iterator second = array.iterator();
        ArrayElement element = (ArrayElement) first.next();
        assertSame(array, element.array);
        assertEquals(1, element.index);
        assertEquals(3, ((ArrayElement) first.next()).index);
        assertFalse(first.hasNext());
        assertThrows(NoSuchElementException.class, first::next);
        first.remove();
        assertNull(array.values[3]);
        assertThrows(IllegalStateException.class, first::remove);
        assertThrows(ConcurrentModificationException.class, second::next);
    }

    @Test
    public void valueHolderChecksComponentsAndReadsValues() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentHolder components = new ComponentHolder(context);
        ValueHolder holder = new ValueHolder(components) {};
        assertThrows(IllegalStateException.class, holder::getHeader);
        assertThrows(IllegalStateException.class, holder::getFooter);
        assertThrows(IllegalStateException.class, holder::getStore);
        assertThrows(IllegalStateException.class, holder::getCache);
        assertThrows(IllegalStateException.class, holder::flush);
        assertNull(holder.getTimer());
        assertNull(holder.getListener());
        assertNull(holder.getClock());
        boolean[] prepared = {false};
        components.footer = () -> prepared[0] = true;
        components.header = new Header() {};
        components.store = new Store() {};
        components.cache = new Cache() {};
        assertSame(components.header, holder.getHeader());
        assertSame(components.store, holder.getStore());
        assertSame(components.cache, holder.getCache());
        holder.flush();
        assertTrue(prepared[0]);
        assertSame(context, holder.getContext());
        assertThrows(NullPointerException.class, () -> new ValueHolder((ComponentHolder) null) {});

        Item constant = () -> true;
        Item other = () -> false;
        assertTrue(new ValueHolder(List.of()) {}.isEmpty());
        assertTrue(new ValueHolder(List.of(constant)) {}.isEmpty());
        assertFalse(new ValueHolder(List.of(other)) {}.isEmpty());
        assertEquals("", new ValueHolder(List.of()) {}.toString());
        assertEquals("values=[x, y]", new ValueHolder(List.of("x", "y")) {}.toString());
    }
}

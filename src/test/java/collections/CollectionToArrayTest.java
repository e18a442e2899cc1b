/*
 * Feeds CollectionToArray collections whose size() disagrees with what their iterator yields. It
 * checks that the result is sized by the elements actually iterated, and that an empty result is
 * the shared empty array. When a caller's array is passed, it must be filled in place with a null
 * after the last element, or replaced by a larger array of the same component type.
 */
package collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {

    /** A collection whose size is only a hint: it reports one size and iterates over other elements. */
    private static AbstractCollection<Object> sized(int size, Object... elements) {
        List<Object> items = Arrays.asList(elements);
        return new AbstractCollection<Object>() {
            @Override public Iterator<Object> iterator() { return items.iterator(); }
            @Override public int size() { return size; }
        };
    }

    @Test
    public void toArrayGrowsAndTrimsToWhatTheIteratorYields() {
        CollectionToArray c = CollectionToArray.INSTANCE;
        assertArrayEquals(new Object[] {1, 2, 3, 4}, c.toArray(sized(2, 1, 2, 3, 4)));
        assertArrayEquals(new Object[] {1}, c.toArray(sized(5, 1)));
        assertSame(c.getEMPTY_ARRAY(), c.toArray(sized(3)));
    }

    @Test
    public void toArrayIntoAnArrayReusesItNullTerminatedOrKeepsItsType() {
        CollectionToArray c = CollectionToArray.INSTANCE;
        Object[] big = {"x", "x", "x", "x"};
        // Four slots hold two elements, so the same array comes back. Slot 2 becomes null to mark
        // the end, and slot 3 keeps its "x".
        assertSame(big, c.toArray(sized(2, "a", "b"), big));
        assertArrayEquals(new Object[] {"a", "b", null, "x"}, big);

        // The claimed size of 1 and the zero-length String array are both too small for three
        // elements, so a new String array must be made.
        Object[] grown = c.toArray(sized(1, "a", "b", "c"), new String[0]);
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);
        assertSame(String.class, grown.getClass().getComponentType());

        Object[] empty = {"x"};
        // Even with nothing to copy, slot 0 of the passed array is set to null.
        c.toArray(sized(0), empty);
        assertNull(empty[0]);
    }
}

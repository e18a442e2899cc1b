/*
 * Copies a collection's elements into an array by walking its iterator, not by trusting the
 * reported size. The array starts at that size, grows by half when more elements arrive and is
 * trimmed when fewer do. The second overload writes into the caller's array when it is large
 * enough and marks the end with a null.
 */
package collections

import java.util.Arrays

object CollectionToArray {
    /**
     * Every empty result from the first overload is this one shared instance.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            return EMPTY_ARRAY
        }

        val itr: Iterator<*> = collection.iterator()

        if (itr.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = itr.next()

                if (i >= result.size) {
                    if (!itr.hasNext()) {
                        return result
                    }

                    // This parses as (i*3 + 1) ushr 1, so i = 10 gives 15. If overflow leaves cap
                    // not above i, it jumps to Int.MAX_VALUE - 2, and it throws once even that is
                    // reached.
                    var cap = i*3 + 1 ushr 1 // 50%
                    if (cap <= i) {
                        cap = Int.MAX_VALUE - 2
                        if (i >= cap)
                            throw OutOfMemoryError()
                    }
                    result = Arrays.copyOf(result, cap)
                } else if (!itr.hasNext()) {
                    // When fewer elements arrive than size, the array is trimmed to the i actually
                    // read.
                    return Arrays.copyOf(result, i)
                }
            }
            // never reached
        }
        return EMPTY_ARRAY
    }

    @Suppress("UNCHECKED_CAST")
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            if (array.isNotEmpty())
                array[0] = null // null-terminate
            return array
        }

        val itr: Iterator<*> = collection.iterator()
        if (itr.hasNext()) {
            // The caller's array is reused when big enough. Otherwise a new array keeps the
            // runtime component type of the given array.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size
                ) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = itr.next()

                if (i >= result.size) {
                    if (!itr.hasNext()) {
                        return result
                    }

                    var cap = i*3 + 1 ushr 1 // 50%
                    if (cap <= i) {
                        cap = Int.MAX_VALUE - 2
                        if (i >= cap)
                            throw OutOfMemoryError()
                    }
                    result = Arrays.copyOf(result, cap)
                } else if (!itr.hasNext()) {
                    // Only the caller's own array gets the null marker. With 5 slots and 3
                    // elements, index 3 becomes null and index 4 is untouched.
                    if (result === array) {
                        array[i] = null // null-terminate
                        return array
                    } else {
                        return Arrays.copyOf(result, i)
                    }
                }
            }
            // never reached
        }
        if (array.isNotEmpty())
            array[0] = null // null-terminate
        return array
    }
}

/*
 * Presents a LongArray as a Collection of ULong by reinterpreting each element's bits, without
 * copying the array. Lookups convert each ULong back to Long and scan the array linearly.
 * Iteration walks the array with a position-based iterator.
 */
package app.ulong.readonly

class ReadOnlyULongArray(val values: LongArray) : Collection<ULong> {
    override val size: Int
        get() = values.size
    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    override fun contains(element: ULong): Boolean {
        return values.contains(element.toLong())
    }

    override fun containsAll(elements: Collection<ULong>): Boolean {
        // Elements that are not ULong make the result false, and an empty collection gives true.
        return (elements as Collection<*>).all { it is ULong && values.contains(it.toLong()) }
    }

    // Backing arrays are compared by reference.
    override fun equals(other: Any?): Boolean {
        return other is ReadOnlyULongArray && values == other.values
    }

    override fun hashCode(): Int {
        return values.contentHashCode()
    }

    override fun iterator(): Iterator<ULong> = ULongArrayIterator(values)

    class ULongArrayIterator(val values: LongArray) : Iterator<ULong> {
        var position = 0

        override fun hasNext(): Boolean {
            return position < values.size
        }

        override fun next(): ULong {
            // Past the end, it throws with the position as the message; for example, position 3 on
            // a 3-element array.
            if (position >= values.size) {
                throw NoSuchElementException(position.toString())
            }

            return values[position++].toULong()
        }
    }

    override fun toString(): String {
        return "ULongArray(storage=" + values.contentToString() + ")"
    }
}

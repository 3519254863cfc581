package app.util2

import java.util.Stack

/**
 * Holds one run of consecutive ints, at most maxSize long. Pushes once it is full are dropped.
 */
class BoundedIntStack(private val maxSize: Int) {
    private val values = Stack<Int>()
    fun size(): Int {
        return values.size
    }

    fun push(value: Int) {
        var v = value
        // Negatives are dropped, and 10000 or more is stored as 0. After 3, 4, pushing 6 leaves
        // only 6.
        if (v < 0 || values.size >= maxSize) return
        if (v >= 10000) v = 0

        val last = values.lastOrNull()
        if (last == null) {
            values.add(v)
            return
        }
        // A value that doesn't directly follow the last one starts a new run
        if (1 != v - last) {
            clear()
        }
        values.add(v)
    }

    fun clear() {
        values.clear()
    }
}

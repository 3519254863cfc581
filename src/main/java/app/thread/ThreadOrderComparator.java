/*
 * Orders threads so the pivot sorts after every other thread, and the rest by descending name.
 */
package app.thread;

import java.util.Comparator;

public final class ThreadOrderComparator implements Comparator {
    public final Thread pivot;

    public ThreadOrderComparator(Thread pivot) {
        this.pivot = pivot;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Thread t1 = (Thread) obj1;
        Thread t2 = (Thread) obj2;

        if (t1 == t2) {
            return 0;
        } else if (t1 == pivot) {
            return 1;
        } else if (t2 == pivot) {
            return -1;
        } else {
            // Arguments are swapped against natural order, giving descending names.
            return t2.getName().compareTo(t1.getName());
        }
    }
}

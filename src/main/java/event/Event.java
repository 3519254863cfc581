/*
 * Generic event type with no fields; toString always reports null.
 */
package event;

public final class Event<T> {

    @Override
    public String toString() {
        return "Event{type: null, payload: null}";
    }
}

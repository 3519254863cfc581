/*
 * Callback that receives an Event of type T through onEvent.
 */
package event;

public interface EventCallback<T> {

    void onEvent(Event<T> event);
}

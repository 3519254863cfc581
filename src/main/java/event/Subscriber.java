/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package event;

public interface Subscriber {
}

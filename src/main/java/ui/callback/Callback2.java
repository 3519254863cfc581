/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package ui.callback;

public interface Callback2 {
}

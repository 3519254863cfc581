/*
 * ObserverCallback subclass that adds nothing, only passing its LayoutStack up.
 */
package constraint.solver;

public final class WidgetState extends ObserverCallback {


    public WidgetState(LayoutStack observer) {
        super(observer);
    }
}

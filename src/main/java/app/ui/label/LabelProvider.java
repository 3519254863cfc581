/*
 * Contract for objects that expose a single String label through getLabel.
 */
package app.ui.label;

public interface LabelProvider {

    String getLabel();

}

package app.dialog.queue;

/**
 * Represents an interface for dismissible dialogs.
 */
public interface Dismissible {
    /**
     * Dismisses the dialog.
     */
    void dismiss();
}

package app.dialog.queue;

/**
 * Represents an interface for listening to dialog dismissals.
 */
public interface OnDismissListener {
    /**
     * Called when the dialog is dismissed.
     */
    void onDismiss();
}

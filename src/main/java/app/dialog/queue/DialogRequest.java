package app.dialog.queue;

import app.dialog.SplashDialog;

/**
 * The DialogRequest class represents a request to show a SplashDialog.
 */
public final class DialogRequest {
    /**
     * The SplashDialog object.
     */
    public SplashDialog dialog;

    /**
     * The priority of the dialog request.
     */
    public int priority;

    /**
     * The boolean indicating whether the dialog should be shown or not.
     */
    public boolean shouldShow;

    /**
     * The label of the dialog request.
     */
    public String label;

    /**
     * The Builder class for creating a DialogRequest object.
     */
    public static final class Builder {
        /**
         * The SplashDialog object.
         */
        public SplashDialog dialog;

        /**
         * The priority of the dialog request.
         */
        public int priority;

        /**
         * The boolean indicating whether the dialog should be shown or not.
         */
        public boolean shouldShow;

        /**
         * The label of the dialog request.
         */
        public String label;

        /**
         * Sets the label of the dialog request.
         *
         * @param str The label to set.
         */
        public final void setLabel(String str) {
            // The label becomes the fragment tag: DialogQueue looks it up with findFragmentByTag
            // and passes it to showIfNotAdded.
            label = str;
        }

        /**
         * Sets the priority of the dialog request to high.
         */
        public final void setHighPriority() {
            // A builder that never calls this leaves priority at 0. Any priority of 0 or more can
            // win findHighestPriority, whose search starts at -1.
            priority = 6;
        }

        /**
         * Sets the boolean indicating that the dialog should be shown.
         */
        public final void setShouldShow() {
            // When this is not called, shouldShow stays false, and a request that wins on priority
            // is then never shown.
            shouldShow = true;
        }

        /**
         * Sets the SplashDialog object.
         *
         * @param dialog The SplashDialog object to set.
         */
        public final void setDialog(SplashDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Builds a DialogRequest object.
         *
         * @return The DialogRequest object.
         */
        public final DialogRequest build() {
            // Fields are copied at build time, so setter calls made on the builder afterwards do
            // not change this request.
            DialogRequest dialogRequest = new DialogRequest();
            dialogRequest.dialog = dialog;
            dialogRequest.priority = priority;
            dialogRequest.shouldShow = shouldShow;
            dialogRequest.label = label;
            return dialogRequest;
        }
    }
}

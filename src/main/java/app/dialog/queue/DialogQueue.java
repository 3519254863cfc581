/*
 * Keeps one shared, lazily created list of DialogRequest entries and shows them one at a time,
 * highest priority first. enqueue adds a request and sets a ListenerAdapter as its dialog's
 * dismissListener. showNext shows the top request only when no queued dialog is already visible.
 * When a queued dialog is dismissed, the adapter removes that request from this same list and
 * shows the next one. clear dismisses every visible dialog and then empties the list.
 */
package app.dialog.queue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.clickable.BaseDialogFragment;
import app.dialog.SplashDialog;
import app.util2.SubscriptionCache;
import app.util2.Throttle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The DialogQueue class manages the queue of SplashDialog requests.
 */
public final class DialogQueue {
    /**
     * Because the field is volatile, the unsynchronized first check in getInstance sees the
     * instance only after it is fully constructed; the second check inside the lock stops two
     * threads from each creating one.
     */
    public static volatile DialogQueue instance;

    /**
     * The pending dialog requests.
     */
    public ArrayList queue;

    /**
     * Gets the singleton instance of the DialogQueue class.
     *
     * @return The singleton instance of the DialogQueue class.
     */
    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the highest-priority request if no queued dialog is currently showing.
     */
    public final void showNext(WeakReference<AppCompatActivity> activityRef) {
        try {
            // A true result from the throttle check for this key ends the call before the queue is
            // read, so nothing is shown.
            if (Throttle.throttleCheck(2000, "showQueueFast")) {
                return;
            }
            DialogRequest top = findHighestPriority();
            boolean isDialogShowing = false;
            // The scan stops at the first request whose dialog reports it is showing; null entries
            // and requests without a dialog never count as showing.
            if (queue != null) {
                int size = queue.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    DialogRequest request = (DialogRequest) queue.get(i);
                    if (request != null && request.dialog != null && request.dialog.isDialogShowing()) {
                        isDialogShowing = true;
                        break;
                    }
                    i++;
                }
            }
            if (top == null) {
                return;
            }
            String tag = top.label;
            // A request built without setShouldShow stays queued but is never shown here, and
            // nothing new is shown while another queued dialog is visible.
            if (top.shouldShow && !isDialogShowing) {
                BaseDialogFragment targetDialog = top.dialog;

                // The label is also the fragment tag, so a request whose tag is already in the
                // fragment manager is not shown a second time.
                if (activityRef.get().getSupportFragmentManager().findFragmentByTag(tag) == null && targetDialog != null) {
                    Activity activity = activityRef.get();
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        SubscriptionCache.logDebug("RECOMEENF", "show");
                        targetDialog.showIfNotAdded(activityRef.get(), tag);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the lifecycle or fragment calls is printed; showNext never
            // changes the queue, so a failure leaves it intact.
            e.printStackTrace();
        }
    }

    /**
     * Finds the DialogRequest with the highest priority.
     *
     * @return The DialogRequest with the highest priority, or null if no such request exists.
     */
    public final DialogRequest findHighestPriority() {
        DialogRequest topRequest = null;
        // Starting at -1 means only priorities of 0 or more can win, and the strict greater-than
        // keeps the earliest of equal priorities: for [3, 6, 6] index 1 is chosen.
        int highestPriority = -1;
        if (queue != null) {
            int topIndex = -1;
            for (int i = 0; i < queue.size(); i++) {
                DialogRequest request = (DialogRequest) queue.get(i);
                // Requests without a dialog are passed over, even when their priority is the
                // highest.
                if (request.dialog != null && request.priority > highestPriority) {
                    highestPriority = request.priority;
                    topIndex = i;
                }
            }
            if (topIndex != -1) {
                topRequest = (DialogRequest) queue.get(topIndex);
            }
        }
        return topRequest;
    }

    /**
     * Clears the queue.
     */
    public final void clear() {
        // Any exception while dismissing is swallowed, and then the final queue.clear is not
        // reached.
        try {
            ArrayList arrayList = queue;
            if (arrayList == null) {
                return;
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (queue.get(i) != null) {
                    SplashDialog dialogFragment = ((DialogRequest) queue.get(i)).dialog;
                    if (dialogFragment != null && dialogFragment.isDialogShowing()) {
                        dialogFragment.dismiss();
                    }
                }
            }
            queue.clear();
        } catch (Exception unused) {
        }
    }

    /**
     * Adds a request unless the first queued request has the same priority,
     * and shows the next request when its dialog is dismissed.
     */
    public final void enqueue(WeakReference<AppCompatActivity> weakReference, DialogRequest dialogRequest) {
        // The list stays null until the first enqueue, which is why the other methods check for
        // null before using it.
        if (queue == null) {
            queue = new ArrayList();
        }
        if (queue != null) {
            // Leading null entries are skipped, and only the first non-null request is compared.
            // With [null, A(6)], enqueuing B(6) returns without adding it, while B(0) is appended.
            int i = 0;
            while (true) {
                if (i >= queue.size()) {
                    break;
                }
                DialogRequest request = (DialogRequest) queue.get(i);
                if (request != null) {
                    if (request.priority == dialogRequest.priority) {
                        return;
                    }
                    break;
                } else {
                    i++;
                }
            }
        }
        if (dialogRequest.dialog != null) {
            // The adapter gets kind 0 and captures this queue, the request and the activity
            // reference, so dismissing the dialog later triggers the next show. enqueue itself
            // shows nothing; showNext must still be called.
            dialogRequest.dialog.dismissListener = new ListenerAdapter(this, dialogRequest, weakReference, 0);
        }
        this.queue.add(dialogRequest);
    }


}

/*
 * Implements two callback interfaces with three untyped captured objects whose meaning depends on
 * the callback. For onDismiss they are the DialogQueue, the dismissed DialogRequest and a
 * WeakReference to the activity. For the consent-info callback they are a ConsentManager, an
 * Activity and the consent form's dismissed listener.
 */
package app.dialog.queue;

import analytics2.ConsentManager;

import app.clickable.BaseDialogFragment;

import app.util2.SubscriptionCache;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;

/**
 * Shared callback adapter; the meaning of the three captured objects depends on the callback used and on kind.
 */
public final class ListenerAdapter implements OnDismissListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    
	public ListenerAdapter(Object first, Object second, Object third, int kind) {
            this.kind = kind;
			this.first = first;
			this.second = second;
			this.third = third;
	}
	@Override
	public void onConsentInfoUpdateSuccess() {
		((ConsentManager) first).getClass();
		// Second must be an Activity. Third is the form's dismiss listener, passed on as the callback.
		ConsentForm.OnConsentFormDismissedListener dismissedListener = (ConsentForm.OnConsentFormDismissedListener) third;
		UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) second, dismissedListener);
	}
	@Override
	public void onDismiss() {
		DialogQueue dialogQueue = (DialogQueue) first;
		// The dismissed request is removed first so that findHighestPriority cannot return it
		// again.
		dialogQueue.queue.remove((DialogRequest) second);
		// The reference may already be cleared, giving null; the activity check below then returns
		// early.
		AppCompatActivity activityRef = (AppCompatActivity) ((WeakReference) third).get();
		DialogRequest nextRequest = null;

		try {
			// Unlike showNext, there is no throttle here and no check for another visible dialog
			// or an existing fragment tag.
			nextRequest = dialogQueue.findHighestPriority();
			if (nextRequest == null) {
				return;
			}
			if (!nextRequest.shouldShow) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		BaseDialogFragment targetDialog = nextRequest.dialog;

		if (targetDialog == null) {
			return;
		}

		try {
			boolean isValidActivity;
			if (activityRef != null && !activityRef.isDestroyed() && !activityRef.isFinishing()) {
				isValidActivity = true;
			} else {
				isValidActivity = false;
			}

			if (!isValidActivity) {
				return;
			}
			SubscriptionCache.logDebug("RECOMEENF","showTargetDialog");
			targetDialog.showIfNotAdded(activityRef, nextRequest.label);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

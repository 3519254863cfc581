package app.dialog.queue;

import app.util.LogUtils;

import account.viewmodel.CallbackAdapter;

import analytics2.ConsentManager;

import app.clickable.BaseDialogFragment;

import app.util2.SubscriptionCache;

import com.applovin.impl.d2;
import com.applovin.impl.j2;
import com.applovin.impl.k2;
import com.applovin.impl.l;
import com.applovin.impl.sdk.j;

import IIiLllL1I11.ILllilIL_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.illil1lLiI1_2;

import java.lang.ref.WeakReference;

/**
 * Shared callback adapter; the meaning of the three captured objects depends on the callback used and on kind.
 */
public final class ListenerAdapter implements OnDismissListener, ListenerSet.Event, k2.a, SuccessContinuation, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    
	/**
	 * Argument order is first, second, third, then kind. Which types they must hold depends on the
	 * callback that is used.
	 */
	public ListenerAdapter(Object first, Object second, Object third, int kind) {
            this.kind = kind;
			this.first = first;
			this.second = second;
			this.third = third;
	}
	@Override
	public void a(d2 d2Value, j2 j2Value) {
		 // The casts throw if this adapter was built with other types.
		 l.iII1lliI1LL1((l) first, (j) second, (com.applovin.impl.j) third, d2Value, j2Value);

    }
	@Override
	public void invoke(Object listener) {
        // Kind 1 selects the second call. Any other value, 0 included, falls to the default.
        switch (this.kind) {
            default:
             	DefaultAnalyticsCollector.ILlIIilL11((AnalyticsListener.EventTime) first, (Format) second, (DecoderReuseEvaluation) third, (AnalyticsListener) listener);
            	break;
            case 1:
             	DefaultAnalyticsCollector.IllI11iIli((AnalyticsListener.EventTime) first, (LoadEventInfo) second, (MediaLoadData) third, (AnalyticsListener) listener);
        }
	}
	
	@Override
	public void onConsentInfoUpdateSuccess() {
		((ConsentManager) first).getClass();
		// Second must be an Activity. Third's onConsentFormDismissed is passed on as the callback.
		CallbackAdapter callbackAdapter = (CallbackAdapter) third;
		UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) second,callbackAdapter::onConsentFormDismissed);
	}
	@Override
	public void onDismiss() {
		// First is the queue, second the request being dismissed, third a WeakReference to the
		// activity. The request is removed first so it cannot be picked again below.
		DialogQueue dialogQueue = (DialogQueue) first;
		dialogQueue.queue.remove((DialogRequest) second);
		// This may be null once the activity is collected. The check below covers that case.
		AppCompatActivity activityRef = (AppCompatActivity) ((WeakReference) third).get();
		DialogRequest nextRequest = null;

		try {
			nextRequest = dialogQueue.findHighestPriority();
			// Nothing is shown if the queue is empty or the top request has shouldShow false.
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
			// The label serves as the fragment tag, the same as in showNext.
			targetDialog.showIfNotAdded(activityRef, nextRequest.label);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public Task then(Object result) {
		// Third is the previously cached token, or null when none exists.
		FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
		String scope = (String) this.second;
		illil1lLiI1_2.zenmeRel1L1_2 cachedToken = (illil1lLiI1_2.zenmeRel1L1_2) this.third;
		String token = (String) result;
		illil1lLiI1_2 tokenStore = FirebaseMessaging.ILIilLLlIi1L(firebaseMessaging.ILIilLLlIi1L);
		ILllilIL_2 app = firebaseMessaging.zenmeRel1L1;
		app.zenmeRel1L1();
		// Only non-default apps add a prefix to the stored key.
		String keyPrefix = "[DEFAULT]".equals(app.iII1lliI1LL1) ? "" : app.ILIilLLlIi1L();
		String version = firebaseMessaging.IIL1LlILI.zenmeRel1L1();
		// Locking the store serializes writers. commit writes synchronously before the lock is
		// released.
		synchronized (tokenStore) {
			String encoded = illil1lLiI1_2.zenmeRel1L1_2.zenmeRel1L1(System.currentTimeMillis(), token, version);
			// When the encoding is null nothing is stored, but the token is still returned.
			if (encoded != null) {
				SharedPreferences.Editor edit = tokenStore.zenmeRel1L1.edit();
				edit.putString(keyPrefix + "|T|" + scope + "|*", encoded);
				edit.commit();
			}
		}

		// The NEW_TOKEN broadcast goes out only when the token is new or has changed, and only for
		// the "[DEFAULT]" app.
		if (cachedToken == null || !token.equals(cachedToken.zenmeRel1L1)) {
			ILllilIL_2 currentApp = firebaseMessaging.zenmeRel1L1;
			currentApp.zenmeRel1L1();
			if ("[DEFAULT]".equals(currentApp.iII1lliI1LL1)) {
				// Level 3 is Log.DEBUG.
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					StringBuilder builder = new StringBuilder("Invoking onNewToken for app: ");
					currentApp.zenmeRel1L1();
					LogUtils.appendAndLog(builder, currentApp.iII1lliI1LL1, "FirebaseMessaging");
				}
				Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
				intent.putExtra("token", token);
				new com.google.firebase.messaging.iILi1llLi_2(firebaseMessaging.ILIilLLlIi1L).iII1lliI1LL1(intent);
			}
		}

		// An already-completed task is returned, holding the token.
		return Tasks.forResult(token);
	}
}

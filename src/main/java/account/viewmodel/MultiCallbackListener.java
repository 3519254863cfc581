/*
 * One class serves five callback interfaces, and each casts the shared target to a different type:
 * HomeViewModel for refresh, ComponentKey for component creation, DeferredProxy for deferred
 * handlers, WelfareCenterFragment or VideoPlayerHelper for activity results, and MainActivity for
 * task completion. Only onActivityResult reads kind, so a caller must pair the target with the
 * interface it registers, or the cast throws ClassCastException.
 */
package account.viewmodel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import app.home.HomeViewModel;
import app.video.player.VideoPlayerHelper;
import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentKey;
import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.PendingDeferred;
import proxy.DeferredProxy;
import refresh.RefreshLayout;
import refresh.RefreshListener;

// Shared implementation of several callback interfaces; the target depends on the caller.
public final class MultiCallbackListener implements OnCompleteListener, ComponentFactory, ActivityResultCallback, RefreshListener, Deferred {
    public final Object target;
    public final int kind;

    public MultiCallbackListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh(Object event) {
        // postValue lets a refresh come from any thread; observers then receive 1 on the main
        // thread.
        RefreshLayout layout = (RefreshLayout)event;
        ((HomeViewModel)this.target).loadState.postValue(1);
    }

    @Override
    public final Object create(ComponentContainer container) {
        return RemoteConfigRegistrar.zenmeRel1L1((ComponentKey)this.target, container);
    }

    @Override
    public final void whenAvailable(DeferredHandler handler) {
        DeferredProxy deferredProxy = (DeferredProxy)this.target;
        // Holding the proxy's lock keeps the pending check, the list add and the delegate call
        // together. While the delegate is still a PendingDeferred, the handler is recorded in
        // pendingHandlers and also passed to the delegate.
        synchronized (deferredProxy) {
            if (deferredProxy.delegate instanceof PendingDeferred) {
                deferredProxy.pendingHandlers.add(handler);
            }
            deferredProxy.delegate.whenAvailable(handler);
        }
    }

    @Override
    public final void onActivityResult(Object event) {
        switch (this.kind) {
            // Kind 2 carries a Boolean permission result for the welfare fragment; any other kind
            // is treated as an ActivityResult for the video player helper.
            case 2:
                WelfareCenterFragment.onPermissionResult((WelfareCenterFragment)this.target, (Boolean)event);
                return;
            default:
                VideoPlayerHelper.handleActivityResult((VideoPlayerHelper)this.target, (ActivityResult)event);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity.onTokenComplete((MainActivity)this.target, task);
    }
}

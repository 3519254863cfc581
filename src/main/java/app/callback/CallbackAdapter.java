/*
 * Adapts one stored target object to five callback interfaces. Each implemented method casts the
 * target to the type it expects and hands the work to that object. Only the method whose interface
 * matches the target's real type can run without a ClassCastException, so the constructor argument
 * fixes the single role an instance plays.
 */
package app.callback;

import command.ActionSource;
import app.bundle.Callback;
import app.home.HomeViewModel;
import app.host.BundleHost;
import app.loadmore.LoadMoreStatus;
import app.pipeline.Pipeline;
import app.pipeline.TaskInput;
import app.pipeline.Transformer;
import app.ui.common.ViewModelHttpObserver;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.alrera.kalostv.api.ApiServices;

public final class CallbackAdapter implements Transformer, OnSuccessListener, ActionSource, Callback, Continuation {
   /**
    * Shared by every callback method; its runtime type decides which of them can be called.
    */
   public final Object target;

   public CallbackAdapter(Object target) {
      this.target = target;
   }

   @Override
   public final Object apply(TaskInput input) {
      return FirebasePerfRegistrar.iII1lliI1LL1((Pipeline)this.target, input);
   }

   @Override
   public final void call() {
      HomeViewModel vm = (HomeViewModel)this.target;
      // A recommendId of zero means there is no further module to page through, so the load-more
      // state is set to End and no request is made.
      if (vm.recommendId == 0) {
         vm.loadState.setValue(LoadMoreStatus.End);
      } else {
         // Otherwise the next page is requested with the view model's page state and module id,
         // and the response goes to an observer bound to the same view model.
         ApiServices.getInstance().getHomeMoreByModule(vm.pageState, vm.recommendId).subscribe(new ViewModelHttpObserver(vm, 4));
      }

   }

   @Override
   public final void forwardBundle(Bundle bundle) {
      BundleHost outer = (BundleHost)this.target;
      outer.source.forwardBundle(bundle);
   }

   @Override
   public final void onSuccess(Object result) {
      RemoteConfigManager.iII1lliI1LL1((RemoteConfigManager)this.target, (Boolean)result);
   }

   /**
    * Copies the finished task's outcome into the completion source: its result on success, its
    * exception on failure. trySet calls return false instead of throwing when the source is
    * already complete, so a repeated completion is ignored.
    */
   @Override
   public final Object then(Task task) {
      boolean ok = task.isSuccessful();
      TaskCompletionSource tcs = (TaskCompletionSource)this.target;
      if (ok) {
         tcs.trySetResult(task.getResult());
         return null;
      } else {
         // If the failed task carries no exception, nothing is set and the completion source stays
         // incomplete.
         if (task.getException() != null) {
            tcs.trySetException(task.getException());
         }

         return null;
      }
   }
}

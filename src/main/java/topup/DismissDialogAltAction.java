/*
 * RxJava action that calls the view model's dismiss-dialog event on run. Both the kind 0 branch
 * and the default branch make that same call.
 */
package topup;

import io.reactivex.rxjava3.functions.Action;

public final class DismissDialogAltAction implements Action {
   public final int kind;
   public final TopupViewModel viewModel;

   public DismissDialogAltAction(TopupViewModel vm, int kind) {
      this.kind = kind;
      this.viewModel = vm;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.viewModel.getUC().getDismissDialogEvent().call();
         return;
      default:
         this.viewModel.getUC().getDismissDialogEvent().call();
      }
   }
}

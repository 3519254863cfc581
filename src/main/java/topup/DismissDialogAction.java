/*
 * RxJava action that fires the view model's dismiss-dialog event when run. Every kind value leads
 * to the same call, so kind does not change the outcome.
 */
package topup;

import io.reactivex.rxjava3.functions.Action;

public final class DismissDialogAction implements Action {
   public final int kind;
   public final TopupViewModel viewModel;

   public DismissDialogAction(TopupViewModel vm, int kind) {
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

/*
 * Two-argument Kotlin callback serving two screens, chosen by kind. Kind 0 passes a retention
 * purchase result to the top-up activity. Any other kind drives a countdown on a welfare task
 * item's binding. The meaning of the two stored objects changes with kind.
 */
package topup;

import app.databinding.WelfareItemBinding;
import welfare.WelfareTaskAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.ui.topup.TopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopupResultFunction implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;

   public TopupResultFunction(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.kind) {
      case 0:
         boolean flag1 = (Boolean)arg1;
         RetentionGood product = (RetentionGood)arg2;
         ((TopupActivity)this.first).onRechargeRetentionResult((RetentionGood)this.second, flag1, product);
         return Unit.INSTANCE;
      default:
         int code = (Integer)arg1;
         int remaining = (Integer)arg2;
         // Only code 1002 touches the item; any other code leaves the view unchanged and still
         // returns Unit.
         if (code == 1002) {
            WelfareTaskAdapter adapter = (WelfareTaskAdapter)this.first;
            ViewDataBinding binding = (ViewDataBinding)this.second;
            // The countdown continues only while time remains, the countdown is enabled and clicks
            // are not locked. For example, remaining 5 with both adapter checks passing makes the
            // title unclickable and passes 5 to updateCountDown. Remaining 0 goes to the else
            // branch.
            if (remaining > 0 && adapter.isCountdownEnabled() && !adapter.isClickLocked()) {
               WelfareItemBinding wb = (WelfareItemBinding)binding;
               wb.titleText.setClickable(false);
               WelfareTaskAdapter.updateCountDown(binding, remaining);
            } else {
               // Ending the countdown turns it off on the adapter, makes the title clickable and
               // visible again, and hides the reward text.
               adapter.setCountdownEnabled(false);
               WelfareItemBinding wb2 = (WelfareItemBinding)binding;
               View titleTv = wb2.titleText;
               titleTv.setClickable(true);
               wb2.rewardText.setVisibility(View.GONE);
               titleTv.setVisibility(View.VISIBLE);
            }
         }

         return Unit.INSTANCE;
      }
   }
}

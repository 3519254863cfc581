/*
 * Kotlin one-argument callback bound to a top-up activity. Its kind picks how the incoming value
 * is handled, from finishing the activity to showing the user's balances. Each branch casts the
 * value to the type its kind expects, so a mismatched kind and value throws ClassCastException. A
 * branch returns either the activity helper's result or Unit.
 */
package topup;

import app.databinding.TopupBinding;

import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserPaymentResult;
import com.alrera.kalostv.ui.topup.TopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopupCallbackFunction implements Function1 {
   public final int kind;
   public final TopupActivity activity;

   public TopupCallbackFunction(TopupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      TopupActivity act = this.activity;
      switch(this.kind) {
      case 0:
         Boolean b = (Boolean)value;
         return TopupActivity.onSubscribeDismiss(act);
      case 1:
         UserPaymentResult result = (UserPaymentResult)value;
         return TopupActivity.onPaymentResult(act, result);
      case 2:
         Void v = (Void)value;
         int defaultType = TopupActivity.DEFAULT_TYPE;
         // Kind 2 ignores its Void value and closes the screen by finishing the activity.
         act.finish();
         return Unit.INSTANCE;
      case 3:
         User u = (User)value;
         // The coin count goes to the price text and the bonus to the empty text, each turned into
         // its decimal string.
         int defaultType2 = TopupActivity.DEFAULT_TYPE;
         ((TopupBinding)act.getBinding()).priceText.setText(String.valueOf(u.getCoins()));
         ((TopupBinding)act.getBinding()).emptyText.setText(String.valueOf(u.getBonus()));
         return Unit.INSTANCE;
      default:
         Void v2 = (Void)value;
         return TopupActivity.refreshRetentionDialog(act);
      }
   }
}

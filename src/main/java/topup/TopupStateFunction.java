/*
 * Kotlin one-argument callback for a top-up activity. Its kind picks the reaction to an observed
 * value: handling an event, processing a subscription gear, marking a refresh as pending, or
 * showing and hiding the recharge list. The value is cast for each kind, but several kinds do not
 * use it.
 */
package topup;

import app.databinding.TopupBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.ui.topup.TopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopupStateFunction implements Function1 {
   public final int kind;
   public final TopupActivity activity;

   public TopupStateFunction(TopupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      TopupActivity act = this.activity;
      switch(this.kind) {
      case 0:
         Integer i = (Integer)value;
         int defaultType = TopupActivity.DEFAULT_TYPE;
         act.getClass();
         return Unit.INSTANCE;
      case 1:
         Void v = (Void)value;
         int defaultType2 = TopupActivity.DEFAULT_TYPE;
         act.handleEvent();
         return Unit.INSTANCE;
      case 2:
         SubscribeRechargeGearBean gear = (SubscribeRechargeGearBean)value;
         // The gear value is not passed on; only the activity goes to the helper, and the helper's
         // result is returned.
         return TopupActivity.handleSubscribeGear(act);
      case 3:
         boolean f = (Boolean)value;
         // Any Boolean, true or false, sets pendingRefresh to true; this branch never clears it.
         act.pendingRefresh = true;
         return Unit.INSTANCE;
      default:
         Boolean hide = (Boolean)value;
         int defaultType3 = TopupActivity.DEFAULT_TYPE;
         // 8 and 0 are View.GONE and View.VISIBLE, so true hides the recharge list and false shows
         // it. A null value throws when it is unboxed.
         if (hide) {
            ((TopupBinding)act.getBinding()).rechargeList.setVisibility(8);
         } else {
            ((TopupBinding)act.getBinding()).rechargeList.setVisibility(0);
         }

         return Unit.INSTANCE;
      }
   }
}

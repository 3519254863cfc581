/*
 * Kotlin one-argument callback on a top-up activity. The kind selects one of six reactions:
 * redrawing the charge list, showing a retention offer, opening the profile screen, handling a
 * required login, navigating by an integer, or applying an auto-buy change.
 */
package topup;

import android.content.Intent;

import com.alrera.kalostv.ui.profile.ProfileActivity;
import com.alrera.kalostv.ui.topup.TopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopupUpdateFunction implements Function1 {
   public final int kind;
   public final TopupActivity activity;

   public TopupUpdateFunction(TopupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      TopupActivity act = this.activity;
      switch(this.kind) {
      case 0:
         Boolean f = (Boolean)value;
         TopupProductAdapter protect = act.chargeAdapter;
         // Marks every current item as changed, from position 0 over the adapter's data size, so
         // each row is bound again. An empty list gives a zero-length range.
         protect.notifyItemRangeChanged(0, protect.getData().size());
         return Unit.INSTANCE;
      case 1:
         Void v = (Void)value;
         return TopupActivity.showFirstRechargeRetention(act);
      case 2:
         Void v2 = (Void)value;
         int defaultType = TopupActivity.DEFAULT_TYPE;
         Class<com.alrera.kalostv.ui.profile.ProfileActivity> profileCls;
         profileCls = ProfileActivity.class;
         act.startActivity(new Intent(act, profileCls), profileCls, null);
         return Unit.INSTANCE;
      case 3:
         Boolean f2 = (Boolean)value;
         // getClass on a null Boolean throws NullPointerException, so a null value stops before
         // the login handler runs.
         f2.getClass();
         return TopupActivity.handleLoginRequired(act);
      case 4:
         // The Integer is unboxed for the call, so a null value throws.
         return TopupActivity.handleNavigation(act, (Integer)value);
      default:
         return TopupActivity.onAutoBuyChanged(act, (Boolean)value);
      }
   }
}

/*
 * Predicate whose kind decides what the stored target is and how a value is tested. Kind 1 passes
 * the target as a Format builder and the value as a label to a static Format helper. Every other
 * kind casts the target to a ChargeLambdaSwitch and unboxes its result.
 */
package topup;

import androidx.media3.common.Format;
import androidx.media3.common.Label;

import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow;

import java.util.function.Predicate;

public final class FormatPredicate implements Predicate {
   public final int kind;
   public final Object target;

   public FormatPredicate(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean test(Object value) {
      Object target = this.target;
      switch(this.kind) {
      case 0:
         // A null result from invoke throws NullPointerException on unboxing rather than returning
         // false.
         return (Boolean)((ChargeLambdaSwitch)target).invoke(value);
      case 1:
         return Format.zenmeRel1L1((Format.Builder)target, (Label)value);
      default:
         int flag = EpisodeRechargePopupWindow.defaultInt;
         return (Boolean)((ChargeLambdaSwitch)target).invoke(value);
      }
   }
}

/*
 * Predicate that delegates to a stored Kotlin function and casts it according to kind: kind 0 to a
 * MultiFunction, any other kind to an ObserverFunction. The function's Boolean result is unboxed,
 * so a null result or a function of the wrong type throws instead of returning false.
 */
package topup;

import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

import app.diagnostics.MultiFunction;
import app.diagnostics.ObserverFunction;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
   public final int kind;
   public final Function1 function;

   public FunctionPredicate(int kind, Function1 function) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      Function1 fn = this.function;
      switch(this.kind) {
      case 0:
         return (Boolean)((MultiFunction)fn).invoke(value);
      default:
         int flag = VideoPlayerActivity.playerFlag;
         return (Boolean)((ObserverFunction)fn).invoke(value);
      }
   }
}

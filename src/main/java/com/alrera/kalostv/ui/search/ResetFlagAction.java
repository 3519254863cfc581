/*
 * An RxJava Action that, when run, sets the loading field of the SearchViewModel it was built with
 * back to false.
 */
package com.alrera.kalostv.ui.search;

import io.reactivex.rxjava3.functions.Action;

public final class ResetFlagAction implements Action {

   public final SearchViewModel owner;

   public ResetFlagAction(SearchViewModel owner) {
      this.owner = owner;
   }

   @Override
   public final void run() throws Throwable {
      // Clears the owner's loading flag.
      this.owner.loading = false;
   }
}

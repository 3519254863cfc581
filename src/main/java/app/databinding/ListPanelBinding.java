/*
 * Declares an abstract binding for a panel built from three constraint layouts (root, content and
 * footer) passed in by a subclass, with an itemData field that holds a selection handler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.common.SelectPhotoDialog;

public abstract class ListPanelBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ConstraintLayout footerLayout;
   public SelectPhotoDialog.SelectHandler itemData;
   @NonNull
   public final ConstraintLayout rootLayout;

   public ListPanelBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout) {
      // No observable fields are tracked, and no setter for itemData is declared here.
      super(_bindingComponent, _root, 0);
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
   }
}

/*
 * Binds a DiscoverBean to one image view. When the bean is set, or on the first bind, the bean's
 * book URL is loaded into the image with a placeholder drawable. A two-bit dirtyFlags records
 * which of those happened, and executeBindings clears it under the lock before loading.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;

public final class ItemDiscoverLoopBinding extends ItemDiscoverLoopBindingBase {

  /* flag mapping
        flag 0 (0x1L): discover
        flag 1 (0x2L): initial bind
    flag mapping end*/
  public long dirtyFlags = -1L;

  public ItemDiscoverLoopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root layout at 0 and the image view at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemDiscoverLoopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]);
    this.imageView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    DiscoverBean discover = this.discover;
    // Mask 3 joins the discover bit 0x1 and the initial bit 0x2, and either one triggers a reload.
    long discoverFlags = dirtyFlags & 3L;
    // read discover.bookUrl
    String discoverBookUrl = discoverFlags != 0L && discover != null ? discover.getBookUrl() : null;

    if (discoverFlags != 0L) {
      ImageView imageView = this.imageView;
      ImageLoader2.loadImageWithOptions(imageView, discoverBookUrl,
          AppCompatResources.getDrawable(imageView.getContext(), R.drawable.placeholder), 4, false);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Resets to only the initial bit, so the next pass reloads the image even when no bean is
        // set.
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observables are registered, so there is no field change to handle.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // 37 is the discover slot; any other id returns false.
    if (37 == variableId) {
      this.discover = (DiscoverBean) variable;
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(37);
      requestRebind();
      return true;
    }
    return false;
  }
}

/*
 * Binds a DiscoverBean to a card made of a cover image, a title, a second title and an included
 * corner-mark badge layout. Setting the bean marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the flags, reads the bean's fields, pushes them into the
 * views, and then runs the badge binding. The badge binding is driven through this one:
 * invalidation, pending checks and the lifecycle owner are all passed on to it. The constructor
 * ends with invalidateAll, so the first pass fills every view.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import app.ui.util.BindingAdapters;

public final class DiscoverBadgeBinding extends DiscoverCardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Five binding slots in all; the root (slot 0) includes layout_badge, whose binding goes into
    // slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"layout_badge"}, new int[] {4}, new int[] {com.alrera.kalostv.R.layout.layout_badge});
  }
  @Nullable
  public final CornerMarkBinding badge;
  @NonNull
  public final TextView title2;

  public DiscoverBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array comes back with slot 0 as the root, 1 as the cover, 2 as the title, 3 as the
    // second title and 4 as the badge binding.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
  }
  private DiscoverBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ShapeableImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Once the views are mapped, the tags that were used to locate them are cleared.
    this.cover.setTag(null);
    ((TouchMaskConstraintLayout) bindings[0]).setTag(null);
    this.badge = (CornerMarkBinding) bindings[4];
    // the included badge binding is contained in this one
    if (this.badge != null) {
      setContainedBinding(this.badge);
    }
    this.title2 = (TextView) bindings[3];
    this.title2.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set, but it still passes the 0x3 mask in executeBindings, so
      // every bean view is refreshed and the badge visible/checked step runs too.
      mDirtyFlags = 0x2L;
    }
    // The child badge is invalidated along with this binding so that both redraw in the same pass.
    badge.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the badge counts as pending for this binding as well.
    if (badge.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    badge.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never starts a rebind here.
    return false;
  }

  @Override
  public final void setDiscoverBean(@Nullable DiscoverBean discoverBean) {
    this.mDiscoverBean = discoverBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 37 is the same variable id that setVariable accepts for the bean.
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 37 is handled; any other id returns false, which tells the caller the variable was
    // not taken.
    if (37 == variableId) {
      setDiscoverBean((DiscoverBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and reset under the lock, so a change made during this pass sets fresh
    // bits and starts another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CornerMark discoverBeanCornerMark = null;
    DiscoverBean discoverBean = this.mDiscoverBean;
    String discoverBeanBookUrl = null;
    String discoverBeanDynamicTitle = null;
    boolean discoverBeanDynamicTitleIsEmpty = false;
    String discoverBeanBookName = null;
    int discoverBeanDynamicTitleVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null bean, every value stays null, so the cover, both titles and the corner mark
      // are all bound to null.
      if (this.mDiscoverBean != null) {
        discoverBeanBookUrl = this.mDiscoverBean.getBookUrl();
        discoverBeanDynamicTitle = this.mDiscoverBean.getDynamicTitle();
        discoverBeanBookName = this.mDiscoverBean.getBookName();
        discoverBeanCornerMark = this.mDiscoverBean.getCornerMark();
      }

      // A null dynamic title is not treated as empty, so the second title stays visible.
      if (discoverBeanDynamicTitle != null) {
        discoverBeanDynamicTitleIsEmpty = discoverBeanDynamicTitle.isEmpty();
      }
      // Bit 0x8 records that the empty-title branch was chosen, and 0x4 records the non-empty
      // branch.
      if((dirtyFlags & 0x3L) != 0) {
        if(discoverBeanDynamicTitleIsEmpty) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // For example, a title of "" gives View.GONE, while "New" or null leaves 0, which is
      // View.VISIBLE.
      if (discoverBeanDynamicTitleIsEmpty) {
        discoverBeanDynamicTitleVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The cover is loaded from the bean's URL at 127 by 178, with the scroll placeholder
        // drawable shown while loading.
        ImageLoader2.loadResizedImage(this.cover, discoverBeanBookUrl,
            AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.placeholder_home_scroll),
            127, 178, false);
        this.badge.setCornerMark(discoverBeanCornerMark);
        TextViewBindingAdapter.setText(this.title2, discoverBeanDynamicTitle);
        this.title2.setVisibility(discoverBeanDynamicTitleVisibility);
        TextViewBindingAdapter.setText(this.title, discoverBeanBookName);
    }
    // Only a full rebind from invalidateAll sets the badge visible and checked; a bean change
    // alone (0x1) skips this step.
    if ((dirtyFlags & 0x2L) != 0) {

        Boolean visible = Boolean.TRUE;
        this.badge.setVisible(visible);
        this.badge.setChecked(visible);
    }
    // The badge binding runs after its corner mark and flags have been set here.
    executeBindingsOn(this.badge);
  }
  // dirty flags: bit 0 = discoverBean changed, bit 1 = full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a nullable Boolean flag to a single title text. True selects one string resource, and
 * false or null selects the other. The text is set when the flag changes or on a full rebind.
 * setFlag sets bit 1 and requests a rebind, and executeBindings takes and clears the bits under
 * the lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;


public final class SubscribeTitleBindingImpl
    extends SubscribeTitleBindingBase
{
  
  // Dirty bits: 1 = flag changed, 2 = full rebind
  public long mDirtyFlags = -1L;
  
  public SubscribeTitleBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // Two slots: the root layout (0) and the title text (1).
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, null, null));
  }
  
  private SubscribeTitleBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView, Object[] paramArrayOfObject)
  {
    // Only the title view is passed to the superclass; its other three view parameters get null.
    super(paramDataBindingComponent, paramView, (TextView)paramArrayOfObject[1], null, null, null);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    titleView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Boolean localBoolean = flag;
    String str1 = null;
    long l2 = l1 & 0x3;
    boolean bool;
    if (l2 != 0L)
    {
      // safeUnbox turns null into false, so an unset flag shows subscribe_title5.
      bool = ViewDataBinding.safeUnbox(localBoolean);
      if (l2 != 0L)
      {
        if (bool) {
          l1 |= 8L;
        } else {
          l1 |= 4L;
        }
      }
      if (bool) {
        // The strings are resolved from the title view's resources on each rebind, so they follow
        // the current configuration.
        str1 = titleView.getResources().getString(R.string.subscribe_title3);
      } else {
        str1 = titleView.getResources().getString(R.string.subscribe_title5);
      }
    }
    if ((l1 & 0x3) != 0L) {
      TextSetter.setText(titleView, str1);
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 2 alone passes the mask 3 check, so the title is recomputed from the current flag.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are tracked, so only setFlag triggers rebinds.
    return false;
  }
  
  @Override
  public final void setFlag(@Nullable Boolean paramBoolean)
  {
    flag = paramBoolean;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    // 89 is the flag variable id that setVariable matches.
    notifyPropertyChanged(89);
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    if (89 == paramInt)
    {
      setFlag((Boolean)paramObject);
      return true;
    }
    return false;
  }
}

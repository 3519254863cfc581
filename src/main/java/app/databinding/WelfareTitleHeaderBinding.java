/*
 * Binds a welfare title header: a title text taken from a WelfareTitle variable and a pressable
 * background on the root ConstraintLayout. setVariable sets bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings clears both and applies only the parts those bits select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareTitle;

import app.ui.util.ViewStyles;

public final class WelfareTitleHeaderBinding extends WelfareTitleBinding {
  /**
   * Maps two untagged views to binding slots 2 and 3 so that mapBindings collects them; slot 0 is
   * the root and slot 1 the title text.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topDivider, 2);
    sViewsWithIds.put(R.id.leftView, 3);
  }

  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  public WelfareTitleHeaderBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                                                       null, sViewsWithIds));
}

private WelfareTitleHeaderBinding(DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    
    // Slots 3, 2 and 1 go to the superclass in that order: leftView, topDivider, then the title
    // text.
    super(bindingComponent, view,
          (View) bindings[3],
          (View) bindings[2],
          (TextView) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    WelfareTitle welfareTitle = this.mWelfareTitle;
    int welfareTitleTitle = 0;

    // 0x3 covers both bits, so the title is set on a full refresh and whenever the variable
    // changes; with a null WelfareTitle the value stays 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if (welfareTitle != null) {
        welfareTitleTitle = welfareTitle.title;
      }
    }
    // Only invalidateAll sets 0x2, so the background is applied on a full refresh; setVariable
    // alone gives 0x1 and skips this step.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewStyles.setPressableBackground(this.rootLayout, -1, 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, null);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // title is an int, so setText(int) treats it as a string resource id and shows that
      // resource's text.
      this.titleText.setText(welfareTitleTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * No observables are registered, so a field change never triggers a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 37 is accepted; any other id returns false.
    if (37 == variableId) {
      this.mWelfareTitle = (WelfareTitle) variable;
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(37);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

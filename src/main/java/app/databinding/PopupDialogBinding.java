/*
 * Binds a Popup to a dialog layout and routes its three clickable views to a
 * SplashDialog.ClickHandler. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, then loads the popup image, shows the title
 * only for a player target, and attaches click listeners on a full pass. Each click reaches
 * onClick through a ClickCallback id, which reports a Boolean to the dialog's dismissCallback and
 * then dismisses the dialog.
 */
package app.databinding;

import app.ui.util.ImageLoader2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.SplashDialog;
import app.ui.resource.DrawableUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.Popup;

import kotlin.jvm.functions.Function1;

/**
 * Binding for the popup dialog. It implements ClickListener so the three ClickCallback instances
 * route their clicks back to onClick by id.
 */
public final class PopupDialogBinding extends PopupBinding implements ClickCallback.ClickListener {
  @Nullable
  public final ClickCallback imageClickListener;

  @Nullable
  public final ClickCallback confirmListener;

  @Nullable
  public final ClickCallback cancelListener;

  /**
   * Bit 0x1 marks a popup change, 0x2 a handler change and 0x4 a full rebind. Starting at -1 sets
   * every bit, so hasPendingBindings reports true until invalidateAll replaces the value with 4.
   */
  public long mDirtyFlags = -1;

  public PopupDialogBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 4 is the number of views mapBindings collects from the layout into the array passed on.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private PopupDialogBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Each array index must match the position mapBindings gave that view, or the cast fails or
    // the wrong view lands in a field.
    super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
    // Clears the layout tags that mapBindings used to find these views.
    this.topImage.setTag(null);
    this.bottomImage.setTag(null);
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view.
    setRootTag(root);
    // listeners
    imageClickListener = new ClickCallback(this, 1);
    // Ids 1, 2 and 3 are the cases in onClick. Creating these before
    // invalidateAll means the first bind attaches non-null listeners.
    confirmListener = new ClickCallback(this, 2);
    cancelListener = new ClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so pending 0x1 or 0x2 bits are replaced by 4. Because 4
        // falls inside the 0x5 mask, the popup views still refresh along with the listeners.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // 51 is the id setPopup notifies and 55 the id setHandler notifies. Any other id returns
    // false and changes nothing.
    if (51 == variableId) {
      setPopup((Popup) variable);
    }
    else if (55 == variableId) {
      setHandler((SplashDialog.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setPopup(@Nullable Popup popup) {
    this.popup = popup;
    synchronized(this) {
      // Marks only the popup work, which executeBindings tests through the 0x5 mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public final void setHandler(@Nullable SplashDialog.ClickHandler callback) {
    this.callback = callback;
    synchronized(this) {
      // No branch in executeBindings tests 0x2. onClick reads this.callback when a click arrives,
      // so a new handler takes effect without any view update.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: no observed field change causes a rebind here, only the setters and
    // invalidateAll do.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setter called during this pass sets bits for
      // the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int callbackVisible = 0;
    String popupTarget = null;
    Popup popup = this.popup;
    boolean popupTargetEqualsPlayer = false;
    String popupImg = null;

    // Runs for a popup change (0x1) or a full rebind (0x4). A null popup leaves popupImg and
    // popupTarget null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (popup != null) {
            // read popup.img
            popupImg = popup.getImg();
            // read popup.target
            popupTarget = popup.getTarget();
        }

        if (popupTarget != null) {
            // read popup.target.equals("player")
            popupTargetEqualsPlayer = popupTarget.equals("player");
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(popupTargetEqualsPlayer) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read popup.target.equals("player") ? View.VISIBLE : View.GONE
        callbackVisible = ((popupTargetEqualsPlayer) ? (View.VISIBLE) : (View.GONE));
    }
    // Only a full rebind sets listeners, so popup or handler changes alone never reassign them.
    // topImage gets id 3, bottomImage id 1 and titleView id 2.
    if ((dirtyFlags & 0x4L) != 0) {
        this.topImage.setOnClickListener(cancelListener);
        this.bottomImage.setOnClickListener(imageClickListener);
        this.titleView.setOnClickListener(confirmListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // popupImg is null here when popup is null, and dialog_default is passed as the fallback
        // drawable.
        ImageLoader2.loadImageWithOptions(this.bottomImage, popupImg, DrawableUtils.getDrawable(this.bottomImage.getContext(), R.drawable.dialog_default), 20, true);
        this.titleView.setVisibility(callbackVisible);
    }
  }

  @Override
  public final void onClick(int sourceId) {
        // Ids 1 and 2 report Boolean.TRUE and id 3 reports Boolean.FALSE before dismissing. With
        // no handler set the click is ignored, and a null dismissCallback only skips the report.
        switch(sourceId) {
            case 1: {
                SplashDialog.ClickHandler callback = this.callback;
                if (callback != null) {
                    Function1 dialogDismissCallback = callback.dialog.dismissCallback;
                    if (dialogDismissCallback != null) {
                        dialogDismissCallback.invoke(Boolean.TRUE);
                    }
                    callback.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                SplashDialog.ClickHandler callback = this.callback;
                if (callback != null) {
                    Function1 dialogDismissCallback = callback.dialog.dismissCallback;
                    if (dialogDismissCallback != null) {
                        dialogDismissCallback.invoke(Boolean.TRUE);
                    }
                    callback.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 3: {
                SplashDialog.ClickHandler callback = this.callback;
                if (callback != null) {
                    Function1 dialogDismissCallback = callback.dialog.dismissCallback;
                    if (dialogDismissCallback != null) {
                        dialogDismissCallback.invoke(Boolean.FALSE);
                    }
                    callback.dialog.dismissAllowingStateLoss();
                }
                break;
            }
    }
  }
}

/*
 * Binds a CornerMark and two Boolean flags onto a corner badge made of an icon, a background
 * layout and two text views. Each setter stores its value, sets its dirty bit under the instance
 * lock, notifies its property id and requests a rebind. executeBindings later takes and clears
 * those bits in one step and rewrites only the views whose inputs changed. The constructor tags
 * the mapped views and ends with invalidateAll, so the first pass writes every view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.CornerMark;

public final class CornerMarkBindingImpl extends CornerMarkBinding {
    @NonNull
    public final ConstraintLayout cornerLayout;
    // Bit 1: checked, bit 2: visible, bit 4: cornerMark, bit 8: full rebind.
    public long dirtyFlags = -1L;

    public CornerMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots are mapped. Slot 0 is the root layout, slot 1 is the corner layout, and
        // slots 2 to 4 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CornerMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // The tags that mapBindings used to find the views are cleared once each view is held in a
        // field.
        this.markIcon.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.cornerLayout = (ConstraintLayout) bindings[1];
        this.cornerLayout.setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.valueView.setTag((Object) null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the full-rebind bit left by
            // invalidateAll.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 8 alone is enough because every mask in
            // executeBindings includes it, so every view is refreshed.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void setVisible(@Nullable Boolean Visible) {
        // The value is stored before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.visible = Visible;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setChecked(@Nullable Boolean MarkVisible) {
        this.checked = MarkVisible;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final void setCornerMark(@Nullable CornerMark CornerMark2) {
        this.cornerMark = CornerMark2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 68, 67 and 40 are the same ids the setters pass to notifyPropertyChanged. Any other
        // id returns false and leaves the state unchanged.
        if (68 == variableId) {
            setVisible((Boolean) variable);
        } else if (67 == variableId) {
            setChecked((Boolean) variable);
        } else if (40 != variableId) {
            return false;
        } else {
            setCornerMark((CornerMark) variable);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs during the pass sets
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean checked = this.checked;
        Boolean visible = this.visible;
        CornerMark mark = this.cornerMark;
        Drawable cornerIcon = null;
        int cornerNormalVisibility = 0;
        SpannableStringBuilder cornelText;
        Drawable cornerNormalBg;
        String cornerText;
        int cornerOffVisibility;
        if ((dirtyFlags & 0xfL) != 0L) {
            boolean checkedValue = ViewDataBinding.safeUnbox(checked);
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            // Mask 0xd covers checked, cornerMark and full rebind. Visible is left out because the
            // value view's visibility does not depend on it. Example: after only setVisible the
            // flags are 2, 2 & 0xd is 0, and valueView keeps its visibility.
            long offFlags = dirtyFlags & 0xdL;
            if (offFlags != 0L) {
                boolean showCornerOff;
                if (mark != null) {
                    showCornerOff = mark.getCornerOffVisibility(checkedValue);
                } else {
                    showCornerOff = false;
                }
                if (offFlags != 0L) {
                    dirtyFlags |= showCornerOff ? 32L : 16L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. A null mark always yields GONE here.
                if (!showCornerOff) {
                    cornerOffVisibility = 8;
                } else {
                    cornerOffVisibility = 0;
                }
            } else {
                cornerOffVisibility = 0;
            }
            boolean showCornerNormal;
            // Normal visibility depends on both flags and the mark, so it is computed on any
            // change. A null mark hides the whole corner layout.
            if (mark != null) {
                showCornerNormal = mark.getCornerNormalVisibility(checkedValue, visibleValue);
            } else {
                showCornerNormal = false;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= showCornerNormal ? 128L : 64L;
            }
            if (!showCornerNormal) {
                cornerNormalVisibility = 8;
            }
            // Content is read only when the mark changed or on a full rebind. A change of only
            // checked or visible leaves the icon, background and texts as they are.
            if ((dirtyFlags & 0xcL) != 0L && mark != null) {
                cornerText = mark.getCornerText();
                cornerIcon = mark.getCornerIcon();
                cornelText = mark.getCornelText();
                cornerNormalBg = mark.getCornerNormalBg();
            } else {
                cornerText = null;
                cornelText = null;
                cornerNormalBg = null;
            }
        } else {
            cornerText = null;
            cornelText = null;
            cornerNormalBg = null;
            cornerNormalVisibility = 0;
            cornerOffVisibility = 0;
        }
        // When the mark is null, the icon, background and both texts are set to null, which clears
        // them.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.markIcon.setImageDrawable(cornerIcon);
            this.cornerLayout.setBackground(cornerNormalBg);
            TextViewBindingAdapter.setText(this.labelView, cornerText);
            TextViewBindingAdapter.setText(this.valueView, cornelText);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            this.cornerLayout.setVisibility(cornerNormalVisibility);
        }
        // Uses the same 0xd mask as the computation above, so valueView is only touched when
        // cornerOffVisibility was actually computed.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.valueView.setVisibility(cornerOffVisibility);
        }
    }
}

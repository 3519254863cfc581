/*
 * Binds a language name and a selected flag to a list row: the name fills a text view and the flag
 * picks one of two drawables for the icon. setTitle sets bit 1, setSelected sets bit 2 and
 * invalidateAll sets bit 4, and each requests a rebind. executeBindings takes and clears the bits
 * under the lock and updates only the views whose inputs changed. Each setter also notifies its
 * own property id, which setVariable maps back to it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import app.databinding.TextSetter;
import androidx.appcompat.content.res.AppCompatResources;

public final class LanguageItemBinding3 extends BaseCardBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1L;

    public LanguageItemBinding3 (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4-slot array holds the root at 0, the name at 1, the icon at 2 and the divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private LanguageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] binderArray) {
        super(bindingComponent, root, (View) binderArray[3], (ImageView) binderArray[2], (TextView) binderArray[1],
                (ConstraintLayout) binderArray[0]);

        this.coverImage.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyVariables;
        String candidateText;
        Boolean activeState;

        synchronized (this) {
            dirtyVariables = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        candidateText = this.languageName;
        activeState = this.selected;

        Drawable iconResource = null;
        boolean stateOn = false;

        // Mask 6 covers selection and invalidation, so a title change alone leaves the icon as it
        // is.
        if ((dirtyVariables & 6L) != 0L) {
            // A null selected value unboxes to false and shows the language_unselect drawable.
            stateOn = ViewDataBinding.safeUnbox(activeState);
            if ((dirtyVariables & 6L) != 0L) {
                if (stateOn) {
                    dirtyVariables |= 16L;
                } else {
                    dirtyVariables |= 8L;
                }
            }
            if (stateOn) {
                // The drawable is looked up from the icon's context on each pass where the bits
                // match.
                iconResource = AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.language_selected);
            } else {
                iconResource = AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.language_unselect);
            }
        }

        if ((dirtyVariables & 6L) != 0L) {
            this.coverImage.setImageDrawable(iconResource);
        }
        // Mask 5 covers title and invalidation; for example, setTitle alone sets bit 1, so 1 & 6
        // is 0 and the icon is skipped, while 1 & 5 is 1 and the name is written.
        if ((dirtyVariables & 5L) != 0L) {
            TextSetter.setText(this.nameView, candidateText);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int param0, Object param2, int param1) {
        return false;
    }

    static {
        // The divider has no binding expression; this entry only gives it slot 3 so the view is
        // found.
        viewIds.put(R.id.divide_line, 3);
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.languageName = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setSelected(@Nullable Boolean checked) {
        this.selected = checked;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(64);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int parameter, @Nullable Object value) {
        // 37 is the title id and 64 is the selected id. Each must match the number its setter
        // passes to notifyPropertyChanged.
        if (37 == parameter) {
            this.setTitle((String) value);
        } else if (64 == parameter) {
            this.setSelected((Boolean) value);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Binds one nullable Integer progress value to a progress bar and a percent label. setProgress
 * stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and pushes the value to both views. invalidateAll forces the same
 * push through bit 0x8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.viewmodel.AccountViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.BR;

public final class ActivityMainBinding extends SplashBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each layout id to its slot in the bound-views array, here slots 3 to 7.
        sViewsWithIds.put(R.id.fragmentHost, 3);
        sViewsWithIds.put(R.id.cl_splash, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.ivLogo, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
    }

    /**
     * Pending-change bits, read and written under this object's lock: 0x1 means progress changed,
     * 0x8 means a full rebind.
     */
    public long dirtyFlags;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root
           , ConstraintLayout clSplash
           , ProgressBar mboundView0
           , TextView mboundView1
    ) {
        super(bindingComponent, root, clSplash, mboundView0, mboundView1
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // The bits are read and cleared under the lock, so a setProgress that arrives mid-bind
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String progressText = null;
        Integer progress = this.progress;
        int unboxedProgress = 0;

        // 0x9 covers either bit, so a changed progress and a full rebind take the same path.
        if ((dirtyFlags & 0x9L) != 0) {
                // Concatenation turns 42 into "42%", and a null progress gives "null%".
                progressText = (progress)
                        + ("%");

                // safeUnbox maps null to 0, so the bar then shows 0.
                unboxedProgress = ViewDataBinding.safeUnbox(progress);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setProgress(unboxedProgress);
            TextSetter.setText(this.progressText, progressText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the pending bits rather than ORing into them; 0x8 alone still passes
            // the 0x9 test.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void setProgress(@Nullable Integer Progress) {
        this.progress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is the id this binding uses for progress, the same one setProgress notifies.
        if (54 == variableId) {
            setProgress((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            // Accepted but not bound by this layout; the cast only checks the type.
            AccountViewModel viewModel = (AccountViewModel) variable;
        }
        else if (BR.click == variableId) {
            // Accepted but not bound by this layout; the cast only checks the type.
            MainActivity.BindingHandler bindingHandler = (MainActivity.BindingHandler) variable;
        }
        else {
            // An unknown id reports false, so the caller knows nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

}

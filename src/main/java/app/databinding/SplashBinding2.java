/*
 * Binds the progress variable to a splash screen's progress bar and percent label. setVariable
 * with id 54 stores the value, sets bit 1 of dirtyFlags and requests a rebind, while invalidateAll
 * sets bit 8. executeBindings takes and clears the flags under the lock and updates both views
 * when either bit is set. The other five views are only looked up through viewIdMap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.lite.main.LiteMainActivity;

import account.viewmodel.AccountViewModel;
import app.databinding.TextSetter;

public final class SplashBinding2 extends ProgressBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 3 to 7 come from this map; slots 0 to 2 are the tagged root, bar and label, giving
        // 8 slots.
        viewIdMap.put(R.id.fragmentHost, 3);
        viewIdMap.put(R.id.cl_splash, 4);
        viewIdMap.put(R.id.guideline, 5);
        viewIdMap.put(R.id.ivLogo, 6);
        viewIdMap.put(R.id.tv_hint, 7);
    }

    public SplashBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Takes the views found by mapBindings.
    private SplashBinding2(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ProgressBar) objArr[1], (TextView) objArr[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[4];
        FragmentContainerView fragmentContainerView = (FragmentContainerView) objArr[3];
        Guideline guideline = (Guideline) objArr[5];
        ImageView imageView = (ImageView) objArr[6];
        TextView textView = (TextView) objArr[7];
        ((ConstraintLayout) objArr[0]).setTag(null);
        progressLabel.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a progress value set during this pass
            // sets bit 1 again and leads to another pass.
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        int i;
        Integer progress = this.progress;

        // Mask 9 covers bit 1 and bit 8. Example: progress 42 gives bar value 42 and label "42%";
        // a null progress gives the label "null%" and, through safeUnbox, bar value 0.
        long j2 = j & 9;
        String progressLabelText = null;
        if (j2 != 0) {
            progressLabelText = progress + "%";
            i = ViewDataBinding.safeUnbox(progress);
        } else i = 0;

        if (j2 != 0) {
            progressBar.setProgress(i);
            TextSetter.setText(progressLabel, progressLabelText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {

        if (54 == i) {
            progress = (Integer) obj;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(54);
            requestRebind();
            return true;
        }
        // Ids 87 and 55 return true after a cast that throws ClassCastException for the wrong
        // type; nothing is stored and no rebind is requested.
        if (87 == i) {
            AccountViewModel accountViewModel = (AccountViewModel) obj;
            return true;
        }
        if (55 == i) {
            LiteMainActivity.LiteMainActivityBindingParams params = (LiteMainActivity.LiteMainActivityBindingParams) obj;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int field, Object obj, int state) {
        return false;
    }

}

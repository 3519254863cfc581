/*
 * Binds a nullable Boolean flag to a subscription title row. The flag picks both the status text
 * color and which of two string resources the title shows. setFlag sets bit 0x1 and invalidateAll
 * sets 0x2; executeBindings recomputes both views whenever either bit is set.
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

import app.databinding.TextSetter;

public final class SubscribeTitleBinding5 extends FlagBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEpisode, 3);
    }

    public SubscribeTitleBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SubscribeTitleBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots 3, 1 and 2 as views and null for one view parameter.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], null, (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test, so a full rebind applies the flag even when it was
                // never set.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 89 returns false and leaves the binding unchanged.
        if (89 == variableId) {
            setFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFlag(@Nullable Boolean Flag) {
        // Does not touch the views: it stores the flag, sets bit 0x1, notifies observers of id 89
        // and schedules a rebind.
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a setFlag during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = this.flag;
        java.lang.String flagSubscribeTitle5SubscribeTitle3TitleRjavaStringSubscribeTitle5SubscribeTitle3Title = null;
        int androidColorFf000000ColorFfd37FFFColorFfd37FffFlagUxFf000000ColorFf64ffaaFlagA = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read flag
                    boolean flagBoolean = ViewDataBinding.safeUnbox(flag);


                    if((dirtyFlags & 0x3L) != 0) {
                        if(flagBoolean) {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // For example, flag true gives color -36096 and subscribe_title3; false or
                    // null gives -65464 and subscribe_title5.
                    androidColorFf000000ColorFfd37FFFColorFfd37FffFlagUxFf000000ColorFf64ffaaFlagA = ((flagBoolean) ? (-36096) : (-65464));
                    // read flag ? @string/subscribe_title3 : @string/subscribe_title5
                    flagSubscribeTitle5SubscribeTitle3TitleRjavaStringSubscribeTitle5SubscribeTitle3Title = ((flagBoolean) ? (titleView.getResources().getString(R.string.subscribe_title3)) : (titleView.getResources().getString(R.string.subscribe_title5)));
        }
        // Both views update together from the same unboxed flag, so color and title always match.
        if ((dirtyFlags & 0x3L) != 0) {
            this.statusView.setTextColor(androidColorFf000000ColorFfd37FFFColorFfd37FffFlagUxFf000000ColorFf64ffaaFlagA);
            TextSetter.setText(this.titleView, flagSubscribeTitle5SubscribeTitle3TitleRjavaStringSubscribeTitle5SubscribeTitle3Title);
        }
    }
}

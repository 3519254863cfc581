/*
 * Binds a nullable Boolean flag to a subscription layout, where the flag picks the status text
 * color and which of two string resources fills the title. setFlag, which setVariable also
 * reaches, stores the value and raises bit 0x1. invalidateAll raises 0x2, and executeBindings
 * updates both views whenever either bit is set.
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

import app.databinding.TextSetter;

import com.alrera.kalostv.R;

public final class SubscribeBinding extends FlagBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 3 and 4 of the five-slot array, which the constructor
        // passes on to the base class.
        sViewsWithIds.put(R.id.tvFree, 3);
        sViewsWithIds.put(R.id.tvTitle2, 4);
    }

    public long mDirtyFlags = -1L;

    public SubscribeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root
                , (TextView) bindingComponents[1]
                , (TextView) bindingComponents[3]
                , (TextView) bindingComponents[4]
                , (TextView) bindingComponents[2]);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);

        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.Boolean flag = this.flag;

        int flagViewAndroidColorFF8810ViewAndroidColorWhite = 0;
        boolean flagBooleanTrue = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag shows the false-branch
            // color and title.
            flagBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(flag);
            if ((dirtyFlags & 0x3L) != 0) {
                if (flagBooleanTrue) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }


            // For example, setFlag(null) leaves bit 0x1, which passes the 0x3 test and unboxes to
            // false, so it picks -65464 here and subscribe_title5 below; setFlag(true) picks
            // -36096 and subscribe_title1.
            flagViewAndroidColorFF8810ViewAndroidColorWhite = ((flagBooleanTrue) ? (-36096) : (-65464));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.statusView.setTextColor(flagViewAndroidColorFF8810ViewAndroidColorWhite);
            // Both strings are fetched from the title view's resources on each pass, so they
            // follow that view's current configuration.
            TextSetter.setText(this.titleView, ((flagBooleanTrue) ? (titleView.getResources().getString(R.string.subscribe_title1)) : (titleView.getResources().getString(R.string.subscribe_title5))));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 instead of OR-ing, so the constructor's call replaces the -1L start
            // value and the first pass still updates both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            // The cast throws ClassCastException if the variable is not a Boolean; null passes
            // through.
            setFlag((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
}

/*
 * Binds one Boolean variable, id 89, to a title row. It writes a title string to titleText and one
 * colour to both tvSubtitle and tvSubPrice. setFlag stores the value, marks bit 0x1 and schedules
 * a rebind. invalidateAll marks bit 0x2. executeBindings acts when either bit is set: it unboxes
 * the flag and picks between two strings and two colours. The view array has five slots; tvTitle2
 * is found by id rather than by binding tag.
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

public final class SubscribeTitleBinding extends SubscribeTitleBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvTitle2 has an id but no binding tag, so mapBindings finds it by id and stores it at
        // slot 4 of the five. Its tag is not cleared below.
        sViewsWithIds.put(R.id.tvTitle2, 4);
    }

    public SubscribeTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubscribeTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are passed in the order the base constructor expects, not in index order.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tags only served to locate these views during mapBindings; clearing them frees the
        // tag for other use.
        this.titleText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvSubPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask that executeBindings tests, so the first
                // rebind applies the title and colours even if setFlag is never called.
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
        // Any id other than 89 returns false without touching mFlag.
        if (89 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFlag(@Nullable java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            // Bit 0x1 records a changed flag. notifyPropertyChanged(89) tells this binding's
            // property listeners, then a rebind is scheduled.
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
            // Copying and clearing under the lock means a setter that runs during binding marks
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = mFlag;
        java.lang.String javaLangStringTextViewAndroidStringSubscribeTitle1TextViewAndroidStringSubscribeTitle5 = null;
        int textViewTvSubtitleAndroidColorTextViewTvSubtitleAndroidColorAnonymousClass = 0;
        int textViewTvSubPriceAndroidColorTextViewTvSubPriceAndroidColorAnonymousClass = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null flag into false, so a null flag gives the second colour
                // and subscribe_title5.
                boolean flagUnbox = androidx.databinding.ViewDataBinding.safeUnbox(flag);
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= flagUnbox ? 0x28L : 0x14L;
                }
                // flag selects between the two highlight colors
                textViewTvSubtitleAndroidColorTextViewTvSubtitleAndroidColorAnonymousClass = ((flagUnbox) ? (-36096) : (-65464));
                textViewTvSubPriceAndroidColorTextViewTvSubPriceAndroidColorAnonymousClass = ((flagUnbox) ? (-36096) : (-65464));
                // true selects subscribe_title1, and false or null selects subscribe_title5. Both
                // are read from titleText's resources on each pass.
                javaLangStringTextViewAndroidStringSubscribeTitle1TextViewAndroidStringSubscribeTitle5 = ((flagUnbox) ? (titleText.getResources().getString(R.string.subscribe_title1)) : (titleText.getResources().getString(R.string.subscribe_title5)));
        }
        // This uses the same mask as the computation above, so views are written only in passes
        // where the values were just computed; otherwise they keep their current text and colours.
        if ((dirtyFlags & 0x3L) != 0) {
            TextSetter.setText(this.titleText, javaLangStringTextViewAndroidStringSubscribeTitle1TextViewAndroidStringSubscribeTitle5);
            this.tvSubtitle.setTextColor(textViewTvSubtitleAndroidColorTextViewTvSubtitleAndroidColorAnonymousClass);
            this.tvSubPrice.setTextColor(textViewTvSubPriceAndroidColorTextViewTvSubPriceAndroidColorAnonymousClass);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flag
        flag 1 (0x2L): null
    flag mapping end*/
}

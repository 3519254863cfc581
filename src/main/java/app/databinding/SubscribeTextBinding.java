/*
 * Binds a subscription text layout from one Boolean flag: true gives the status view one text
 * colour and the title one string, while false or null gives the other pair. setFlag, reached
 * directly or through setVariable with id 89, stores the flag and marks bit 0x1, and invalidateAll
 * marks 0x2. executeBindings applies the colour and the title whenever either bit is set.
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

public final class SubscribeTextBinding extends FlagBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        // Only tvEpisode is looked up by id, into slot 3 of the four-slot array; the other slots
        // are not listed here.
        sViewsWithIds.put(R.id.tvEpisode, 3);
    }

    public long dirtyFlags;

    public SubscribeTextBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private SubscribeTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (TextView) bindings[3],
                (TextView) bindings[1],
                null,
                (TextView) bindings[2]);
        // Replaced with 0x2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.statusView.setTag(null);

        this.titleView.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String str2 = null;
        boolean status = false;
        int subscribeStatus = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean flag = this.flag;


        if ((dirtyFlags & 0x3L) != 0) {


            // safeUnbox turns a null flag into false, so an unset flag shows the false colour and
            // subscribe_title5.
            status = ViewDataBinding.safeUnbox(flag);
            if ((dirtyFlags & 0x3L) != 0) {
                if (status) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }

            // Example: flag TRUE gives 0xffff7300 and subscribe_title3, and FALSE gives 0xffff0048
            // and subscribe_title5.
            if (status) {
                subscribeStatus = 0xffff7300;
            } else {
                subscribeStatus = 0xffff0048;
            }
            if (status) {
                // The strings are looked up from titleView's resources on each pass, so they
                // follow the current configuration.
                str2 = titleView.getResources().getString(R.string.subscribe_title3);
            } else {
                str2 = titleView.getResources().getString(R.string.subscribe_title5);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setters run under the same test that assigned the values, so the initial null
            // and 0 are never applied.
            this.statusView.setTextColor(subscribeStatus);
            TextSetter.setText(this.titleView, str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 89, the same id that setVariable routes here.
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            setFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

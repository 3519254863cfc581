/*
 * Binding for a LinearLayout root that holds a refresh layout, its header and a RecyclerView, with
 * no variables or expressions. The constructor maps four slots, passes only the root to the base
 * class and schedules one bind. executeBindings just clears the dirty flags, so hasPendingBindings
 * turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WelfareListBinding extends ItemHomeRankingsPagerBindingBase  {

    @Nullable
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // Id-mapped slots 1 to 3; slot 0 is the root.
        idIndexMap.put(R.id.refreshLayout, 1);
        idIndexMap.put(R.id.welfare_button2, 2);
        idIndexMap.put(R.id.recyclerView, 3);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1L;

    public WelfareListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idIndexMap));
    }

    private WelfareListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        // These views are not kept; the casts only check their types.
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[1];
        LottieRefreshHeader refreshHeader = (LottieRefreshHeader) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // No views depend on data, so clearing the bits is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id reports true, and nothing is stored.
            boolean variableSet = true;
            return variableSet;
    }

}

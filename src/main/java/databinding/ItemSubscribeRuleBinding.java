package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;

import app.subscribe.SubscribeRuleBean;
import app.databinding.TextSetter;

/**
 * Binds only the title of a SubscribeRuleBean into tagView. rulesContentTv is mapped but never
 * written by this binding.
 */
public final class ItemSubscribeRuleBinding extends AbstractTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rulesContentTv, 2);
    }
    public long dirtyFlags = -1L;

    public ItemSubscribeRuleBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Three slots: 0 root, 1 tagView, 2 rulesContentTv, the last looked up by id.
        this(bindings, root, mapBindings(bindings, root, 3, null, sViewsWithIds));
    }
    private ItemSubscribeRuleBinding(DataBindingComponent bindings, View root, Object[] bindingMap) {
        super(bindings, root
            , (TextView) bindingMap[2]
            , (TextView) bindingMap[1]
            );
        ((ConstraintLayout) bindingMap[0]).setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means full rebind and 0x1 a new viewModel. The mask 0x3 in executeBindings
            // covers both.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change can mark this binding dirty.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (17 == variableId) {
            setViewModel((SubscribeRuleBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable SubscribeRuleBean ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setViewModel during binding
            // leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscribeRuleBean viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        // A null viewModel writes a null title instead of leaving the old text.
        String viewModelTitle = viewModelFlags != 0 && viewModel != null ? viewModel.getTitle() : null;
        if (viewModelFlags != 0) {
            TextSetter.setText(this.tagView, viewModelTitle);
        }
    }
}

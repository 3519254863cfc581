package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.search.SearchViewModel;
import com.alrera.kalostv.widget.AppChipGroup;
import com.alrera.kalostv.widget.AutoHintLayout;

// Binds fragment_search: the views SearchFragmentBinding keeps, found by their binding tags, and its variables.
public final class FragmentSearchBinding extends SearchFragmentBinding {
    public long mDirtyFlags = -1L;

    public FragmentSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppChipGroup) bindings[1], (AppChipGroup) bindings[2], (ConstraintLayout) bindings[3], (EditText) bindings[4], (Group) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (AutoHintLayout) bindings[10], (TextView) bindings[11], (RecyclerView) bindings[12], (RecyclerView) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
        this.historyTags.setTag(null);
        this.hotTags.setTag(null);
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.emptyGroup.setTag(null);
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.deleteIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.hintLayout.setTag(null);
        this.hotTitle.setTag(null);
        this.historyRecycler.setTag(null);
        this.resultRecycler.setTag(null);
        this.historyTitle.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 87 is the screen's view model (SearchFragment's DataBindingConfig).
        if (87 == variableId) {
            this.searchTagsAdapter = (SearchViewModel) variable;
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

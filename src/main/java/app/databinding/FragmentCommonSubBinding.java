/*
 * Binds a list screen made up of a root, a RecyclerView and an included toolbar layout bound as a
 * ProfileHeaderBinding. A view model supplies list data, list state, an empty-layout value and a
 * retry callback, and an adapter is set separately. executeBindings observes the two LiveData
 * values, passes them to RecyclerViewHelper, sets up the RecyclerView, colours the header for the
 * theme and then runs the header's own bindings. The dirty bits are 0x1 header, 0x2 data LiveData,
 * 0x4 state LiveData, 0x40 view model, 0x80 adapter and 0x100 full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeSection;

import java.util.List;

import app.ui.util.RecyclerViewHelper;
import analytics2.AppConfig;
import app.home.MoreModuleViewModel;
import com.alrera.kalostv.pojo.MultiItemEntity;
import command.ActionTrigger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.loadmore.LoadMoreStatus;
import com.alrera.kalostv.BR;

public final class FragmentCommonSubBinding extends DiscoverListBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    static {
        // Three binding slots: the layout named include_toolbar inside the root (slot 0) is bound
        // into slot 2 as its own binding.
        sIncludes = new IncludedLayouts(3);
        String[] source = new String[]{"include_toolbar"};
        int[] targetLayouts = new int[]{R.layout.include_toolbar};
        sIncludes.setIncludes(0, source, new int[]{2}, targetLayouts);
    }

    public long dirtyFlags;

    public FragmentCommonSubBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, null));
    }

    private FragmentCommonSubBinding(DataBindingComponent component, View view, Object[] bindings) {
        super((ProfileHeaderBinding) bindings[2], view, component,
                (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);

        ViewDataBinding binding = headerBinding;
        if (binding != null) {
            // Registering the header as a contained binding routes its rebind requests through
            // this binding.
            setContainedBinding(binding);
        }

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int r = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MoreModuleViewModel handler0 = this.viewModel;
        BaseQuickAdapter presenter = adapterHost;

        int state;
        AdapterDataEntity entity;
        LoadMoreStatus listState;
        ActionTrigger buttonState;

        // 0x146 is 0x100|0x40|0x4|0x2, and 0x1c6 adds 0x80. Example: when only the adapter changes
        // (0x80), this block runs and fetches the retry callback but the inner block does not, so
        // entity and listState stay null, updateListState is skipped and only initRecyclerView
        // runs.
        if ((dirtyFlags & 0x1c6L) != 0) {
            if ((dirtyFlags & 0x146L) != 0) {
                MutableLiveData<AdapterDataEntity<MultiItemEntity>> liveData1;
                MutableLiveData<LoadMoreStatus> liveData0;

                if (handler0 != null) {
                    state = handler0.getEmptyLayout();
                    liveData1 = handler0.getDataLiveData();
                    liveData0 = handler0.getStateLiveData();
                } else {
                    liveData1 = null;
                    liveData0 = null;
                    state = 0;
                }
                // Ids 1 and 2 must match cases 1 and 2 of onFieldChange. A null LiveData drops any
                // earlier registration for that id.
                updateLiveDataRegistration(1, liveData1);
                updateLiveDataRegistration(2, liveData0);

                // The values are read once per pass; a later LiveData change sets bit 0x2 or 0x4
                // through onFieldChange and brings another pass.
                entity = liveData1 != null ? liveData1.getValue() : null;
                listState = liveData0 != null ? liveData0.getValue() : null;
            } else {
                entity = null;
                listState = null;
                state = 0;
            }
            buttonState = handler0 != null ? handler0.getRetryCallback() : null;
        } else {
            entity = null;
            listState = null;
            buttonState = null;
            state = 0;
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The theme is read only when 0x100 is set, which happens only through invalidateAll.
            boolean flag2 = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x100L) != 0) {
                if (flag2) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if (flag2) {
                r = 0xff161616;
            } else {
                r = 0xffffffff;
            }
        }

        if ((dirtyFlags & 0x146L) != 0) {
            // Example: when only the state LiveData changes (0x4), the list state is refreshed,
            // but the 0x1c0 test fails, so the RecyclerView is not set up again.
            RecyclerViewHelper.updateListState(this.recyclerView, entity, listState, buttonState, state, Boolean.TRUE,
                    false, null, false,
                    null, null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Runs on a full invalidation or when the view model or adapter changes; the retry
            // callback is passed here as well.
            RecyclerViewHelper.initRecyclerView(this.recyclerView, presenter, 0.0F, null, buttonState);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Set before the header runs below, so its rebind lands in this same pass; the int is
            // boxed to the Integer the header takes.
            this.headerBinding.setBackgroundColor(r);
        }
        // Runs on every pass, whatever the bits, so pending header changes are applied along with
        // this binding.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ProfileHeaderBinding binding = (ProfileHeaderBinding) object;
                // Only fieldId 0 counts as a change, and a true result makes the base class
                // schedule a rebind; any other id returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            }
            case 1: {
                MutableLiveData data = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            }
            case 2: {
                MutableLiveData data = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable  Object variable) {
        boolean variableSet = true;
        // Id 37 stores the list but sets no bit and requests no rebind, and executeBindings never
        // reads it; ids 27 and 16 are accepted and discarded.
        if (37 == variableId) {
            this.discoverItems = (List) variable;
        }
        else if (27 == variableId) {
            HomeSection section = (HomeSection) variable;
        }
        else if (16 == variableId) {
            DiscoverBean bean = (DiscoverBean) variable;
        }
        else if (BR.viewModel == variableId) {
            // A new view model sets 0x40, which passes all three masks, so its LiveData are
            // re-registered and the list is set up again.
            this.viewModel = (MoreModuleViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
        }
        else if (BR.adapter == variableId) {
            this.adapterHost = (BaseQuickAdapter) variable;
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

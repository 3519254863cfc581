/*
 * Binds a theme settings screen: a RecyclerView fed from a view model's LiveData and a supplied
 * adapter, plus an included toolbar whose subtitle and icon value are set on a full refresh.
 * setVariable and onFieldChange set bits in dirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, then updates only the parts whose masks match. The toolbar binding is
 * contained, so its lifecycle owner, invalidation, pending state and bindings follow this one's.
 */
package app.databinding;

import com.alrera.kalostv.utils.AppUtils;
import app.ui.util.PagedDataBinder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;

import analytics2.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.callbacks.AdapterDataViewModel;
import com.alrera.kalostv.BR;

public final class ThemeSettingBinding extends RecyclerViewBinding {

    /**
     * Three bound slots: 0 is the root LinearLayout, 1 the RecyclerView and 2 the included toolbar
     * binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);

    /**
     * Bits: 0x1 means the items LiveData changed, 0x2 the view model was set, 0x4 the adapter was
     * set, and 0x8 a full refresh; the constructor's invalidateAll replaces the initial -1 with
     * 0x8.
     */
    public long dirtyFlags = -1;

    @Nullable
    public final ProfileHeaderBinding toolbarBinding;

    static {
        String[] layouts = {"include_toolbar"};
        // Declares that root view 0 contains one include_toolbar, whose binding mapBindings stores
        // in slot 2.
        includedLayouts.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.include_toolbar});
    }

    public ThemeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                                                              includedLayouts, null));
    }

    private ThemeSettingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
              (androidx.recyclerview.widget.RecyclerView) bindings[1]);

        this.toolbarBinding = (ProfileHeaderBinding) bindings[2];
        if(this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Starts with 0x8, so the first executeBindings sets up the adapter, the list data and the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports pending work when this binding has dirty bits or the toolbar has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by setters during this pass
        // wait for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdapterDataViewModel viewModel = this.viewModel;
        BaseQuickAdapter bindingData = this.bindingData;
        MutableLiveData<AdapterDataEntity<String>> itemsItemsLiveDataLiveData = null;
        AdapterDataEntity<String> androidxLifecycleLiveDataValue = null;
        int adaptercontainerBgColor = 0;

        // 0xb covers 0x1, 0x2 and 0x8. For example, after setVariable for viewModel the flags are
        // 0x2: the LiveData is re-registered and read, while 0x2 & 0xc is 0, so the adapter is not
        // set up again.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                itemsItemsLiveDataLiveData = viewModel.getItemsLiveData();
            }
            // Slot 0 matches case 0 in onFieldChange. A null view model registers null here.
            updateLiveDataRegistration(0, itemsItemsLiveDataLiveData);

            if (itemsItemsLiveDataLiveData != null) {
                androidxLifecycleLiveDataValue = itemsItemsLiveDataLiveData.getValue();
            }
        }
        // Only a full refresh reads AppConfig.isDarkMode, so a later change to it appears after
        // invalidateAll, not after a setter call.
        if ((dirtyFlags & 0x8L) != 0) {
            boolean colorIsDark = AppConfig.isDarkMode;
            if((dirtyFlags & 0x8L) != 0) {
                if(colorIsDark) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read AppConfig.isDarkTheme ? -14737628 : -1
            adaptercontainerBgColor = colorIsDark ? -14737628 : -1;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.toolbarBinding.setSubtitle(AppUtils.getApp().getResources().getString(R.string.lable_theme));
            this.toolbarBinding.setIconRes(adaptercontainerBgColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on 0x4 or 0x8, that is, when the adapter is set or on a full refresh.
            PagedDataBinder.setupAdapter(this.recyclerView, bindingData, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passes the current LiveData value, which is null when there is no view model or the
            // LiveData holds no value yet.
            PagedDataBinder.bindPagedData(this.recyclerView, androidxLifecycleLiveDataValue, null, 0, false, null);
        }
        // Applies the toolbar's own pending changes, including the subtitle set above, in the same
        // pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                MutableLiveData itemsLiveData = (MutableLiveData) object;
                // Field id 0 means the whole object changed; setting 0x1 and returning true makes
                // the list data rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                        return true;
                    }
                }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than viewModel and adapter, which tells the caller the
        // variable does not belong to this binding.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.viewModel = (AdapterDataViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
        } else if (BR.adapter == variableId) {
            this.bindingData = (BaseQuickAdapter) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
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

/*
 * Binds the language settings screen: a RecyclerView fed by a LanguageViewModel's languages
 * LiveData through a BaseQuickAdapter, shown under an included toolbar whose title and title color
 * are set here. setVariable calls and LiveData changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes the flags and runs only the branches whose masks they hit.
 * The bits are 1 for the toolbar include, 2 for the languages LiveData, 4 for viewModel, 8 for the
 * adapter and 16 for a full rebind. The toolbar binding follows this one for lifecycle owner,
 * pending state, invalidation and execution.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.LanguageBean;

import app.callbacks.LanguageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import analytics2.AppConfig;
import com.alrera.kalostv.BR;

public final class LanguageSettingBinding extends FragmentLanguageBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Three slots: the root in 0, the RecyclerView in 1, and the include_toolbar binding in 2,
        // which the constructor casts to ProfileHeaderBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
    }

    /**
     * All bits are set until the constructor's call to invalidateAll replaces the value with 16.
     */
    public long mDirtyFlags = -1L;

    public LanguageSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private LanguageSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((ProfileHeaderBinding) bindings[2], root, bindingComponent, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        if (this.owner != null) {
            setContainedBinding(this.owner);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.owner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if any local bit is set or the toolbar binding has work left.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.owner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        LanguageViewModel vm;
        BaseQuickAdapter presenter;
        AdapterDataEntity list;
        int titleColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        vm = this.viewModel;
        presenter = this.mDiscoverPresenter;
        titleColor = 0;
        // Mask 22 is bits 16, 4 and 2: a full rebind, a new viewModel, or a change in its
        // languages LiveData. With a null vm the registration is dropped and the list is bound as
        // null.
        if ((22 & dirtyFlags) != 0) {
            MutableLiveData<AdapterDataEntity<LanguageBean>> languages = vm != null ? vm.getLanguages() : null;
            // Id 1 matches case 1 of onFieldChange, so later changes to this LiveData set bit 2 and
            // rerun this branch.
            updateLiveDataRegistration(1, languages);
            list = languages != null ? (AdapterDataEntity) languages.getValue() : null;
        } else {
            list = null;
        }
        if ((16 & dirtyFlags) != 0) {
            // Dark mode is read only when bit 16 is set, so a theme change shows only after
            // invalidateAll.
            boolean darkTheme = AppConfig.isDarkMode;

            if ((16 & dirtyFlags) != 0) {
                if (darkTheme) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }

            // dark theme gets a dark title, otherwise white
            if (darkTheme) {
                titleColor = -14737628;
            } else {
                titleColor = -1;
            }
        }
        // Mask 24 is bits 16 and 8, so the adapter is set up on a full rebind or when a new
        // adapter is set. In the same pass it runs before bindPagedData.
        if ((24 & dirtyFlags) != 0) {
            app.ui.util.PagedDataBinder.setupAdapter(this.recyclerView, presenter, false);
        }
        // Example: a LiveData change sets only bit 2, which hits 22 but neither 24 nor 16, so the
        // new list is bound without touching the adapter or the title.
        if ((22 & dirtyFlags) != 0) {
            app.ui.util.PagedDataBinder.bindPagedData(this.recyclerView, list, null, 0, false, null);
        }
        if ((16 & dirtyFlags) != 0) {
            // Title text and color are set only on a full rebind.
            this.owner.setTitle(getRoot().getResources().getString(R.string.setting_language_setting));
            this.owner.titleView.setTextColor(titleColor);
        }
        // Runs the toolbar's pending bindings after its title may have been set above.
        executeBindingsOn(this.owner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; bit 16 alone is in every mask tested by
            // executeBindings.
            this.mDirtyFlags = 16L;
        }
        // The toolbar is invalidated too, so a full rebind covers it.
        this.owner.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Sets bit 4, so the languages LiveData is read and registered again from the new model;
        // the adapter setup is not repeated.
        if (BR.viewModel == variableId) {
            this.viewModel = (LanguageViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
        } else if (BR.adapter == variableId) {
            this.mDiscoverPresenter = (BaseQuickAdapter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        } else {
            // Unknown ids return false, telling the caller this binding has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ProfileHeaderBinding toolbar = (ProfileHeaderBinding) object;
                // Only fieldId 0 counts; other ids return false and leave the flags alone. Bit 1
                // marks the binding pending, but no branch of executeBindings tests it.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                MutableLiveData languages = (MutableLiveData) object;
                // Only fieldId 0 counts. Bit 2 hits mask 22 alone, so only the list is rebound.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            default:
                // Other local ids are ignored and change no flags.
                return false;
        }
    }
}

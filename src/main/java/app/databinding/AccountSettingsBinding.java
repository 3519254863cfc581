/*
 * Binds a settings screen made of an included toolbar header, a list and three clickable text
 * views. Setters and LiveData change callbacks OR bits into mDirtyFlags under the instance lock
 * and request a rebind. executeBindings then takes and clears those bits, re-reads only the
 * view-model sources whose bits are set, registers observers on them, and pushes text, list data
 * and adapter into the views before running the header's own bindings. Clicks go through three
 * ClickCallback objects into onClick, which reads its listener variable at click time rather than
 * during binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.ViewStyles;
import app.callbacks.SettingsViewModel;
import history2.LoadedListener;
import com.alrera.kalostv.BR;

public final class AccountSettingsBinding extends ChannelListBinding implements ClickCallback.ClickListener {
    /**
     * Describes one include: the root layout in slot 0 holds an include_toolbar layout whose
     * binding lands in slot 5 of the six-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public final ClickCallback accountListener;
    @Nullable
    public final ClickCallback logoutListener;
    @Nullable
    public final ClickCallback passwordListener;
    /**
     * Bits are 1 user, 2 header, 4 version, 8 options, 16 settingsViewModel, 32 viewModelRef, 64
     * adapter and 128 full refresh; invalidateAll in the constructor replaces the initial all-ones
     * value with 128.
     */
    public long mDirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_toolbar"}, new int[]{5}, new int[]{R.layout.include_toolbar});
    }

    public AccountSettingsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills six slots from the view tree, and the private constructor casts them
        // to the superclass's view fields in slot order.
        this(component, root, mapBindings(component, root, 6, sIncludes, null));
    }

    private AccountSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2],
                (ProfileHeaderBinding) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        ProfileHeaderBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            // Registers the header as a child, so its rebind requests and pending state go through
            // this binding.
            setContainedBinding(headerBinding);
        }
        this.titleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // These ids are the sourceId values onClick switches on: 1 for accountListener, 2 for
        // passwordListener, 3 for logoutListener.
        this.passwordListener = new ClickCallback(this, 2);
        this.logoutListener = new ClickCallback(this, 3);
        this.accountListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner, so its LiveData bindings observe on the same lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void onClick(int sourceId) {
        // Ids 1 (account row) and 3 (footer) call onAccountClick. Any other id, 2 included, returns
        // without action. viewModelRef is read at click time, which is why bit 32 appears in no
        // mask in executeBindings.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    return;
                }
                LoadedListener vm = this.viewModelRef;
                if (vm == null) {
                    return;
                }
                vm.onAccountClick();
            }
            return;
        }
        LoadedListener vm = this.viewModelRef;
        if (vm != null) {
            vm.onAccountClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set, or otherwise whatever the header reports.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsViewModel vm = this.settingsViewModel;
        BaseQuickAdapter adapter = this.channelAdapter;
        AdapterDataEntity<OptionBean> subTags = null;
        String dayVip = null;
        String vipBody;
        // 157 covers bits 1, 4, 8, 16 and 128, the only bits whose sources come from the view
        // model; the header's bit 2 enters no mask, so it updates no view here.
        if ((dirtyFlags & 157) != 0) {
            // 145 is the user, viewModel and full-refresh bits. Example: the user LiveData gets a
            // new value, onFieldChange sets bit 1, so 157 and 145 match while 148, 152, 192 and
            // 128 do not, and only the emptyView text is set again.
            long userFlags = dirtyFlags & 145;
            if (userFlags != 0) {
                MutableLiveData<User> userLiveData = vm != null ? vm.userLiveData : null;
                // Index 0 must match the dispatch in onFieldChange. Registering again after a
                // viewModel swap moves observation to the new LiveData.
                updateLiveDataRegistration(0, userLiveData);
                User user = userLiveData != null ? userLiveData.getValue() : null;
                // A missing view model, LiveData or user value counts as not bound, so the label
                // falls back to the log-in string.
                boolean hasSub = user != null ? user.hasBindThirdpartAccount() : false;
                if (userFlags != 0) {
                    if (hasSub) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (hasSub) {
                    dayVip = this.emptyView.getResources().getString(R.string.log_out);
                } else {
                    dayVip = this.emptyView.getResources().getString(R.string.log_in);
                }
            } else {
                dayVip = null;
            }
            // 148 is the version, viewModel and full-refresh bits; the version string ends up as
            // the titleView text.
            if ((dirtyFlags & 148) != 0) {
                SingleLiveEvent<String> versionEvent = vm != null ? vm.versionEvent : null;
                updateLiveDataRegistration(2, versionEvent);
                vipBody = versionEvent != null ? versionEvent.getValue() : null;
            } else {
                vipBody = null;
            }
            // 152 is the options, viewModel and full-refresh bits; with a null view model subTags
            // stays null and slot 3 is registered with null.
            if ((dirtyFlags & 152) != 0) {
                MutableLiveData<AdapterDataEntity<OptionBean>> optionsLiveData;
                if (vm != null) {
                    optionsLiveData = vm.optionsLiveData;
                } else {
                    optionsLiveData = null;
                }
                updateLiveDataRegistration(3, optionsLiveData);
                if (optionsLiveData != null) {
                    subTags = optionsLiveData.getValue();
                }
            }
        } else {
            vipBody = null;
            subTags = null;
        }
        // 192 is the adapter and full-refresh bits, so a new adapter alone is attached without
        // re-binding any list data.
        if ((dirtyFlags & 192) != 0) {
            app.ui.util.PagedDataBinder.setupAdapter(this.recyclerView, adapter, false);
        }
        if ((dirtyFlags & 152) != 0) {
            app.ui.util.PagedDataBinder.bindPagedData(this.recyclerView, subTags, null, 0, false, null);
        }
        // Bit 128 comes only from invalidateAll, so listeners, background and header title are
        // applied once per full refresh, not on each data change.
        if ((dirtyFlags & 128) != 0) {
            this.emptyView.setOnClickListener(this.accountListener);
            ViewStyles.setPressableBackground(this.emptyView, -7901443, 0, 0, 0, 0.0f, 29, 0, 0, 0, 0, 0, 0, null);
            this.headerBinding.setTitle(getRoot().getResources().getString(R.string.setting_title));
            this.titleView.setOnClickListener(this.passwordListener);
            this.footerView.setOnClickListener(this.logoutListener);
        }
        if ((dirtyFlags & 145) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, dayVip);
        }
        if ((dirtyFlags & 148) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vipBody);
        }
        ProfileHeaderBinding headerBinding = this.headerBinding;
        // Runs the header's pending bindings after this binding's, within the same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 128 alone is in every mask in executeBindings, so the next
            // pass rebinds everything.
            this.mDirtyFlags = 128;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int field) {
        // The index is the slot passed to updateLiveDataRegistration: 0 user, 1 header, 2 version,
        // 3 options; unknown indices return false so no rebind is requested.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return false;
                    }
                    return onChangeViewModelOptionsLiveDataValue((MutableLiveData) obj, field);
                }
                return onChangeViewModelVersionEventValue((SingleLiveEvent) obj, field);
            }
            return onChangePopupEvent((ProfileHeaderBinding) obj, field);
        }
        return onChangeViewModelUserLiveDataValue((MutableLiveData) obj, field);
    }

    /**
     * Each handler marks only its own bit on field 0 and returns true so a rebind is scheduled;
     * any other field returns false.
     */
    private boolean onChangePopupEvent(ProfileHeaderBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelUserLiveDataValue(MutableLiveData<User> liveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelVersionEventValue(SingleLiveEvent<String> singleLiveEvent, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelOptionsLiveDataValue(MutableLiveData<AdapterDataEntity<OptionBean>> liveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 87 and 55 are variable ids used as given; any id that is also not BR.adapter returns
        // false and leaves the flags unchanged.
        if (87 == variableId) {
            this.settingsViewModel = (SettingsViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        }
        if (55 == variableId) {
            this.viewModelRef = (LoadedListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            notifyPropertyChanged(55);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            this.channelAdapter = (BaseQuickAdapter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        }
        return false;
    }

}

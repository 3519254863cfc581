/*
 * Binds a home-page countdown section: it renders a HomeSection's remaining days, hours, minutes
 * and seconds into four text views, feeds a HomeMoreViewModel's list data and load state into a
 * RecyclerView, and styles an included toolbar binding. Setters and LiveData callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later snapshots those bits and
 * redraws only the views whose inputs changed. Bit 1 is load state, 2 the included binding, 4 list
 * data, 16 the view model, 32 the section, 64 the adapter and 256 a full invalidation, which also
 * rereads the dark-mode setting.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.RecyclerViewHelper;
import app.ui.util.ViewStyles;
import command.ActionTrigger;
import analytics2.AppConfig;
import app.util.StringConcat;
import app.loadmore.LoadMoreStatus;
import com.alrera.kalostv.pojo.MultiItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.databinding.TextSetter;
import app.home.HomeMoreViewModel;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeSection;

import java.util.List;
import com.alrera.kalostv.BR;

/**
 * Concrete layout binding: the views and the section, view model and adapter fields come from
 * HomeSectionBinding, and this class adds the change tracking and the rendering.
 */
public final class HomeSectionCountdownBinding extends HomeSectionBinding {
    /**
     * Describes one include_toolbar layout at binding slot 9 inside the root at slot 0, out of 14
     * slots in total.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no expressions to slots 10 to 13 so mapBindings still locates them;
     * they are not exposed as fields here.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Pending-change bits, read and written under synchronized(this). Bits above 256 are only set
     * on the local copy inside executeBindings, to record which branch was taken.
     */
    public long dirtyFlags;

    static {
        int[] iArr = new int[]{9};
        IncludedLayouts includedLayouts2 = new IncludedLayouts(14);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"include_toolbar"}, iArr, new int[]{R.layout.include_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iv_clock, 10);
        viewIdMap.put(R.id.cl_time, 11);
        viewIdMap.put(R.id.iv_point1, 12);
        viewIdMap.put(R.id.iv_point2, 13);
    }

    public HomeSectionCountdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 14-slot array laid out as described
        // by includedLayouts and viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private HomeSectionCountdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices decide which view lands in which superclass field, and slot 9 is the
        // included toolbar binding, so reordering the layout means changing these indices.
        super(bindingComponent, root, (Group) bindings[7], (Group) bindings[6], (RecyclerView) bindings[8], (ProfileHeaderBinding) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.footerGroup.setTag(null);
        this.headerGroup.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        ProfileHeaderBinding profileHeaderBinding = this.moreLink;
        if (profileHeaderBinding != null) {
            // Registers the included binding as a child, so its pending work and lifecycle follow
            // this binding.
            setContainedBinding(profileHeaderBinding);
        }
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.footerText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the -1 set above with the full-invalidation bit and schedules the first
        // complete pass.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included toolbar's LiveData observers use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.moreLink.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the lock because setters and LiveData callbacks OR into dirtyFlags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (this.moreLink.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        AdapterDataEntity adapterDataEntity;
        LoadMoreStatus loadMoreStatus;
        ActionTrigger command;
        int m;
        long j;
        String str;
        String str2;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        boolean dayLt10;
        boolean hourLt10;
        boolean minLt10;
        boolean secLt10;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so a change arriving
            // during this pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeMoreViewModel vm = this.isBusy;
        HomeSection section = this.section;
        BaseQuickAdapter presenter = this.itemPresenter;
        ActionTrigger cmd = null;
        // 341 = 256|64|16|4|1: a change to load state, list data, view model or adapter, or a full
        // invalidation, needs the click command.
        if ((dirtyFlags & 341) != 0) {
            // 277 = 256|16|4|1: the LiveData values are only read when load state, list data or
            // the view model changed, or on a full invalidation. The list-state update below uses
            // the same mask, so the zero and null defaults are never pushed.
            if ((dirtyFlags & 277) != 0) {
                MutableLiveData<LoadMoreStatus> news;
                MutableLiveData<AdapterDataEntity<MultiItemEntity>> dataList;
                if (vm != null) {
                    m = vm.getEmptyLayoutId();
                    news = vm.getLoadState();
                    dataList = vm.getListData();
                } else {
                    m = 0;
                    news = null;
                    dataList = null;
                }
                // Registered on every pass so that a replaced LiveData instance is observed. Ids 0
                // and 2 match the dispatch in onFieldChange.
                updateLiveDataRegistration(0, news);
                updateLiveDataRegistration(2, dataList);
                // A null LiveData and an unset value both yield null, which is passed on to
                // updateListState as is.
                loadMoreStatus = news != null ? news.getValue() : null;
                adapterDataEntity = dataList != null ? dataList.getValue() : null;
            } else {
                m = 0;
                loadMoreStatus = null;
                adapterDataEntity = null;
            }
            if (vm != null) {
                cmd = vm.getClickEvent();
            }
            command = cmd;
        } else {
            m = 0;
            adapterDataEntity = null;
            loadMoreStatus = null;
            command = null;
        }
        // 288 = 256|32: the countdown is recomputed only when the section changes or on a full
        // invalidation.
        long j_ = dirtyFlags & 288;
        if (j_ != 0) {
            if (section != null) {
                i3 = section.getRemainDay();
                i4 = section.getRemainHour();
                i5 = section.getRemainMinute();
                i6 = section.getRemainSecond();
            } else {
                // With no section every component is 0, which selects the singular day label,
                // hides footerGroup and shows headerGroup.
                i3 = 0;
                i4 = 0;
                i5 = 0;
                i6 = 0;
            }
            // More than one day selects the plural label: 3 days gives R.string.days, while 1 or 0
            // days gives R.string.day.
            boolean z4 = i3 > 1;
            dayLt10 = i3 < 10;
            boolean dayGt0 = i3 > 0;
            hourLt10 = i4 < 10;
            minLt10 = i5 < 10;
            secLt10 = i6 < 10;
            // Each block below records one boolean as one of a pair of local bits; those bits
            // later decide which padded or plain strings are built.
            if (j_ != 0) {
                if (z4) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((dirtyFlags & 288) != 0) {
                if (dayLt10) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if ((dirtyFlags & 288) != 0) {
                if (dayGt0) {
                    dirtyFlags |= 4362076160L;
                } else {
                    dirtyFlags |= 2181038080L;
                }
            }
            if ((dirtyFlags & 288) != 0) {
                if (hourLt10) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 288) != 0) {
                if (minLt10) {
                    dirtyFlags |= 16777216;
                } else {
                    dirtyFlags |= 8388608;
                }
            }
            if ((dirtyFlags & 288) != 0) {
                if (secLt10) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            Resources headerTextRes = this.headerText.getResources();
            int i;
            if (z4) {
                i = R.string.days;
            } else {
                i = R.string.day;
            }
            str = headerTextRes.getString(i);
            // 0 and 8 are View.VISIBLE and View.GONE. With at least one day left footerGroup shows
            // and headerGroup hides; otherwise it is the reverse.
            i2 = dayGt0 ? 0 : 8;
            if (dayGt0) {
                i8 = 8;
            } else {
                i8 = 0;
            }
        } else {
            str = null;
            i2 = 0;
            i3 = 0;
            i4 = 0;
            i5 = 0;
            i6 = 0;
            i8 = 0;
            dayLt10 = false;
            hourLt10 = false;
            minLt10 = false;
            secLt10 = false;
        }
        boolean z2 = false;
        if ((dirtyFlags & 256) != 0) {
            // The theme flag is read only under bit 256, so a change to AppConfig.isDarkMode
            // appears only after invalidateAll.
            z2 = AppConfig.isDarkMode;
            if (z2) {
                j = 262144;
            } else {
                j = 131072;
            }
            dirtyFlags |= j;
        }
        if ((dirtyFlags & 256) != 0) {
            if (z2) {
                // Dark and light alternatives for the value passed to moreLink.setIconRes.
                i7 = -15329770;
            } else {
                i7 = -1;
            }
        } else {
            i7 = 0;
        }

        // Single-digit, non-negative values get a leading zero
        boolean padDay = (dirtyFlags & 1048576) != 0 ? i3 >= 0 : false;
        // Example: hour 7 sets bit 1024 and 7 >= 0, so padHour is true and the hour shows "07".
        // Hour 12 sets bit 512 instead, so it stays "12". Hour -3 fails the >= 0 test and shows
        // "-3".
        boolean padHour = (dirtyFlags & 1024) != 0 ? i4 >= 0 : false;
        boolean padMinute = (dirtyFlags & 16777216) != 0 ? i5 >= 0 : false;
        boolean padSecond = (dirtyFlags & 65536) != 0 ? i6 >= 0 : false;
        if ((dirtyFlags & 288) != 0) {
            if (!hourLt10) {
                padHour = false;
            }
            if (!secLt10) {
                padSecond = false;
            }
            if (!dayLt10) {
                padDay = false;
            }
            if (!minLt10) {
                padMinute = false;
            }
            // Each pad flag picks one of two bits so that only the string actually needed, padded
            // or plain, is built below.
            if ((dirtyFlags & 288) != 0) {
                if (padHour) {
                    j = dirtyFlags | 16384;
                } else {
                    j = dirtyFlags | 8192;
                }
                dirtyFlags = j;
            }
            if ((dirtyFlags & 288) != 0) {
                if (padSecond) {
                    j = dirtyFlags | 4194304;
                } else {
                    j = dirtyFlags | 2097152;
                }
                dirtyFlags = j;
            }
            if ((dirtyFlags & 288) != 0) {
                if (padDay) {
                    j = dirtyFlags | 268435456;
                } else {
                    j = dirtyFlags | 134217728;
                }
                dirtyFlags = j;
            }
            if ((dirtyFlags & 288) != 0) {
                if (padMinute) {
                    j = dirtyFlags | 1073741824;
                } else {
                    j = dirtyFlags | 536870912;
                }
                dirtyFlags = j;
            }
        } else {
            padHour = false;
            padSecond = false;
            padDay = false;
            padMinute = false;
        }
        // Example: 5 days sets 268435456 and builds "05", while 12 days sets 134217728 and builds
        // "12".
        if ((dirtyFlags & 134217728) != 0) {
            str7 = StringConcat.concat("", i3);
        } else {
            str7 = null;
        }
        if ((dirtyFlags & 4194304) != 0) {
            str4 = StringConcat.concat("0", i6);
        } else {
            str4 = null;
        }
        if ((dirtyFlags & 1073741824) != 0) {
            str3 = StringConcat.concat("0", i5);
        } else {
            str3 = null;
        }
        if ((dirtyFlags & 8192) != 0) {
            str8 = StringConcat.concat("", i4);
        } else {
            str8 = null;
        }
        if ((dirtyFlags & 16384) != 0) {
            str6 = StringConcat.concat("0", i4);
        } else {
            str6 = null;
        }
        if ((dirtyFlags & 268435456) != 0) {
            str5 = StringConcat.concat("0", i3);
        } else {
            str5 = null;
        }
        if ((dirtyFlags & 536870912) != 0) {
            str2 = StringConcat.concat("", i5);
        } else {
            str2 = null;
        }
        if ((dirtyFlags & 2097152) != 0) {
            str9 = StringConcat.concat("", i6);
        } else {
            str9 = null;
        }
        // Chooses the padded or plain text for each component. Without the section or
        // full-invalidation bits all four become null, but the setText calls below are skipped in
        // that case.
        if ((dirtyFlags & 288) != 0) {
            if (!padHour) {
                str6 = str8;
            }
            if (!padSecond) {
                str4 = str9;
            }
            if (padDay) {
                str7 = str5;
            }
            if (padMinute) {
                str2 = str3;
            }
        } else {
            str6 = null;
            str2 = null;
            str4 = null;
            str7 = null;
        }
        // titleText shows days, subtitleText hours, countText minutes and footerText seconds.
        if ((dirtyFlags & 288) != 0) {
            this.footerGroup.setVisibility(i2);
            this.headerGroup.setVisibility(i8);
            TextSetter.setText(this.headerText, str);
            TextSetter.setText(this.titleText, str7);
            TextSetter.setText(this.subtitleText, str6);
            TextSetter.setText(this.countText, str2);
            TextSetter.setText(this.footerText, str4);
        }
        if ((dirtyFlags & 277) != 0) {
            // Pushes the data, load status, click command and empty-layout id into the list
            // together, so they always reach it as one consistent set.
            RecyclerViewHelper.updateListState(this.recyclerView, adapterDataEntity, loadMoreStatus, command, m, Boolean.TRUE, false, null, false, null, null);
        }
        // 336 = 256|64|16: the adapter and click command are reattached when the adapter or the
        // view model changes.
        if ((dirtyFlags & 336) != 0) {
            RecyclerViewHelper.initRecyclerView(this.recyclerView, presenter, 0.0f, null, command);
        }
        // Theme-dependent styling runs only on a full invalidation, the same condition under which
        // the dark-mode flag is read.
        if ((dirtyFlags & 256) != 0) {
            this.moreLink.setIconRes(i7);
            ViewStyles.setPressableBackground(this.titleText, 452919645, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.subtitleText, 452919645, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.countText, 452919645, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.footerText, 452919645, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
        }
        // The included binding runs its own pending bindings after this one's.
        executeBindingsOn(this.moreLink);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 256 alone passes every mask in executeBindings, so any
            // other bits would add nothing.
            this.dirtyFlags = 256;
        }
        // The included toolbar is invalidated too, so it also fully redraws.
        this.moreLink.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean z;
        // Local ids match the registrations: 0 is load state, 1 the included binding and 2 list
        // data. Any other id reports no change.
        if (i != 0) {
            if (i != 1) {
                z = i == 2 && onChangeIsBusyListData((MutableLiveData) obj, i2);
            } else {
                z = onChangeMoreLink((ProfileHeaderBinding) obj, i2);
            }
        } else {
            z = onChangeIsBusyLoadState((MutableLiveData) obj, i2);
        }
        return z;
    }

    private boolean onChangeIsBusyLoadState(MutableLiveData<LoadMoreStatus> news, int fieldId) {
        // Field id 0 means the observed object itself changed. Other property ids return false, so
        // no rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMoreLink(ProfileHeaderBinding moreLink, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIsBusyListData(MutableLiveData<AdapterDataEntity<MultiItemEntity>> news, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setSection(@Nullable HomeSection section) {
        this.section = section;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        // Property id 27 is the same id that setVariable routes to setSection.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for each variable id this layout accepts and false otherwise, so a caller
        // can tell an unknown variable. Id 37 stores rechargeList without marking anything dirty
        // or requesting a rebind.
        if (37 == variableId) {
            this.rechargeList = (List) variable;
            return true;
        } else if (87 == variableId) {
            this.isBusy = (HomeMoreViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        } else if (27 == variableId) {
            setSection((HomeSection) variable);
            return true;
        } else if (BR.adapter == variableId) {
            this.itemPresenter = (BaseQuickAdapter) variable;
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        } else if (16 != variableId) {
            return false;
        } else {
            // The value is accepted and true is returned, but it is not stored.
            DiscoverBean heroBean = (DiscoverBean) variable;
            return true;
        }
    }
}

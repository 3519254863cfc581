/*
 * Binds a home section's countdown and a paged list. HomeSection's remaining days, hours, minutes
 * and seconds become five strings and the visibility of two groups, while a MoreModuleViewModel's
 * state and data LiveData drive the RecyclerView. Setters and LiveData callbacks OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock,
 * then touches only the views whose inputs changed. The bits are 0x1 state, 0x2 toolbar, 0x4 data,
 * 0x10 handler, 0x20 section and 0x40 adapter, and 0x100 means rebind everything, including the
 * included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.RecyclerViewHelper;
import app.home.MoreModuleViewModel;
import command.ActionTrigger;
import app.loadmore.LoadMoreStatus;
import com.alrera.kalostv.pojo.MultiItemEntity;
import app.util.StringConcat;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeSection;

import java.util.List;
import com.alrera.kalostv.BR;

public final class SectionCountdownBindingImpl extends SectionCountdownBinding {

    /**
     * Puts the include_toolbar layout's binding into slot 9 of the root at index 0; the static
     * block fills this in.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no bound expressions to slots 10 to 13, which the private constructor
     * reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x100.
     */
    public long mDirtyFlags = -1L;

    public SectionCountdownBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 14 slots holding tagged views, the
        // included toolbar binding and the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SectionCountdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the layout: 7 and 6 are the two groups, 8 the list, 9 the toolbar
        // binding and 1 to 5 the five texts.
        super(bindingComponent, root, (Group) bindings[7], (Group) bindings[6], (RecyclerView) bindings[8],
                (ProfileHeaderBinding) bindings[9], (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ConstraintLayout timeLayout = (ConstraintLayout) bindings[11];
        ImageView clockIcon = (ImageView) bindings[10];
        ImageView firstPoint = (ImageView) bindings[12];
        ImageView secondPoint = (ImageView) bindings[13];
        // Clears the binding tags that mapBindings used to find views, now that each view sits in
        // a field.
        this.headerGroup.setTag(null);
        this.contentGroup.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        // Marks the included toolbar as contained, so its rebind requests go through this binding.
        ViewDataBinding toolbarBinding = this.toolbarBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.titleText.setTag(null);
        this.moreText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.actionText.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x100, which every branch in executeBindings accepts,
            // then invalidates the toolbar so both bind in full.
            mDirtyFlags = 256L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the included toolbar counts as pending here, since executeBindings
        // also runs the toolbar's bindings.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from updateLiveDataRegistration in executeBindings (0 state, 2 data) and
        // from the contained toolbar (1). A true result asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSectionHandlerPageState((MutableLiveData<LoadMoreStatus>) object, fieldId);
            case 1:
                return onChangeToolbarBinding((ProfileHeaderBinding) object, fieldId);
            case 2:
                return onChangeSectionHandlerData((MutableLiveData<AdapterDataEntity<MultiItemEntity>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSectionHandlerPageState(MutableLiveData<LoadMoreStatus> object, int fieldId) {
        // Field id 0 is BR._all, the id a LiveData change reports, so any new value marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ProfileHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionHandlerData(MutableLiveData<AdapterDataEntity<MultiItemEntity>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the toolbar's LiveData observers follow the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout doesn't declare, so the caller knows the variable was
        // ignored.
        boolean variableSet = true;
        // discoverItems is stored without setting a dirty bit, so changing it alone triggers no
        // rebind.
        if (37 == variableId) {
            this.discoverItems = (List) variable;
        }
        else if (87 == variableId) {
            // A new handler marks 0x10, which reloads its LiveData, retry callback and empty
            // layout in executeBindings.
            this.sectionHandler = (MoreModuleViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(87);
            requestRebind();
        }
        else if (27 == variableId) {
            this.setHomeSection((HomeSection) variable);
        }
        else if (BR.adapter == variableId) {
            // A new adapter marks 0x40, which re-runs initRecyclerView but leaves the countdown
            // texts alone.
            this.adapterHost = (BaseQuickAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        }
        else if (16 == variableId) {
            DiscoverBean recharge = (DiscoverBean) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHomeSection(@Nullable HomeSection Section) {
        // The section is kept in homeSection, and executeBindings reads it from there.
        this.homeSection = Section;
        synchronized(this) {
            // Bit 0x20 limits the next pass to the countdown views, so the day unit, visibilities
            // and texts are all recomputed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change arriving mid-bind sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MoreModuleViewModel sectionHandler = this.sectionHandler;
        HomeSection section = this.homeSection;
        BaseQuickAdapter adapterHost = this.adapterHost;
        int sectionHandlerPage;
        LoadMoreStatus pageStateValue;
        AdapterDataEntity<MultiItemEntity> dataValue;
        ActionTrigger itemClickListener;
        // 0x155 covers state, data, handler, adapter and full rebind, and each of these needs the
        // retry callback below.
        if ((dirtyFlags & 0x155L) != 0L) {
            // The LiveData are re-read only when they or the handler changed. On an adapter-only
            // change the empty layout stays 0 and the values are null, but updateListState is then
            // skipped because 0x115 is clear.
            if ((dirtyFlags & 0x115L) != 0L) {
                MutableLiveData<LoadMoreStatus> pageState;
                MutableLiveData<AdapterDataEntity<MultiItemEntity>> data;
                if (sectionHandler != null) {
                    sectionHandlerPage = sectionHandler.getEmptyLayout();
                    pageState = sectionHandler.getStateLiveData();
                    data = sectionHandler.getDataLiveData();
                } else {
                    sectionHandlerPage = 0;
                    pageState = null;
                    data = null;
                }
                // Observes the LiveData under local ids 0 and 2 so later values reach
                // onFieldChange; a null LiveData drops the previous observer.
                updateLiveDataRegistration(0, pageState);
                updateLiveDataRegistration(2, data);
                pageStateValue = pageState != null ? pageState.getValue() : null;
                if (data != null) {
                    dataValue = data.getValue();
                } else {
                    dataValue = null;
                }
            } else {
                sectionHandlerPage = 0;
                pageStateValue = null;
                dataValue = null;
            }
            // Read outside the 0x115 gate because initRecyclerView, which runs on adapter changes,
            // also needs it.
            itemClickListener = sectionHandler != null ? sectionHandler.getRetryCallback() : null;
        } else {
            sectionHandlerPage = 0;
            dataValue = null;
            pageStateValue = null;
            itemClickListener = null;
        }
        // 0x120 means a section change or a full rebind, and only then is the countdown recomputed
        // and the texts rewritten.
        long sectionDirty = dirtyFlags & 0x120L;
        boolean padSecond = true;
        int remainSecond;
        int remainMinute;
        int remainDay;
        int remainHour;
        boolean daySingleDigit;
        boolean hourSingleDigit;
        boolean minuteSingleDigit;
        boolean secondSingleDigit;
        String dayUnit;
        int noDayVisibility;
        int dayVisibility;
        if (sectionDirty != 0L) {
            // A null section counts as zero time left. With no days, the no-day group shows and
            // every unit takes the padded form.
            if (section != null) {
                remainDay = section.getRemainDay();
                remainHour = section.getRemainHour();
                remainMinute = section.getRemainMinute();
                remainSecond = section.getRemainSecond();
            } else {
                remainDay = 0;
                remainHour = 0;
                remainSecond = 0;
                remainMinute = 0;
            }
            // Example: 2 days picks R.string.days, while 1 or 0 picks R.string.day.
            boolean pluralDays = remainDay > 1;
            daySingleDigit = remainDay < 10;
            boolean hasDays = remainDay > 0;
            hourSingleDigit = remainHour < 10;
            minuteSingleDigit = remainMinute < 10;
            secondSingleDigit = remainSecond < 10;
            if (sectionDirty != 0L) {
                // These bits live only in the local copy and never return to mDirtyFlags. They
                // record which branch each value takes, so the text choices below can test them.
                dirtyFlags |= pluralDays ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                if (daySingleDigit) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                dirtyFlags |= hasDays ? 0x41000000L : 0x20800000L;
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                // Example: remainHour 7 sets 0x400, and remainHour 12 sets 0x200.
                if (hourSingleDigit) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                if (minuteSingleDigit) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                if (secondSingleDigit) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // Loaded through titleText's resources, so the unit follows that view's current
            // configuration.
            dayUnit = this.titleText.getResources().getString(pluralDays ? R.string.days : R.string.day);
            noDayVisibility = View.GONE;
            // Example: remainDay 3 shows headerGroup and hides contentGroup, while 0 or a negative
            // count does the reverse.
            dayVisibility = hasDays ? View.VISIBLE : View.GONE;
            if (!hasDays) {
                noDayVisibility = View.VISIBLE;
            }
        } else {
            // Placeholders only: with 0x120 clear, the text and visibility updates further down
            // are skipped, so these values never reach a view.
            dayUnit = null;
            remainDay = 0;
            remainHour = 0;
            remainSecond = 0;
            remainMinute = 0;
            noDayVisibility = 0;
            secondSingleDigit = false;
            dayVisibility = 0;
            daySingleDigit = false;
            hourSingleDigit = false;
            minuteSingleDigit = false;
        }
        // Values below ten are shown with a leading zero.
        boolean padDay = (dirtyFlags & 0x40000L) != 0L && remainDay >= 0;
        boolean padHour = (dirtyFlags & 0x400L) != 0L && remainHour >= 0;
        boolean padMinute = (dirtyFlags & 0x400000L) != 0L && remainMinute >= 0;
        // Padding needs both the single-digit bit and a non-negative value, so remainSecond -4 is
        // below ten yet keeps the unpadded form.
        if ((dirtyFlags & 0x10000L) == 0L || remainSecond < 0) {
            padSecond = false;
        }
        // Re-applies the single-digit test and records the chosen form for each unit: hours 0x4000
        // padded or 0x2000 plain, seconds 0x100000 or 0x80000, days 0x4000000 or 0x2000000,
        // minutes 0x10000000 or 0x8000000.
        long paddingDirty = dirtyFlags & 0x120L;
        if (paddingDirty != 0L) {
            if (!hourSingleDigit) {
                padHour = false;
            }
            if (!secondSingleDigit) {
                padSecond = false;
            }
            if (!daySingleDigit) {
                padDay = false;
            }
            if (!minuteSingleDigit) {
                padMinute = false;
            }
            if (paddingDirty != 0L) {
                if (padHour) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                if (padSecond) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                if (padDay) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0L) {
                if (padMinute) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            padHour = false;
            padDay = false;
            padSecond = false;
            padMinute = false;
        }
        // Each string is built only when its form was chosen. Days start from the plain form and
        // switch to the padded one below, while the other units start padded and fall back to
        // plain.
        String dayText = (dirtyFlags & 0x2000000L) != 0L ? StringConcat.concat("", remainDay) : null;
        String secondText;
        if ((dirtyFlags & 0x100000L) != 0L) {
            secondText = StringConcat.concat("0", remainSecond);
        } else {
            secondText = null;
        }
        String minuteText = (dirtyFlags & 0x10000000L) != 0L ? StringConcat.concat("0", remainMinute) : null;
        String unpaddedHourText;
        if ((dirtyFlags & 0x2000L) != 0L) {
            unpaddedHourText = StringConcat.concat("", remainHour);
        } else {
            unpaddedHourText = null;
        }
        String hourText;
        if ((dirtyFlags & 0x4000L) != 0L) {
            hourText = StringConcat.concat("0", remainHour);
        } else {
            hourText = null;
        }
        String paddedDayText = (dirtyFlags & 0x4000000L) != 0L ? StringConcat.concat("0", remainDay) : null;
        String unpaddedMinuteText = (dirtyFlags & 0x8000000L) != 0L ? StringConcat.concat("", remainMinute) : null;
        String unpaddedSecondText = (dirtyFlags & 0x80000L) != 0L ? StringConcat.concat("", remainSecond) : null;
        long textDirty = dirtyFlags & 0x120L;
        // Example: remainHour 7 keeps the hourText built with the "0" prefix, while 12 falls back
        // to unpaddedHourText.
        if (textDirty != 0L) {
            if (!padHour) {
                hourText = unpaddedHourText;
            }
            if (!padSecond) {
                secondText = unpaddedSecondText;
            }
            if (padDay) {
                dayText = paddedDayText;
            }
            if (!padMinute) {
                minuteText = unpaddedMinuteText;
            }
        } else {
            hourText = null;
            minuteText = null;
            secondText = null;
            dayText = null;
        }
        if (textDirty != 0L) {
            // Each unit has its own view: titleText holds the day unit, moreText days,
            // subtitleText hours, labelText minutes and actionText seconds.
            this.headerGroup.setVisibility(dayVisibility);
            this.contentGroup.setVisibility(noDayVisibility);
            TextSetter.setText(this.titleText, dayUnit);
            TextSetter.setText(this.moreText, dayText);
            TextSetter.setText(this.subtitleText, hourText);
            TextSetter.setText(this.labelText, minuteText);
            TextSetter.setText(this.actionText, secondText);
        }
        if ((dirtyFlags & 0x115L) != 0L) {
            // Runs when the handler, its state, its data or everything changed, passing the
            // handler's empty layout and retry callback with the current values.
            RecyclerViewHelper.updateListState(this.recyclerView, dataValue, pageStateValue, itemClickListener,
                    sectionHandlerPage, Boolean.TRUE, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x150L) != 0L) {
            // Runs on an adapter, handler or full change; a state or data change alone doesn't
            // re-run it.
            RecyclerViewHelper.initRecyclerView(this.recyclerView, adapterHost, 0.0F, null, itemClickListener);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Only on a full rebind, since these styles take fixed arguments and depend on no
            // variable.
            app.ui.util.ViewStyles.setPressableBackground(this.moreText, 445083389, 0, 0, 0, 0.0F, 4, 0, 0, 0, 0, 0, 0, null);
            app.ui.util.ViewStyles.setPressableBackground(this.subtitleText, 445083389, 0, 0, 0, 0.0F, 4, 0, 0, 0, 0, 0, 0, null);
            app.ui.util.ViewStyles.setPressableBackground(this.labelText, 445083389, 0, 0, 0, 0.0F, 4, 0, 0, 0, 0, 0, 0, null);
            app.ui.util.ViewStyles.setPressableBackground(this.actionText, 445083389, 0, 0, 0, 0.0F, 4, 0, 0, 0, 0, 0, 0, null);
        }
        // Runs the included toolbar's own pending bindings after this binding's, on every pass.
        executeBindingsOn(toolbarBinding);
    }

    static {
        // Fourteen slots matching mapBindings in the constructor; the include at root index 0 puts
        // the toolbar binding in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {9}, new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These four views carry ids but no expressions, so they are placed by id into slots 10 to
        // 13.
        sViewsWithIds.put(R.id.iv_clock, 10);
        sViewsWithIds.put(R.id.cl_time, 11);
        sViewsWithIds.put(R.id.iv_point1, 12);
        sViewsWithIds.put(R.id.iv_point2, 13);
    }

}

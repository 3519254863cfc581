/*
 * Binds a layout that pairs a "continue watching" card with a tabbed pager, and routes clicks from
 * its views to the owning MainContainerFragment. Setters store the view model, fragment handler,
 * pager adapter, tab strategy and history item, and each sets a bit in dirtyFlags. Live data
 * changes reach onFieldChange, which sets bits 0x1, 0x2 or 0x4. executeBindings takes and clears
 * those bits and recomputes only the views whose inputs changed. The five click callbacks read
 * fragmentHandler only at click time, so a change to it needs no rebind.
 */
package app.databinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.Popup;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import com.alrera.kalostv.widget.ContinueProgressBar;

import java.util.HashMap;

import app.main.MainPagerAdapter;
import app.main.MainViewModel;
import app.ui.util.ImageLoader2;
import app.ui.util.ViewPagerSetup;
import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.util2.DeepLinkRouter;
import app.databinding.TextSetter;
import analytics.EventLogger;
import com.alrera.kalostv.BR;

public final class VideoContinueBinding extends HistoryTabsBinding implements ClickCallback.ClickListener {
    /**
     * Bit set of inputs that changed since the last pass: 0x1 popup event, 0x2 visibility data,
     * 0x4 tab index, 0x8 tab strategy, 0x10 view model, 0x20 fragment handler, 0x40 pager adapter,
     * 0x80 history item, 0x100 full refresh. Higher bits are set inside executeBindings to carry a
     * branch choice forward. Every access is made under the lock on this object.
     */
    public long dirtyFlags;
    @Nullable
    public final ClickCallback clickListener3;
    @Nullable
    public final ClickCallback clickListener4;
    @Nullable
    public final ClickCallback clickListener1;
    @Nullable
    public final ClickCallback clickListener5;
    @Nullable
    public final ClickCallback clickListener2;

    public VideoContinueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects the 12 views of the layout in one pass. Slot 0 is the root and slots 1 to 11
        // are handed to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, null));
    }

    private VideoContinueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (TextView)bindings[5], (ImageView)bindings[3], (ImageView)bindings[7], (ImageView)bindings[11], (TextView)bindings[6], (ContinueProgressBar)bindings[9], (TabLayout)bindings[10], (TextView)bindings[8], (TextView)bindings[4], (ConstraintLayout)bindings[2], (ViewPager2)bindings[1]);
        // Marks everything dirty while the fields are wired. invalidateAll at the end replaces
        // this with the single full-refresh bit 0x100.
        this.dirtyFlags = -1L;
        // Clears the layout tags so the views are not matched as unbound binding targets again.
        super.titleView.setTag((Object)null);
        super.iconView.setTag((Object)null);
        super.badgeView.setTag((Object)null);
        super.coverView.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        super.subtitleView.setTag((Object)null);
        super.progressBar.setTag((Object)null);
        super.tabLayout.setTag((Object)null);
        super.dateView.setTag((Object)null);
        super.countView.setTag((Object)null);
        super.infoLayout.setTag((Object)null);
        super.viewPager.setTag((Object)null);
        setRootTag(view);
        // Each callback carries the id that onClick switches on. Ids 3, 5, 2, 4 and 1 go to the
        // badge, cover, subtitle, date and info views during a full pass.
        this.clickListener3 = new ClickCallback(this, 3);
        this.clickListener4 = new ClickCallback(this, 4);
        this.clickListener1 = new ClickCallback(this, 1);
        this.clickListener5 = new ClickCallback(this, 5);
        this.clickListener2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId) {
        ConstraintLayout constraintLayout;
        MainContainerFragment.FragmentHandler fragmentHandler;
        MainContainerFragment mainContainerFragment;
        // Ids without a case, including 1 on the info layout, return without doing anything.
        switch (callbackId) {
            default:
                return;
            case 5:
                fragmentHandler = this.fragmentHandler;
                // Does nothing if no handler is set or a popup is already showing.
                if (fragmentHandler != null) {
                    mainContainerFragment = fragmentHandler.owner;
                    if (!MainContainerFragment.isPopupShowing(mainContainerFragment)) {
                        try {
                            // The popup comes from the current value of the view model's popup
                            // event. A null value leaves the case without routing or logging.
                            Popup popup = ((MainViewModel)MainContainerFragment.getPopupModel(mainContainerFragment)).popupEvent.getValue();
                            if (popup != null) {
                                // If getTarget returns null, this equals call throws, and the
                                // catch below prints the exception and drops the click.
                                if (popup.getTarget().equals("player")) {
                                    AppConfig.playSource = "popup_icon";
                                }
                                // Routing parameters for DeepLinkRouter. The recommend type marks
                                // the popup icon as the source.
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("target", popup.getTarget());
                                hashMap.put("web_url", popup.getUrl());
                                hashMap.put("video_id", popup.getVideoId());
                                hashMap.put("recommend_type", "popup_icon");
                                hashMap.put("recommend_id", popup.getPopupId());
                                hashMap.put("video_id", popup.getVideoId());
                                DeepLinkRouter.navigate((BaseActivity)mainContainerFragment.getActivity(), hashMap, null);
                                String target = popup.getTarget();
                                // -985752863 is the hash code of "player"
                                if (target.hashCode() == -985752863 && target.equals("player")) {
                                    AppConfig.playSource = "popup_icon";
                                }
                                HashMap<String, Object> eventParams = new HashMap<>();
                                eventParams.put("popup_id", popup.getPopupId());
                                eventParams.put("is_icon", 1);
                                // The popup id and is_icon = 1 are logged with the popup target
                                // after navigation.
                                EventLogger.logPopupWithTarget(MainContainerFragment.class, popup.getTarget(), eventParams);
                                return;
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    }
                }
                return;
            case 4:
                // Ids 3 and 4 both pass the info layout to the fragment's handleInfoClick.
                constraintLayout = super.infoLayout;
                fragmentHandler = this.fragmentHandler;
                if (fragmentHandler != null)
                    fragmentHandler.owner.handleInfoClick(constraintLayout);
                return;
            case 3:
                constraintLayout = super.infoLayout;
                fragmentHandler = this.fragmentHandler;
                if (fragmentHandler != null)
                    fragmentHandler.owner.handleInfoClick(constraintLayout);
                return;
            case 2:
                fragmentHandler = this.fragmentHandler;
                if (fragmentHandler != null) {
                    mainContainerFragment = fragmentHandler.owner;
                    // Continues playback only when the continue model has a last history entry.
                    // Its episode id and video id are put in the bundle for VideoPlayerActivity.
                    if (((MainViewModel)MainContainerFragment.getContinueModel(mainContainerFragment)).lastHistory.getValue() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("episodes_id", ((MainViewModel)MainContainerFragment.getEpisodeModel(mainContainerFragment)).lastHistory.getValue().getEpisodesId());
                        bundle.putInt("video_id", ((MainViewModel)MainContainerFragment.getVideoModel(mainContainerFragment)).lastHistory.getValue().getVideoId());
                        Intent intent = new Intent(MainContainerFragment.getHostContext(mainContainerFragment), VideoPlayerActivity.class);
                        // The play source is set before the launch so the player sees "continue"
                        // as the origin.
                        AppConfig.playSource = "continue";
                        intent.putExtras(bundle);
                        mainContainerFragment.startActivity(intent, MainContainerFragment.class, VideoPlayerActivity.class, bundle);
                    }
                }
                return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the derived ones, means a rebind is still pending.
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy tabConfig = this.tabListener;
        // The view model is read through selectedGearPosition and the pager adapter through
        // isBusy.
        MainViewModel selectedGearPosition = this.historyHandler;
        MainPagerAdapter isBusy = this.clickHandler;
        VideoHistoryBean history = this.history;
        SingleLiveEvent<Popup> popupEvent;
        Popup popup;
        boolean visibilityValue;
        MutableLiveData<Integer> tabIndexData;
        Integer tabIndexValue;
        boolean firstTabSelected;
        String popupImg;
        int tabIndex;
        // 0x117 covers the view model, its three live data and a full refresh. The popup image,
        // visibility flag and tab index are read only when one of these changed.
        if ((dirty & 0x117L) != 0L) {
            if ((dirty & 0x111L) != 0L) {
                if (selectedGearPosition != null) {
                    popupEvent = selectedGearPosition.popupEvent;
                } else {
                    popupEvent = null;
                }
                // Slot numbers 0, 1 and 2 must match the cases in onFieldChange, which turn a live
                // data change back into bit 0x1, 0x2 or 0x4.
                updateLiveDataRegistration(0, popupEvent);
                // Re-registering on each pass moves the observer when the view model instance
                // changes. A null view model leaves nothing to observe.
                if (popupEvent != null) {
                    popup = popupEvent.getValue();
                } else {
                    popup = null;
                }
                if (popup != null) {
                    popupImg = popup.getImg();
                } else {
                    popupImg = null;
                }
            } else {
                popupEvent = null;
                popup = null;
                popupImg = null;
            }
            long visibilityDirty = dirty & 0x116L;
            if (visibilityDirty != 0L) {
                MutableLiveData<Boolean> visibilityData;
                if (selectedGearPosition != null) {
                    visibilityData = selectedGearPosition.visibilityData;
                } else {
                    visibilityData = null;
                }
                updateLiveDataRegistration(1, visibilityData);
                // A missing or null visibility value unboxes to false.
                visibilityValue = ViewDataBinding.safeUnbox(visibilityData != null ? visibilityData.getValue() : null);
                if (visibilityDirty != 0L) {
                    // Bit 0x4000 or 0x2000 records the visibility result. Bit 0x2000 later makes
                    // the countdown flag be read.
                    if (visibilityValue) {
                        dirty |= 0x4000L;
                    } else {
                        dirty |= 0x2000L;
                    }
                }
            } else {
                visibilityValue = false;
            }
            long tabDirty = dirty & 0x115L;
            if (tabDirty != 0L) {
                if (selectedGearPosition != null) {
                    tabIndexData = selectedGearPosition.tabIndexData;
                } else {
                    tabIndexData = null;
                }
                updateLiveDataRegistration(2, tabIndexData);
                if (tabIndexData != null) {
                    tabIndexValue = tabIndexData.getValue();
                } else {
                    tabIndexValue = null;
                }
                // A null tab index unboxes to 0, so an unset index counts as the first tab.
                tabIndex = ViewDataBinding.safeUnbox(tabIndexValue);
                firstTabSelected = tabIndex == 0;
                if (tabDirty != 0L) {
                    // Bit 0x400 records that tab 0 is selected. Only then is the popup checked for
                    // the cover image.
                    if (firstTabSelected) {
                        dirty |= 0x400L;
                    } else {
                        dirty |= 0x200L;
                    }
                }
            } else {
                tabIndex = 0;
                firstTabSelected = false;
                tabIndexData = null;
                tabIndexValue = null;
            }
        } else {
            visibilityValue = false;
            tabIndex = 0;
            firstTabSelected = false;
            popupImg = null;
            popupEvent = null;
            tabIndexData = null;
            tabIndexValue = null;
            popup = null;
        }
        // Background colors depend on the dark mode setting
        long themeDirty = dirty & 0x100L;
        int dateBackgroundColor;
        int subtitleBackgroundColor;
        if (themeDirty != 0L) {
            boolean darkMode = AppConfig.isDarkMode;
            if (themeDirty != 0L) {
                dirty |= darkMode ? 1310720L : 655360L;
            }
            // One pair of packed ARGB colors is used in dark mode and another in light mode.
            dateBackgroundColor = darkMode ? -15329770 : -657929;
            subtitleBackgroundColor = darkMode ? 864513789 : -526851;
        } else {
            dateBackgroundColor = 0;
            subtitleBackgroundColor = 0;
        }
        long historyDirty = dirty & 0x180L;
        float progress = 0.0F;
        boolean showEpisodeNameOnly;
        String videoImg;
        String videoName;
        // History fields are reread when the history item changes or on a full refresh. A null
        // item gives no image, no name, sort id 0 and progress 0.
        if (historyDirty != 0L) {
            int sortId;
            if (history != null) {
                videoImg = history.getVideoImg();
                sortId = history.getSortId();
                videoName = history.getVideoName();
                progress = history.progress();
            } else {
                videoImg = null;
                videoName = null;
                sortId = 0;
            }
            // A sort id of 10000 or more shows the episode name as it is. For example, 12000 shows
            // the plain name, while 5 wraps it in the last_time string.
            showEpisodeNameOnly = sortId >= 10000;
            if (historyDirty != 0L) {
                if (showEpisodeNameOnly) {
                    dirty |= 0x1000L;
                } else {
                    dirty |= 0x800L;
                }
            }
        } else {
            showEpisodeNameOnly = false;
            progress = 0.0F;
            videoImg = null;
            videoName = null;
        }
        String episodesName;
        String titleText;
        // The episode name is needed for either title form. The formatted last_time text is built
        // only in the wrapping case, bit 0x800.
        if ((dirty & 0x1800L) != 0L) {
            if (history != null) {
                episodesName = history.episodesName();
            } else {
                episodesName = null;
            }
            if ((dirty & 0x800L) != 0L) {
                titleText = super.titleView.getResources().getString(R.string.last_time, episodesName);
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            episodesName = null;
        }
        boolean hasPopup;
        if ((dirty & 0x400L) != 0L) {
            if (selectedGearPosition != null) {
                popupEvent = selectedGearPosition.popupEvent;
            }
            updateLiveDataRegistration(0, popupEvent);
            // If the view model is null, the popup read earlier is used, which is also null on
            // that path.
            hasPopup = (popupEvent != null ? popupEvent.getValue() : popup) != null;
        } else {
            hasPopup = false;
        }
        boolean infoHidden;
        if ((dirty & 0x2000L) != 0L) {
            // countdownEnabled is a plain field with no observer. A change to it only shows after
            // another input triggers this branch.
            infoHidden = !(selectedGearPosition != null ? selectedGearPosition.countdownEnabled : false);
        } else {
            infoHidden = false;
        }
        long coverDirty = dirty & 0x115L;
        int infoVisibility = 8;
        int coverVisibility;
        if (coverDirty != 0L) {
            // The popup cover is only offered on tab 0. With a popup on tab 0 the cover is VISIBLE
            // (0), otherwise GONE (8).
            if (!firstTabSelected) {
                hasPopup = false;
            }
            if (coverDirty != 0L) {
                dirty |= hasPopup ? 16777216L : 8388608L;
            }
            if (!hasPopup) {
                coverVisibility = 8;
            } else {
                coverVisibility = 0;
            }
        } else {
            coverVisibility = 0;
        }
        if ((dirty & 0x180L) != 0L) {
            // For sort ids of 10000 or more, the raw episode name replaces the formatted title.
            if (showEpisodeNameOnly) {
                titleText = episodesName;
            }
        } else {
            titleText = null;
        }
        long infoDirty = dirty & 0x116L;
        if (infoDirty != 0L) {
            // A true visibility flag always hides the info layout. A false one hides it only when
            // the countdown is disabled.
            if (visibilityValue) {
                infoHidden = true;
            }
            if (infoDirty != 0L) {
                if (infoHidden) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
        } else {
            infoHidden = false;
        }
        boolean infoGone;
        // The info layout is shown only when it is not hidden and the current tab differs from
        // initialTab. For example, with initialTab 0, tab 1 shows it and tab 0 gives GONE.
        if ((dirty & 0x8000L) != 0L) {
            int initialTab;
            if (selectedGearPosition != null) {
                initialTab = selectedGearPosition.initialTab;
                tabIndexData = selectedGearPosition.tabIndexData;
            } else {
                initialTab = 0;
            }
            updateLiveDataRegistration(2, tabIndexData);
            // The tab index is read again because this branch can run when the tab branch above
            // was skipped.
            tabIndex = ViewDataBinding.safeUnbox(tabIndexData != null ? tabIndexData.getValue() : tabIndexValue);
            infoGone = tabIndex == initialTab;
        } else {
            infoGone = false;
        }
        long infoVisibilityDirty = dirty & 0x116L;
        if (infoVisibilityDirty != 0L) {
            if (infoHidden) {
                infoGone = true;
            }
            if (infoVisibilityDirty != 0L) {
                dirty |= infoGone ? 4194304L : 2097152L;
            }
            // infoVisibility starts at GONE (8) and becomes VISIBLE (0) only when infoGone is
            // false.
            if (!infoGone) {
                infoVisibility = 0;
            }
        } else {
            infoVisibility = 0;
        }
        if ((dirty & 0x180L) != 0L) {
            TextSetter.setText(super.titleView, titleText);
            ImageView iconView = super.iconView;
            // The placeholder drawable is resolved from the icon's own context, so it follows that
            // view's theme.
            ImageLoader2.loadRoundedPlaceholderImage(iconView, videoImg, ResourceDrawables.resolveDrawable(iconView.getContext(), R.drawable.placeholder));
            super.progressBar.setProgress(progress);
            TextSetter.setText(super.countView, videoName);
        }
        // Click listeners and pressable backgrounds are attached only on a full refresh. The
        // callbacks are created once in the constructor and reused.
        if ((dirty & 0x100L) != 0L) {
            super.badgeView.setOnClickListener(this.clickListener3);
            super.coverView.setOnClickListener(this.clickListener5);
            super.subtitleView.setOnClickListener(this.clickListener2);
            ViewStyles.setPressableBackground(super.subtitleView, subtitleBackgroundColor, 0, 0, 0, 0.0F, 32, 0, 0, 0, 0, 0, 0, null);
            super.dateView.setOnClickListener(this.clickListener4);
            ViewStyles.setPressableBackground(super.dateView, dateBackgroundColor, 0, 0, 0, 0.0F, 0, 0, 12, 0, 4, 0, 0, null);
            super.infoLayout.setOnClickListener(this.clickListener1);
        }
        if ((dirty & 0x115L) != 0L)
            super.coverView.setVisibility(coverVisibility);
        // The cover image reloads when the popup event, the view model or a full refresh changes
        // it.
        if ((dirty & 0x111L) != 0L)
            ImageLoader2.loadImageWithOptions(super.coverView, popupImg, null, null, false);
        if ((dirty & 0x114L) != 0L) {
            TabLayout tabLayout = super.tabLayout;
            // Selects the tab for the current index, taken through the view model's tab index
            // data.
            if (tabLayout != null)
                tabLayout.selectTab(tabLayout.getTabAt(tabIndex), true);
        }
        if ((dirty & 0x116L) != 0L)
            super.infoLayout.setVisibility(infoVisibility);
        if ((dirty & 0x148L) != 0L) {
            // The pager and tab strip are set up again when the adapter or the tab strategy
            // changes, or on a full refresh.
            ViewPagerSetup.setupViewPager(super.viewPager, isBusy, false, tabConfig, super.tabLayout, false);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. 0x100 is in every top-level
            // mask in executeBindings, so the next pass recomputes every view.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings. LiveData
        // observers report field id 0. Returning true tells the framework to schedule a rebind.
        switch (localFieldId) {
            default:
                return false;
            case 2: {
                MutableLiveData<?> tabIndexData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                MutableLiveData<?> visibilityData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                SingleLiveEvent<?> popupEvent = (SingleLiveEvent<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known variable id stores its value, sets its own dirty bit, notifies listeners and
        // requests a rebind. An unknown id returns false so the caller knows it was not accepted.
        if (75 == variableId) {
            this.tabListener = (com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy) variable;
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            notifyPropertyChanged(75);
            requestRebind();
            return true;
        }
        if (87 == variableId) {
            this.historyHandler = (MainViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        }
        if (BR.click == variableId) {
            this.fragmentHandler = (MainContainerFragment.FragmentHandler) variable;
            synchronized (this) {
                // The fragment handler's bit is not tested in executeBindings. Click callbacks
                // read the field directly when a click arrives.
                this.dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            this.clickHandler = (MainPagerAdapter) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        }
        if (23 == variableId) {
            // Bit 0x80 makes the title, icon, progress bar and name view refresh on the next pass.
            this.history = (VideoHistoryBean) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(23);
            requestRebind();
            return true;
        }
        return false;
    }
}

/*
 * Binds the continue-watching card, the tab strip and the pager to a view model, a history record,
 * a pager adapter, a tab setup object and a fragment holder. Setters and LiveData change callbacks
 * each set one bit in dirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views whose inputs changed. The card's text, cover and
 * progress come from the history record, root visibility from visibilityData together with
 * countdownEnabled, and the selected tab from tabIndexData. Four ClickCallback objects carry
 * numeric ids and route clicks back into onClick.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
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
import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.widget.ContinueProgressBar;

import analytics2.AppConfig;
import app.main.MainViewModel;
import app.main2.FragmentRegistry;
import app.main2.MainPagerAdapter;
import app.main2.TabConfigurator;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ViewPagerSetup;
import app.ui.util.ViewStyles;

public final class ContinueWatchingBinding extends HomeMainBinding implements ClickCallback.ClickListener {

    @Nullable
    public final ClickCallback continueClickListener;
    @Nullable
    public final ClickCallback episodeClickListener;
    @Nullable
    public final ClickCallback playClickListener;
    @Nullable
    public final ClickCallback removeClickListener;

    // bit 0: visibility data, bit 1: tab index data, bits 2-6: variables, bit 7: full rebind
    public long dirtyFlags = -1L;

    /**
     * mapBindings collects the 11 tagged views of the layout into an array, and the private
     * constructor casts that array by index; no id table is passed, so only tagged views are
     * found.
     */
    public ContinueWatchingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ContinueWatchingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            final Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[5],
                (ImageView) bindings[3],
                (ImageView) bindings[7],
                (TextView) bindings[6],
                (ContinueProgressBar) bindings[9],
                (TabLayout) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[2],
                (ViewPager2) bindings[1]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.mainTitle.setTag(null);
        this.mainCover.setTag(null);
        this.playPause.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mainDuration.setTag(null);
        this.mainProgressBar.setTag(null);
        this.tabLayout.setTag(null);
        this.mainSubtitle.setTag(null);
        this.mainBottom.setTag(null);
        this.root.setTag(null);
        this.vp2.setTag(null);
        // Links the root view to this binding so that the framework can look the binding up from
        // the view.
        setRootTag(root);
        // Each callback keeps its id and calls onClick with it. executeBindings attaches id 1 to
        // root, 2 to mainDuration, 3 to playPause and 4 to mainSubtitle.
        this.continueClickListener = new ClickCallback(this, 1);
        this.episodeClickListener = new ClickCallback(this, 2);
        this.playClickListener = new ClickCallback(this, 3);
        this.removeClickListener = new ClickCallback(this, 4);
        // Leaves only bit 7 set, which every mask in executeBindings includes, so the first pass
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for visibilityData and 1
        // for tabIndexData. Only fieldId 0 marks the binding dirty, and returning true asks the
        // framework to schedule a rebind.
        switch (localFieldId) {
            case 0: {
                final MutableLiveData visibilityData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                final MutableLiveData tabIndexData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object u) {
        // Each known id stores its value, sets its own dirty bit, notifies observers and requests
        // a rebind. An unknown id returns false so the caller knows it was not handled. mEmpty
        // (bit 4) is tested by no mask in executeBindings, because onClick reads it at click time.
        if (75 == variableId) {
            this.mStrategy = (TabConfigurator) u;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(75);
            requestRebind();
            return true;
        } else if (23 == variableId) {
            this.vo = (VideoHistoryBean) u;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(23);
            requestRebind();
            return true;
        } else if (87 == variableId) {
            this.vm = (MainViewModel) u;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        } else if (55 == variableId) {
            this.mEmpty = (LiteMainContainerFragment.EmptyHolder) u;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(55);
            requestRebind();
            return true;
        } else if (2 == variableId) {
            this.mListener = (MainPagerAdapter) u;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed inside the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Works on local copies so that a setter running mid-pass cannot mix old and new values.
        final TabConfigurator handler = this.mStrategy;
        final MainViewModel mainViewModel = this.vm;
        final MainPagerAdapter listener = this.mListener;
        final VideoHistoryBean history = this.vo;
        int historySortId = 0;
        boolean mainViewModelVisibilityDataValue;
        int tabLayoutCurrentTab;

        // 0x8b covers bit 0 (visibility), bit 1 (tab index), bit 3 (vm) and bit 7 (full rebind),
        // which are all the inputs that read the view model's LiveData.
        if ((dirtyFlags & 0x8bL) != 0L) {
            // 0x89 is the same set without the tab-index bit.
            if ((dirtyFlags & 0x89L) != 0L) {
                final MutableLiveData<Boolean> mainViewModelVisibilityData;
                if (mainViewModel != null) {
                    mainViewModelVisibilityData = mainViewModel.visibilityData;
                } else {
                    mainViewModelVisibilityData = null;
                }
                // Registers under slot 0 so that later changes to visibilityData reach case 0 of
                // onFieldChange and set bit 0.
                updateLiveDataRegistration(0, mainViewModelVisibilityData);
                // safeUnbox turns a missing view model or a null value into false.
                mainViewModelVisibilityDataValue = ViewDataBinding.safeUnbox(
                        mainViewModelVisibilityData != null ? mainViewModelVisibilityData.getValue() : null);
                if ((dirtyFlags & 0x89L) != 0L) {
                    // Records the branch: bit 0x800 for visible data, bit 0x400 for hidden data.
                    // The hideRootLayout step below tests 0x400.
                    if (mainViewModelVisibilityDataValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                mainViewModelVisibilityDataValue = false;
            }
            if ((dirtyFlags & 0x8aL) != 0L) {
                final MutableLiveData<Integer> mainViewModelTabIndexData;
                if (mainViewModel != null) {
                    mainViewModelTabIndexData = mainViewModel.tabIndexData;
                } else {
                    mainViewModelTabIndexData = null;
                }
                // Registers under slot 1 so that later tab index changes reach case 1 of
                // onFieldChange and set bit 1.
                updateLiveDataRegistration(1, mainViewModelTabIndexData);
                // A null view model or value gives tab index 0.
                tabLayoutCurrentTab = ViewDataBinding.safeUnbox(
                        mainViewModelTabIndexData != null ? mainViewModelTabIndexData.getValue() : null);
            } else {
                tabLayoutCurrentTab = 0;
            }
        } else {
            tabLayoutCurrentTab = 0;
            mainViewModelVisibilityDataValue = false;
        }
        int subtitleTextColor, accentColor;
        // The theme is read only on a full rebind, so a dark mode change reaches these views only
        // after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0L) {
            final boolean darkTheme = AppConfig.isDarkMode;

            if ((dirtyFlags & 0x80L) != 0L) {
                if (darkTheme) {
                    dirtyFlags |= 40960L;
                } else {
                    dirtyFlags |= 20480L;
                }
            }

            // These theme-dependent colors become the pressable backgrounds of mainDuration and
            // mainSubtitle further down.
            subtitleTextColor = darkTheme ? 864513789 : -526851;
            accentColor = darkTheme ? -15329770 : -657929;
        } else {
            accentColor = 0;
            subtitleTextColor = 0;
        }
        boolean isEpisode_;
        String historyVideoImg;
        float historyProgress;
        String historyVideoName;
        // 0xc0 covers bit 6 (the history record) and bit 7 (full rebind).
        if ((dirtyFlags & 0xc0L) != 0L) {
            if (history != null) {
                historyVideoImg = history.getVideoImg();
                historySortId = history.getSortId();
                historyVideoName = history.getVideoName();
                historyProgress = history.progress();
            } else {
                historyVideoName = null;
                historyProgress = 0.0F;
                historyVideoImg = null;
            }
            // Sort ids of 10000 and up count as episodes. For example, 10000 is an episode, while
            // 9999 is not, and a null record keeps sortId 0 and is not an episode.
            isEpisode_ = historySortId >= 10000;
            if ((dirtyFlags & 0xc0L) != 0L) {
                // Sets bit 0x200 or 0x100 so that the title step below knows which kind of record
                // it has.
                if (isEpisode_) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            historyVideoImg = null;
            historyVideoName = null;
            historyProgress = 0.0F;
            isEpisode_ = false;
        }
        String historyEpisodesName;
        String titleTextText;
        // Bits 0x100 and 0x200 are set only by the history branch above, so this step runs exactly
        // when that branch ran.
        if ((dirtyFlags & 0x300L) != 0L) {
            if (history != null) {
                historyEpisodesName = history.episodesName();
            } else {
                historyEpisodesName = null;
            }
            // Only a non-episode record needs the formatted last_time string, built around the
            // episodes name, which may be null.
            titleTextText = (dirtyFlags & 0x100L) != 0L
                    ? this.mainTitle.getResources().getString(R.string.last_time, historyEpisodesName)
                    : null;
        } else {
            historyEpisodesName = null;
            titleTextText = null;
        }
        boolean hideRootLayout;
        if ((dirtyFlags & 0x400L) != 0L) {
            // Reached only when bit 0x400 is set, that is when visibilityData was false. A null
            // view model counts as countdown disabled, so the root is hidden.
            hideRootLayout = !(mainViewModel != null ? mainViewModel.countdownEnabled : false);
        } else {
            hideRootLayout = false;
        }
        // Example: for sortId 12000 the title is the raw episodes name, and for sortId 5 it is the
        // last_time string built from that name.
        final String titleTextText_ = (dirtyFlags & 0xc0L) != 0L
                ? (isEpisode_ ? historyEpisodesName : titleTextText)
                : null;
        int toggleVisibilityCde;
        if ((dirtyFlags & 0x89L) != 0L) {
            // Final rule: the root is GONE (8) when visibilityData is true, or when
            // countdownEnabled is false or there is no view model. It is VISIBLE (0) only when
            // visibilityData is false and countdownEnabled is true.
            if (mainViewModelVisibilityDataValue) {
                hideRootLayout = true;
            }
            if ((dirtyFlags & 0x89L) != 0L) {
                dirtyFlags |= hideRootLayout ? 131072L : 65536L;
            }
            toggleVisibilityCde = hideRootLayout ? 8 : 0;
        } else {
            toggleVisibilityCde = 0;
        }

        // Refreshes the card contents whenever the history record changes or a full rebind runs.
        if ((dirtyFlags & 0xc0L) != 0L) {
            TextViewBindingAdapter.setText(this.mainTitle, titleTextText_);
            final ImageView coverImage = this.mainCover;
            ImageLoader2.loadRoundedPlaceholderImage(
                    coverImage,
                    historyVideoImg,
                    ResourceDrawables.resolveDrawable(coverImage.getContext(), R.drawable.placeholder)
            );
            this.mainProgressBar.setProgress(historyProgress);
            TextViewBindingAdapter.setText(this.mainBottom, historyVideoName);
        }
        // Listeners and pressable backgrounds depend only on the theme, so they are set on full
        // rebinds alone.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.playPause.setOnClickListener(playClickListener);
            this.mainDuration.setOnClickListener(episodeClickListener);

            ViewStyles.setPressableBackground(
                    this.mainDuration,
                    subtitleTextColor,
                    0,
                    0,
                    0,
                    0.0F,
                    32,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    null
            );

            this.mainSubtitle.setOnClickListener(removeClickListener);

            ViewStyles.setPressableBackground(
                    this.mainSubtitle,
                    accentColor,
                    0,
                    0,
                    0,
                    0.0F,
                    0,
                    0,
                    12,
                    0,
                    4,
                    0,
                    0,
                    null
            );

            this.root.setOnClickListener(continueClickListener);
        }
        // Selects the tab whose index tabIndexData holds, whenever that value, the view model or a
        // full rebind requires it.
        if ((dirtyFlags & 0x8aL) != 0L) {
            final TabLayout layout = this.tabLayout;
            if (layout != null) {
                layout.selectTab(layout.getTabAt(tabLayoutCurrentTab), true);
            }
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            // Uses the View visibility constant computed above.
            this.root.setVisibility(toggleVisibilityCde);
        }
        // 0xa4 covers bit 2 (tab setup object), bit 5 (pager adapter) and bit 7. A new view model
        // alone does not rerun the pager setup.
        if ((dirtyFlags & 0xa4L) != 0L) {
            ViewPagerSetup.setupViewPager(
                    this.vp2,
                    listener,
                    false,
                    handler,
                    tabLayout,
                    false
            );
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. Bit 7 is enough because every update step tests
            // it.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set, including the all-ones start value held before the
            // constructor calls invalidateAll.
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public final void onClick(final int clickSource) {
        switch (clickSource) {
            // playPause (id 3) and mainSubtitle (id 4) both ask the holder's fragment to hide its
            // overlay on the root. Without a holder the click does nothing.
            case 3:
                final LiteMainContainerFragment.EmptyHolder emptyHolder = this.mEmpty;
                if (emptyHolder != null) {
                    emptyHolder.fragment.hideOverlay(root);
                }
                return;
            case 1: {
                return;
            }
            case 4:
                final LiteMainContainerFragment.EmptyHolder emptyHolder1 = this.mEmpty;
                if (emptyHolder1 != null) {
                    emptyHolder1.fragment.hideOverlay(root);
                }
                return;
            // mainDuration (id 2) opens the player for the current history record.
            case 2:
                final LiteMainContainerFragment.EmptyHolder holder = this.mEmpty;
                if (holder != null) {
                    LiteMainContainerFragment fragment = holder.fragment;
                    // Requires a history value, otherwise the click does nothing. The episode id
                    // and the video id are then read from the view models returned by the
                    // fragment's accessors.
                    if (((MainViewModel) LiteMainContainerFragment.getViewModel(fragment)).videoHistoryData
                            .getValue() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("episodes_id",
                                ((MainViewModel) LiteMainContainerFragment.getViewModelForEpisode(fragment))
                                        .videoHistoryData.getValue().getEpisodesId());
                        bundle.putInt("video_id",
                                ((MainViewModel) LiteMainContainerFragment.getViewModelForVideo(fragment))
                                        .videoHistoryData.getValue().getVideoId());
                        // The Intent targets the player activity and carries the same bundle as
                        // extras.
                        Intent intent = new Intent(LiteMainContainerFragment.getHostContext(fragment),
                                LiteVideoPlayerActivity.class);
                        AppConfig.userName = ("continue");
                        intent.putExtras(bundle);
                        // Passes the fragment class registered for the current tab, the player
                        // class and the bundle along with the intent.
                        fragment.startActivity(intent,
                                FragmentRegistry.fragmentClassAt(fragment.currentTab),
                                LiteVideoPlayerActivity.class, bundle);
                    }
                }
                return;
            default:
                return;
        }
    }
}

/*
 * Binds the for-you screen to a VideoDetailViewModel, an adapter and a tag list. It loads the
 * cover URL into two image views, wires the scroll listener and adapter of the recycler in slot 4,
 * builds tag chips and shows or hides their container, and sets up the top bar. Each setter or
 * LiveData change sets one dirty bit: 1 for the cover URL, 2 for the view model, 4 for the
 * adapter, 8 for the tags and 16 for a full refresh. executeBindings takes and clears these bits
 * under the lock and runs each block only when its mask overlaps them, so a new tag list rebuilds
 * the chips without reloading images.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.appcompat.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.foryou.ForYouTagBean;

import app.loadmore.LoadMoreStatus;
import command.ActionTrigger;
import app.video.player.VideoDetailViewModel;
import app.ui.util.RecyclerViewHelper;
import app.ui.util.TagViews;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import java.util.List;
import com.alrera.kalostv.BR;

public final class ForYouFragmentBindingImpl extends ForYouFragmentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Holds every bit until the constructor's invalidateAll sets it to 16; bits 32 to 256 are only
     * set inside executeBindings, as branch markers.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.describe_test, 6);
        sViewsWithIds.put(R.id.target, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.headerContainer, 9);
        sViewsWithIds.put(R.id.ivCover_shaow, 10);
        sViewsWithIds.put(R.id.titleContainer, 11);
        sViewsWithIds.put(R.id.tvEpisodeName, 12);
        sViewsWithIds.put(R.id.tvEpisodeNumber, 13);
        sViewsWithIds.put(R.id.tag_flow, 14);
        sViewsWithIds.put(R.id.rankContainer, 15);
        sViewsWithIds.put(R.id.actionRow, 16);
        sViewsWithIds.put(R.id.ivLike, 17);
        sViewsWithIds.put(R.id.tvLikeCount, 18);
        sViewsWithIds.put(R.id.ivCollect, 19);
        sViewsWithIds.put(R.id.tvCollectCount, 20);
        sViewsWithIds.put(R.id.ivPlay, 21);
        sViewsWithIds.put(R.id.tvPlay, 22);
        sViewsWithIds.put(R.id.trending, 23);
        sViewsWithIds.put(R.id.describe, 24);
        sViewsWithIds.put(R.id.describe_fold, 25);
        sViewsWithIds.put(R.id.tvEpisodeSection, 26);
        sViewsWithIds.put(R.id.tabPage, 27);
        sViewsWithIds.put(R.id.rvEpisode, 28);
        sViewsWithIds.put(R.id.tvAssociateTitle, 29);
        sViewsWithIds.put(R.id.toolbarBlur, 30);
        sViewsWithIds.put(R.id.tvToolbarTitle, 31);
        sViewsWithIds.put(R.id.ivBack, 32);
    }

    public ForYouFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills 33 slots. Slots 6 to 32 come from the id table above, and slots 0 to
        // 5, which are not in it, are found through their binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, null, sViewsWithIds));
    }

    private ForYouFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (TextView) objects[24], (TextView) objects[25], (TextView) objects[6],
                (ConstraintLayout) objects[0], (ImageView) objects[32], (ImageView) objects[1], (NestedScrollView) objects[8],
                (TextView) objects[15], (RecyclerView) objects[28], (RecyclerView) objects[4], (ShapeableImageView) objects[2], (TabLayout) objects[27],
                (ConstraintLayout) objects[3], (BlurTarget) objects[7], (BlurView) objects[30], (ConstraintLayout) objects[5],
                (TextView) objects[20], (TextView) objects[12], (TextView) objects[13], (TextView) objects[18], (TextView) objects[22], (TextView) objects[31]);
        // These locals re-cast slots already passed to the superclass, and they are used only to
        // clear those views' binding tags.
        ConstraintLayout contentLayout = (ConstraintLayout) objects[0];
        ImageView avatarImage = (ImageView) objects[1];
        RecyclerView listRecycler = (RecyclerView) objects[4];
        ShapeableImageView coverImage = (ShapeableImageView) objects[2];
        ConstraintLayout trendingContainer = (ConstraintLayout) objects[3];
        ConstraintLayout bottomLayout = (ConstraintLayout) objects[5];

        contentLayout.setTag(null);
        avatarImage.setTag(null);
        listRecycler.setTag(null);
        coverImage.setTag(null);
        trendingContainer.setTag(null);
        bottomLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshotting and zeroing under the lock keeps any bit set during this pass for the
            // next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        VideoDetailViewModel viewModel = this.viewModel;
        com.chad.library.adapter.base.BaseQuickAdapter listener = this.listener;
        List<ForYouTagBean> tagList = this.tags;
        ActionTrigger tagState;
        ActionTrigger listState;
        String coverUrl;
        ActionTrigger itemState;

        // Mask 31 is the union of all five input bits. Each read below narrows it: 18 is view
        // model or full refresh, 22 adds the adapter bit 4, 19 adds the cover-URL bit 1 and 26
        // adds the tags bit 8.
        if ((flags & 31) != 0) {
            tagState = (flags & 26) != 0 && viewModel != null ? viewModel.tagState : null;
            listState = (flags & 18) != 0 && viewModel != null ? viewModel.listState : null;

            if ((flags & 19) != 0) {
                MutableLiveData<String> coverUrlData = viewModel != null ? viewModel.coverUrl : null;
                // Registering this LiveData in local slot 0 makes its value changes call
                // onFieldChange with slot 0, which sets bit 1 and reruns only the blocks masked
                // with 19.
                updateLiveDataRegistration(0, coverUrlData);
                coverUrl = coverUrlData != null ? coverUrlData.getValue() : null;
            } else {
                coverUrl = null;
            }
            itemState = (flags & 22) != 0 && viewModel != null ? viewModel.itemState : null;
        } else {
            listState = null;
            coverUrl = null;
            itemState = null;
            tagState = null;
        }

        boolean hasTags = false;
        if ((flags & 26) != 0) {
            if ((flags & 24) != 0) {
                // Mask 24 is the tags bit 8 or a full refresh. A null list sets marker 128 and
                // skips the size check, while a non-null list sets 256 so the size is read next.
                hasTags = tagList != null;
                if ((flags & 24) != 0) {
                    if (hasTags) {
                        flags |= 256L;
                    } else {
                        flags |= 128L;
                    }
                }
            }
        }

        boolean isTagsNotEmpty = false;
        if ((flags & 256) != 0) {
            isTagsNotEmpty = (tagList != null ? tagList.size() : 0) > 0;
        }

        // The tag container is only shown when the tag list is present and not empty
        int tagVisibility = 0;
        if ((flags & 24) != 0) {
            boolean tagsVisible = hasTags && isTagsNotEmpty;
            if ((flags & 24) != 0) {
                if (tagsVisible) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            // Example: a null or empty list gives 8 (GONE), and a list of two tags gives 0
            // (VISIBLE).
            tagVisibility = tagsVisible ? 0 : 8;
        }

        if ((flags & 19) != 0) {
            ImageView backdropView = avatarImage;
            // The center-cropped, high-priority backdrop load and the resized cover load both run
            // when the cover URL, the view model or the full-refresh bit changes.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .priority(Priority.HIGH);
            if (coverUrl != null) {
                Glide.with(backdropView.getContext()).load(coverUrl).apply(options)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(backdropView);
            } else {
                // A null URL still starts a load, of resource id 0, with the same options but
                // without the cross-fade.
                Glide.with(backdropView.getContext()).load(0).apply(options)
                        .into(backdropView);
            }
            ShapeableImageView coverImage = this.coverImage;
            // The cover receives the same URL, including null, together with the placeholder
            // drawable and the fixed arguments 91, 121 and true.
            ImageLoader2.loadResizedImage(coverImage, coverUrl,
                    AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.placeholder_home_scroll),
                    91, 121, true);
        }

        if ((flags & 18) != 0) {
            // Runs on a view-model change or a full refresh; with no view model, the helper
            // receives null for listState.
            RecyclerViewHelper.addIdleScrollListener(listRecycler, listState);
        }
        if ((flags & 22) != 0) {
            // The recycler is set up again whenever the adapter, the view model or the
            // full-refresh bit changes, using the view model's itemState when there is one.
            RecyclerViewHelper.initRecyclerView(listRecycler, listener, 0.0f,
                    itemState, null);
        }

        if ((flags & 24) != 0) {
            // Visibility follows only tag or full-refresh changes, while the chips below are also
            // rebuilt when a new view model brings a different tagState.
            this.trendingContainer.setVisibility(tagVisibility);
        }
        if ((flags & 26) != 0) {
            ConstraintLayout trendingContainer = this.trendingContainer;
            TagViews.buildTagChips(trendingContainer, tagList,
                    ViewDataBinding.getColorFromResource(trendingContainer, R.color.common_text_primary_color),
                    3, tagState, null);
        }

        if ((flags & 16) != 0) {
            // Runs only for bit 16, so the top bar is set up on the first bind and after
            // invalidateAll, never on a data change.
            app.ui.util.ViewStyles.setupTopBar(bottomLayout, null, 0.0f);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 overlaps every mask used in executeBindings, so one full refresh runs every
            // block.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Only slot 0, the cover-URL LiveData, is observed; field id 0 marks bit 1, and
            // returning true requests a rebind.
            MutableLiveData<String> coverUrl = (MutableLiveData<String>) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, @Nullable Object object) {
        // Each known id stores its value, sets its own bit (view model 2, id 57 adapter 4, id 76
        // tags 8), notifies property listeners and schedules a rebind; any other id returns false.
        if (BR.viewModel == localFieldId) {
            this.viewModel = (VideoDetailViewModel) object;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            return true;
        } else if (57 == localFieldId) {
            this.listener = (com.chad.library.adapter.base.BaseQuickAdapter) object;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(57);
            requestRebind();
            return true;
        } else if (76 == localFieldId) {
            this.tags = (List<ForYouTagBean>) object;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            return true;
        }
        return false;
    }
}

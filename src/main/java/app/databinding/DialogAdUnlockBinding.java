package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.AdUnlockDialog;

import com.alrera.kalostv.pojo.video.EpisodesContent;

/**
 * Views and variables of the ad-unlock dialog (dialog_ad_unlock); AdUnlockBinding binds them.
 */
public abstract class DialogAdUnlockBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout btnWatchAd;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final TextView tvEpisodeName;
    @NonNull
    public final TextView tvDuration;

    @Nullable
    public AdUnlockDialog.UnlockHandler category;
    @Nullable
    public EpisodesContent episode;
    @Nullable
    public String imageUrl;

    public DialogAdUnlockBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout btnWatchAd,
            ImageView ivClose, ImageView ivCover, ConstraintLayout clRoot, TextView tvEpisodeName, TextView tvDuration) {
        super(bindingComponent, root, 0);
        this.btnWatchAd = btnWatchAd;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.clRoot = clRoot;
        this.tvEpisodeName = tvEpisodeName;
        this.tvDuration = tvDuration;
    }

    @Nullable
    public AdUnlockDialog.UnlockHandler getCategory() {
        return category;
    }

    @Nullable
    public EpisodesContent getEpisode() {
        return episode;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public abstract void setCategory(@Nullable AdUnlockDialog.UnlockHandler category);

    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setEpisode(@Nullable EpisodesContent episode);
}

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
    public final TextView txtWatch;
    @NonNull
    public final TextView tvFreeEpisodes;

    @Nullable
    public AdUnlockDialog.UnlockHandler category;
    @Nullable
    public EpisodesContent episodesContent;
    @Nullable
    public String coverUrl;

    public DialogAdUnlockBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout btnWatchAd,
            ImageView ivClose, ImageView ivCover, ConstraintLayout clRoot, TextView txtWatch, TextView tvFreeEpisodes) {
        super(bindingComponent, root, 0);
        this.btnWatchAd = btnWatchAd;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.clRoot = clRoot;
        this.txtWatch = txtWatch;
        this.tvFreeEpisodes = tvFreeEpisodes;
    }

    public abstract void setCategory(@Nullable AdUnlockDialog.UnlockHandler category);

    public abstract void setCoverUrl(@Nullable String coverUrl);

    public abstract void setEpisodesContent(@Nullable EpisodesContent episodesContent);
}

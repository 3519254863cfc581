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
 * The setters are abstract, so each subclass decides which dirty bits a change sets and whether it
 * requests a rebind. Assigning mTitle, mCategory or mEpisode directly does neither.
 */
public abstract class EpisodeItemBindingBase extends ViewDataBinding {
  // variables
  public String mTitle;
  public AdUnlockDialog.Category mCategory;
  public EpisodesContent mEpisode;
  // views
  @NonNull
  public final ConstraintLayout clContainer;
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final ConstraintLayout clInfo;
  @NonNull
  public final TextView tvEpisodeName;
  @NonNull
  public final TextView tvDuration;

    public EpisodeItemBindingBase(DataBindingComponent _bindingComponent, View _root
          , ConstraintLayout ClContainer
          , ImageView IvCover
          , ImageView IvPlay
          , ConstraintLayout ClInfo
          , TextView TvEpisodeName
          , TextView TvDuration
    ) {
        super(_bindingComponent, _root, 0);
                  this.clContainer = ClContainer;
                  this.ivCover = IvCover;
                  this.ivPlay = IvPlay;
                  this.clInfo = ClInfo;
                  this.tvEpisodeName = TvEpisodeName;
                  this.tvDuration = TvDuration;
    }


    /**
     * Null is allowed for each of these setters, so implementations must bind a null title,
     * category or episode without failing.
     */
    public abstract void setTitle(@Nullable String Title);
    public abstract void setCategory(@Nullable AdUnlockDialog.Category Category);
    public abstract void setEpisode(@Nullable EpisodesContent Episode);

}

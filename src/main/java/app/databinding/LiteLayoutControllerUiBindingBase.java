/*
 * Holds typed references to the views of one player layout for a subclass binding that adds the
 * binding logic. Twelve references are looked up by id from the root view inside the constructor.
 * The rest arrive as constructor arguments, in an order that differs from the field order, and are
 * stored unchanged. The constructor registers no observable fields with the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.widget.BlurView;
import com.alrera.kalostv.widget.SubtitleTextView;

public abstract class LiteLayoutControllerUiBindingBase extends ViewDataBinding {
    public final android.widget.TextView tvError;
    public final android.widget.ImageView ivError;
    public final androidx.constraintlayout.widget.ConstraintLayout speedLayout;
    public final android.widget.TextView speedText;
    public final androidx.constraintlayout.widget.Group auditMarkGroup;
    public final android.widget.TextView tvAuditMark;
    public final android.widget.TextView tvAuditContent;
    public final android.widget.TextView tvAuditTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout lockLayout;
    public final android.view.View auditMask;
    public final androidx.constraintlayout.widget.ConstraintLayout auditLayout;
    public final android.widget.TextView auditConfirm;
   /**
    * The annotated fields are assigned straight from constructor arguments; nothing here checks
    * them for null, so the caller must pass the real views.
    */
   @NonNull
   public final LottieAnimationView animateLike;
   @NonNull
   public final BlurView blurBackground;
   @NonNull
   public final ConstraintLayout clBonusRoot;
   @NonNull
   public final ConstraintLayout clCollect;
   @NonNull
   public final ConstraintLayout clLike;
   @NonNull
   public final ConstraintLayout clProgress;
   @NonNull
   public final ConstraintLayout clRoot;
   @NonNull
   public final ConstraintLayout clUI;
   @NonNull
   public final ConstraintLayout clUIHolder;
   @NonNull
   public final Group groupView;
   @NonNull
   public final ImageView ivCollect;
   @NonNull
   public final ImageView ivEpisode;
   @NonNull
   public final ImageView ivIcon;
   @NonNull
   public final ImageView ivLike;
   @NonNull
   public final ImageView ivPlay;
   @NonNull
   public final ImageView ivThumb;
   @NonNull
   public final LinearLayout layoutTags;
   @NonNull
   public final LottieAnimationView lottieProgress;
   @NonNull
   public final PlayVideoView playerView;
   @NonNull
   public final SeekBar seekBar;
   @NonNull
   public final SubtitleTextView subtitleView;
   @NonNull
   public final TextView tagFlow;
   @NonNull
   public final TextView tvAction;
   @NonNull
   public final TextView tvAlert;
   @NonNull
   public final TextView tvCollect;
   @NonNull
   public final TextView tvCountDown;
   @NonNull
   public final TextView tvDescribe;
   @NonNull
   public final TextView tvEndTip;
   @NonNull
   public final TextView tvLike;
   @NonNull
   public final TextView tvRetry;
   @NonNull
   public final TextView tvShare;
   @NonNull
   public final TextView tvTimeProgress;
   @NonNull
   public final View viewDivider;

   /**
    * Arguments must come in exactly this order; many share a type, such as the TextViews and
    * ConstraintLayouts, so a swapped pair still compiles and only shows up as the wrong view at
    * run time.
    */
   public LiteLayoutControllerUiBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView tvAction, LottieAnimationView lottieProgress, View viewDivider, BlurView blurBackground, ConstraintLayout clBonusRoot, ConstraintLayout clRoot, TextView tvCountDown, Group groupView, PlayVideoView playerView, ImageView ivThumb, ImageView ivPlay, ImageView ivEpisode, LinearLayout layoutTags, ImageView ivIcon, ConstraintLayout clUI, ImageView ivCollect, ConstraintLayout clLike, ImageView ivLike, ConstraintLayout clCollect, LottieAnimationView animateLike, ConstraintLayout clProgress, SeekBar seekBar, TextView tvAlert, SubtitleTextView subtitleView, TextView tvRetry, TextView tvCollect, TextView tvLike, TextView tvDescribe, TextView tvShare, TextView tagFlow, ConstraintLayout clUIHolder, TextView tvTimeProgress, TextView tvEndTip) {
      // The 0 gives the base binding no observable-field slots to track.
      super(bindingComponent, view, 0);
        // Each lookup searches the whole tree under view, so it needs the inflated root; a missing
        // id leaves only its own field null and does not stop the other lookups.
        this.tvError = view.findViewById(com.alrera.kalostv.R.id.tvError);
        this.ivError = view.findViewById(com.alrera.kalostv.R.id.ivError);
        this.speedLayout = view.findViewById(com.alrera.kalostv.R.id.speedLayout);
        this.speedText = view.findViewById(com.alrera.kalostv.R.id.speedText);
        this.auditMarkGroup = view.findViewById(com.alrera.kalostv.R.id.auditMarkGroup);
        this.tvAuditMark = view.findViewById(com.alrera.kalostv.R.id.tvAuditMark);
        this.tvAuditContent = view.findViewById(com.alrera.kalostv.R.id.tvAuditContent);
        this.tvAuditTitle = view.findViewById(com.alrera.kalostv.R.id.tvAuditTitle);
        this.lockLayout = view.findViewById(com.alrera.kalostv.R.id.lockLayout);
        this.auditMask = view.findViewById(com.alrera.kalostv.R.id.auditMask);
        this.auditLayout = view.findViewById(com.alrera.kalostv.R.id.auditLayout);
        this.auditConfirm = view.findViewById(com.alrera.kalostv.R.id.auditConfirm);
      // From here each argument is stored as given, with no lookup or check.
      this.tvAction = tvAction;
      this.lottieProgress = lottieProgress;
      this.viewDivider = viewDivider;
      this.blurBackground = blurBackground;
      this.clBonusRoot = clBonusRoot;
      this.clRoot = clRoot;
      this.tvCountDown = tvCountDown;
      this.groupView = groupView;
      this.playerView = playerView;
      this.ivThumb = ivThumb;
      this.ivPlay = ivPlay;
      this.ivEpisode = ivEpisode;
      this.layoutTags = layoutTags;
      this.ivIcon = ivIcon;
      this.clUI = clUI;
      this.ivCollect = ivCollect;
      this.clLike = clLike;
      this.ivLike = ivLike;
      this.clCollect = clCollect;
      this.animateLike = animateLike;
      this.clProgress = clProgress;
      this.seekBar = seekBar;
      this.tvAlert = tvAlert;
      this.subtitleView = subtitleView;
      this.tvRetry = tvRetry;
      this.tvCollect = tvCollect;
      this.tvLike = tvLike;
      this.tvDescribe = tvDescribe;
      this.tvShare = tvShare;
      this.tagFlow = tagFlow;
      this.clUIHolder = clUIHolder;
      this.tvTimeProgress = tvTimeProgress;
      this.tvEndTip = tvEndTip;
   }
}

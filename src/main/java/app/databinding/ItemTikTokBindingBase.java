/*
 * Abstract data-binding base for a full-screen video item. It keeps typed references to the player
 * view and the play, lock, mute, next, previous and back buttons. It also holds the progress and
 * volume seek bars, the time and speed texts, the subtitle views, the Lottie animations and the
 * layouts that group them, together with a boxed selected flag. The constructor only stores the
 * views it is given. A concrete subclass supplies them and implements setSelected, the one
 * abstract method declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.widget.BlurView;
import com.alrera.kalostv.widget.SubtitleTextView;

public abstract class ItemTikTokBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    /**
     * This is one of three Lottie views, alongside animationLoading and animationLike. They are
     * separate instances, so starting or stopping one leaves the other two as they are.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ConstraintLayout layoutControls;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * A plain TextView, distinct from subtitleView further down, which has its own
     * SubtitleTextView type. Keep the two apart when wiring text.
     */
    @NonNull
    public final TextView tvSubtitle;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Hiding this
     * hides those views together rather than one at a time.
     */
    @NonNull
    public final Group groupControls;

    @NonNull
    public final PlayVideoView playerView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivMute;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final ImageView ivDanmaku;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout layoutProgress;

    @NonNull
    public final ConstraintLayout layoutSpeed;

    @NonNull
    public final LottieAnimationView animationLoading;

    @NonNull
    public final LottieAnimationView animationLike;

    @NonNull
    public final ConstraintLayout layoutLock;

    @NonNull
    public final ConstraintLayout layoutDanmaku;

    @NonNull
    public final SeekBar seekProgress;

    @NonNull
    public final SeekBar seekVolume;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final SubtitleTextView subtitleView;

    @NonNull
    public final TextView tvQuality;

    @NonNull
    public final TextView tvEpisode;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvLabelA;

    @NonNull
    public final TextView tvLabelB;

    @NonNull
    public final TextView tvLabelC;

    @NonNull
    public final ConstraintLayout layoutExtra;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ConstraintLayout layoutHint;

    @NonNull
    public final TextView tvCaption;

    @NonNull
    public final TextView tvHint;

    /**
     * A boxed Boolean, so it can hold null as well as true or false. Code that reads it must
     * handle null before unboxing, or it throws NullPointerException.
     */
    public Boolean selected;

    /**
     * Accepts null, matching the boxed field above. The concrete subclass decides what each of the
     * three states means.
     */
    public abstract void setSelected(@Nullable Boolean value);

    /**
     * Forty-four views arrive in the same order as the fields and are stored one to one. Most
     * share a type such as TextView, ImageView or ConstraintLayout, so a swapped pair still
     * compiles and only shows up as wrong wiring at runtime.
     */
    public ItemTikTokBindingBase(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            TextView tvTitle,
            LottieAnimationView animationView,
            View overlayView,
            BlurView blurView,
            ConstraintLayout layoutControls,
            ConstraintLayout layoutMain,
            TextView tvSubtitle,
            Group groupControls,
            PlayVideoView playerView,
            ImageView ivPlay,
            ImageView ivLock,
            ImageView ivMute,
            LinearLayout layoutActions,
            ImageView ivDanmaku,
            ConstraintLayout layoutBottom,
            ImageView ivNext,
            ImageView ivPrevious,
            ConstraintLayout layoutTop,
            ImageView ivBack,
            FrameLayout frameContainer,
            ConstraintLayout layoutProgress,
            ConstraintLayout layoutSpeed,
            LottieAnimationView animationLoading,
            LottieAnimationView animationLike,
            ConstraintLayout layoutLock,
            ConstraintLayout layoutDanmaku,
            SeekBar seekProgress,
            SeekBar seekVolume,
            TextView tvTime,
            TextView tvDuration,
            TextView tvSpeed,
            SubtitleTextView subtitleView,
            TextView tvQuality,
            TextView tvEpisode,
            TextView tvName,
            TextView tvTag,
            TextView tvLabelA,
            TextView tvLabelB,
            TextView tvLabelC,
            ConstraintLayout layoutExtra,
            ImageView ivCover,
            ConstraintLayout layoutHint,
            TextView tvCaption,
            TextView tvHint
    ) {
        // Passing a local field count of 0 means this base reserves no slots for observed LiveData
        // or observable fields.
        super(_bindingComponent, _root, 0);
        this.tvTitle = tvTitle;
        this.animationView = animationView;
        this.overlayView = overlayView;
        this.blurView = blurView;
        this.layoutControls = layoutControls;
        this.layoutMain = layoutMain;
        this.tvSubtitle = tvSubtitle;
        this.groupControls = groupControls;
        this.playerView = playerView;
        this.ivPlay = ivPlay;
        this.ivLock = ivLock;
        this.ivMute = ivMute;
        this.layoutActions = layoutActions;
        this.ivDanmaku = ivDanmaku;
        this.layoutBottom = layoutBottom;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.layoutTop = layoutTop;
        this.ivBack = ivBack;
        this.frameContainer = frameContainer;
        this.layoutProgress = layoutProgress;
        this.layoutSpeed = layoutSpeed;
        this.animationLoading = animationLoading;
        this.animationLike = animationLike;
        this.layoutLock = layoutLock;
        this.layoutDanmaku = layoutDanmaku;
        this.seekProgress = seekProgress;
        this.seekVolume = seekVolume;
        this.tvTime = tvTime;
        this.tvDuration = tvDuration;
        this.tvSpeed = tvSpeed;
        this.subtitleView = subtitleView;
        this.tvQuality = tvQuality;
        this.tvEpisode = tvEpisode;
        this.tvName = tvName;
        this.tvTag = tvTag;
        this.tvLabelA = tvLabelA;
        this.tvLabelB = tvLabelB;
        this.tvLabelC = tvLabelC;
        this.layoutExtra = layoutExtra;
        this.ivCover = ivCover;
        this.layoutHint = layoutHint;
        this.tvCaption = tvCaption;
        this.tvHint = tvHint;
    }
}

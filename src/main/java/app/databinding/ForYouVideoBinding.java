/*
 * Holds the view references of a video item layout for a data binding whose concrete subclass
 * supplies the setVideo and setPresenter logic. Most views arrive as constructor arguments, while
 * six are looked up by id from the root inside the constructor. The presenter and video fields
 * keep the bound variables for subclasses to read when they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import command.ActionTrigger;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.pojo.foryou.ForYouVideoBean;
import com.alrera.kalostv.widget.SubtitleTextView;

public abstract class ForYouVideoBinding extends ViewDataBinding {
    public final android.widget.TextView descTestText;
    public final android.view.View extraLayout;
    public final android.view.View sideLayout;
    public final android.view.View seekTimeLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout tagsContainer;
    public final android.view.View loadingView;

    /**
     * Every final field must be assigned exactly once in this constructor. A view added to the
     * layout therefore needs either a parameter or an id lookup, plus an assignment, or the class
     * will not compile.
     */
    public ForYouVideoBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout rootFrame, TextView titleText, LottieAnimationView likeAnimation,
            LottieAnimationView collectAnimation, ConstraintLayout bottomBar,
            ConstraintLayout topBar, FrameLayout playerFrame, TextView authorText,
            TextView descText, TextView episodeText, TextView countText, View divider,
            Group warmGroup, ConstraintLayout infoLayout, PlayVideoView videoView,
            ImageView thumbImageView, TextView timeText, ImageView stateIcon,
            ImageView pauseIcon, LinearLayout actionRow, ImageView collectIcon,
            ConstraintLayout progressLayer, ConstraintLayout errorLayer,
            LottieAnimationView loadingAnimation, ConstraintLayout warmLayer, SeekBar progressBar,
            TextView speedText, LottieAnimationView likeBurstAnimation, SubtitleTextView subtitleView,
            ConstraintLayout cardLayer, HorizontalScrollView tagScroll, TextView toastText,
            TextView retryText, TextView totalTimeText) {
        // A local field count of 0 gives this binding no slots for registering observable fields.
        super(_bindingComponent, _root, 0);
        // The ids come from the app's R class, so renaming a view id in the layout means changing
        // the matching lookup here.
        this.descTestText = _root.findViewById(com.alrera.kalostv.R.id.descTestText);
        this.extraLayout = _root.findViewById(com.alrera.kalostv.R.id.extraLayout);
        this.sideLayout = _root.findViewById(com.alrera.kalostv.R.id.sideLayout);
        this.seekTimeLayout = _root.findViewById(com.alrera.kalostv.R.id.seekTimeLayout);
        this.tagsContainer = _root.findViewById(com.alrera.kalostv.R.id.tagsContainer);
        this.loadingView = _root.findViewById(com.alrera.kalostv.R.id.loadingView);
        // Each argument goes to the field of the same name. Callers must match the signature's
        // order exactly: many parameters share a type, such as the TextView and ConstraintLayout
        // ones, so a swap would not be caught by the compiler.
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.likeAnimation = likeAnimation;
        this.collectAnimation = collectAnimation;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.playerFrame = playerFrame;
        this.authorText = authorText;
        this.descText = descText;
        this.episodeText = episodeText;
        this.countText = countText;
        this.divider = divider;
        this.warmGroup = warmGroup;
        this.infoLayout = infoLayout;
        this.videoView = videoView;
        this.thumbImageView = thumbImageView;
        this.timeText = timeText;
        this.stateIcon = stateIcon;
        this.pauseIcon = pauseIcon;
        this.actionRow = actionRow;
        this.collectIcon = collectIcon;
        this.progressLayer = progressLayer;
        this.errorLayer = errorLayer;
        this.loadingAnimation = loadingAnimation;
        this.warmLayer = warmLayer;
        this.progressBar = progressBar;
        this.speedText = speedText;
        this.likeBurstAnimation = likeBurstAnimation;
        this.subtitleView = subtitleView;
        this.cardLayer = cardLayer;
        this.tagScroll = tagScroll;
        this.toastText = toastText;
        this.retryText = retryText;
        this.totalTimeText = totalTimeText;
    }

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LottieAnimationView likeAnimation;
    @NonNull
    public final LottieAnimationView collectAnimation;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final FrameLayout playerFrame;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView episodeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final Group warmGroup;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final PlayVideoView videoView;
    @NonNull
    public final ImageView thumbImageView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView stateIcon;
    @NonNull
    public final ImageView pauseIcon;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final ConstraintLayout progressLayer;
    @NonNull
    public final ConstraintLayout errorLayer;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ConstraintLayout warmLayer;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final LottieAnimationView likeBurstAnimation;
    @NonNull
    public final SubtitleTextView subtitleView;
    @NonNull
    public final ConstraintLayout cardLayer;
    @NonNull
    public final HorizontalScrollView tagScroll;
    @NonNull
    public final TextView toastText;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final TextView totalTimeText;
    /**
     * Nothing in this class writes these fields. The abstract setters below are declared for
     * subclasses to implement.
     */
    public ActionTrigger presenter;
    public ForYouVideoBean video;

    public abstract void setVideo(@Nullable ForYouVideoBean video);

    public abstract void setPresenter(@Nullable ActionTrigger presenter);
}

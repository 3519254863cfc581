/*
 * Abstract binding for an episode list row that holds two separate sets of views. The constructor
 * stores the views handed in by the caller. It then looks up a second group by id inside the root
 * and binds the included status row it finds by id. Plain public fields carry the row's variables,
 * and subclasses supply the episode and position setters. Views found by id are null when the
 * inflated layout lacks that id.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.EpisodesContent;

public abstract class EpisodeItemBinding extends ViewDataBinding {
    /**
     * Filled by findViewById in the constructor, not from the arguments; each field stays null if
     * its id is absent from the root's subtree.
     */
    public final android.widget.TextView durationText;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView authorText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView priceText;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final android.widget.TextView progressText;
    public final android.widget.TextView switchButton;
    public final android.view.View divider;
    public final android.widget.TextView purchaseButton;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView tagText;
    public final android.widget.CheckBox selectBox;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
   /**
    * The row's episode. Nothing in this class assigns it, so it reads null until a subclass or
    * caller sets it.
    */
   public EpisodesContent episode;
   /** The unlock row included from layout/unlock_episode. */
   public final GradientBorderBinding statusInclude;
   /**
    * Assigned directly by callers; no setter or rebind is tied to it.
    */
   public com.alrera.kalostv.ui.video.impl.VideoPlayerActivity context;
   public Integer iaaVideo;

   /**
    * Only stores the value. It marks nothing dirty and requests no rebind.
    */
   public void setIaaVideo(Integer iaaVideo) {
      this.iaaVideo = iaaVideo;
   }

   public Integer position;
   @NonNull
   public final ConstraintLayout layout1;
   @NonNull
   public final TextView textView1;
   @NonNull
   public final TextView textView2;
   @NonNull
   public final View view1;
   @NonNull
   public final CheckBox checkIcon;
   @NonNull
   public final ConstraintLayout layout2;
   @NonNull
   public final ConstraintLayout layout3;
   @NonNull
   public final TextView textView3;
   @NonNull
   public final ImageView episodeThumb;
   @NonNull
   public final Group ivLogoGroup;
   @NonNull
   public final Group group2;
   @NonNull
   public final ImageView lockIcon;
   @NonNull
   public final ConstraintLayout layout4;
   @NonNull
   public final TextView textView4;
   @NonNull
   public final TextView textView5;
   @NonNull
   public final TextView textView6;
   @NonNull
   public final TextView textView7;
   @NonNull
   public final TextView textView8;
   @NonNull
   public final TextView textView9;
   @NonNull
   public final TextView textView10;
   @NonNull
   public final TextView textView11;
   @NonNull
   public final TextView textView12;
   @NonNull
   public final TextView textView13;
   @NonNull
   public final TextView textView14;
   @NonNull
   public final TextView textView15;
   @NonNull
   public final ConstraintLayout layout5;
   @NonNull
   public final GradientBorderBinding includedLayout;
   @NonNull
   public final View view2;
   @NonNull
   public final ConstraintLayout layout6;
   @NonNull
   public final TextView textView16;

   public EpisodeItemBinding(DataBindingComponent component, View view, ConstraintLayout layout1, TextView textView1,
         TextView textView2, View view1, CheckBox checkIcon, ConstraintLayout layout2, ConstraintLayout layout3,
         TextView textView3, ImageView episodeThumb, Group ivLogoGroup, Group group2, ImageView lockIcon,
         ConstraintLayout layout4, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
         TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12,
         TextView textView13, TextView textView14, TextView textView15, ConstraintLayout layout5,
         GradientBorderBinding includedLayout, View view2, ConstraintLayout layout6, TextView textView16) {
      // The final 1 tells ViewDataBinding to reserve one observable local-field slot.
      super(component, view, 1);
        this.durationText = view.findViewById(com.alrera.kalostv.R.id.durationText);
        this.coverImage = view.findViewById(com.alrera.kalostv.R.id.coverImage);
        this.authorText = view.findViewById(com.alrera.kalostv.R.id.authorText);
      // The included row is bound only when its root view is found; otherwise the field stays null
      // and callers must check it.
      android.view.View statusView = view.findViewById(com.alrera.kalostv.R.id.statusInclude);
      // DataBindingUtil.bind returns the binding already tied to that view or creates one for it.
      this.statusInclude = statusView == null ? null : androidx.databinding.DataBindingUtil.bind(statusView);
        this.titleText = view.findViewById(com.alrera.kalostv.R.id.titleText);
        this.priceText = view.findViewById(com.alrera.kalostv.R.id.priceText);
        this.footerLayout = view.findViewById(com.alrera.kalostv.R.id.footerLayout);
        this.progressText = view.findViewById(com.alrera.kalostv.R.id.progressText);
        this.switchButton = view.findViewById(com.alrera.kalostv.R.id.switchButton);
        this.divider = view.findViewById(com.alrera.kalostv.R.id.divider);
        this.purchaseButton = view.findViewById(com.alrera.kalostv.R.id.purchaseButton);
        this.subtitleText = view.findViewById(com.alrera.kalostv.R.id.subtitleText);
        this.tagText = view.findViewById(com.alrera.kalostv.R.id.tagText);
        this.selectBox = view.findViewById(com.alrera.kalostv.R.id.selectBox);
        this.contentLayout = view.findViewById(com.alrera.kalostv.R.id.contentLayout);
      // Caller-provided views are stored as given; the @NonNull marks are not checked here.
      this.layout1 = layout1;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.view1 = view1;
      this.checkIcon = checkIcon;
      this.layout2 = layout2;
      this.layout3 = layout3;
      this.textView3 = textView3;
      this.episodeThumb = episodeThumb;
      this.ivLogoGroup = ivLogoGroup;
      this.group2 = group2;
      this.lockIcon = lockIcon;
      this.layout4 = layout4;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.textView8 = textView8;
      this.textView9 = textView9;
      this.textView10 = textView10;
      this.textView11 = textView11;
      this.textView12 = textView12;
      this.textView13 = textView13;
      this.textView14 = textView14;
      this.textView15 = textView15;
      this.layout5 = layout5;
      // A second GradientBorderBinding, taken from the caller rather than looked up by id like
      // statusInclude.
      this.includedLayout = includedLayout;
      this.view2 = view2;
      this.layout6 = layout6;
      this.textView16 = textView16;
   }

   public abstract void setEpisode(@Nullable EpisodesContent episode);

   public abstract void setPosition(@Nullable Integer position);

   /** The auto-unlock box under the name the purchase click reads it by. */
   public CheckBox getAutoUnlockCheck() {
      // Returns the same object as selectBox, so it is null whenever that id was missing from the
      // layout.
      return selectBox;
   }
}

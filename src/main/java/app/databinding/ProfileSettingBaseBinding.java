/*
 * Abstract data-binding base for a profile settings layout, holding final references to its
 * layouts, images, texts, input field and an included header binding, all resolved and passed in
 * by a concrete subclass. Two further fields, jobSelector and viewModel, are mutable binding
 * variables rather than views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ProfileViewModel;

import com.alrera.kalostv.ui.profile.ProfileSettingFragment;

public abstract class ProfileSettingBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout nameLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The included layout's binding; its type is the same header binding that
     * FragmentHotVideoBindingBase holds.
     */
    @NonNull
    public final ProfileHeaderBinding bottomBarBinding;
    /**
     * Not assigned by this constructor, so it stays null until set after construction.
     */
    public ProfileSettingFragment.JobSelector jobSelector;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final EditText inputEdit;
    /**
     * Like jobSelector, this starts null; the constructor never sets it.
     */
    public ProfileViewModel viewModel;

    public ProfileSettingBaseBinding(androidx.databinding.DataBindingComponent component, View root,
            ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
            ConstraintLayout titleLayout, ImageView avatarImage, ImageView closeIcon, ConstraintLayout nameLayout,
            TextView nameText, ConstraintLayout rootLayout, ProfileHeaderBinding bottomBarBinding,
            TextView confirmText, EditText inputEdit) {
        // The count passed to the base class is per layout: 3 here, 1 in FragmentHotVideoBindingBase and 0 in
        // TitleBinding.
        super(component, root, 0x3);

        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleLayout = titleLayout;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.bottomBarBinding = bottomBarBinding;
        this.confirmText = confirmText;
        this.inputEdit = inputEdit;
    }
}

/*
 * Declares the views of a switch-account item, alongside an account bean variable, a listener
 * variable and abstract setters for both. Three of the views are also exposed under a second set
 * of names. Each alias is assigned from the same constructor argument as its primary field, so
 * both names refer to one view object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.SwitchAccountDialog;

import com.alrera.kalostv.pojo.SwitchAccountBean;

public abstract class SwitchAccountDialogBindingBase extends ViewDataBinding {

    public SwitchAccountBean accountBean;

    public SwitchAccountDialog.Listener clickHandler;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tag_id;
    /** The same views under the names the switch_account_dialog binding uses: the current user's avatar, the root, the switch button. */
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView switchButton;

    public SwitchAccountDialogBindingBase(DataBindingComponent bindingComponent, View view,
                                        TextView nameText, ImageView avatarImage, ConstraintLayout itemLayout,
                                        ConstraintLayout infoLayout, ImageView checkIcon, ConstraintLayout actionLayout,
                                        TextView subtitleText, TextView tagText){
        // No observable fields are tracked for this layout.
        super(bindingComponent, view, 0);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.itemLayout = itemLayout;
        this.infoLayout = infoLayout;
        this.checkIcon = checkIcon;
        this.actionLayout = actionLayout;
        this.subtitleText = subtitleText;
        // The tagText argument is stored under the name tag_id.
        this.tag_id = tagText;
        // The pairs are: userIcon is avatarImage, rootLayout is infoLayout (not itemLayout), and
        // switchButton is the same TextView as tag_id.
        this.userIcon = avatarImage;
        this.rootLayout = infoLayout;
        this.switchButton = tagText;
    }

    public abstract  void setAccount(@Nullable SwitchAccountBean accountBean);
    public abstract void setClickHandler(@Nullable SwitchAccountDialog.Listener listener);
}

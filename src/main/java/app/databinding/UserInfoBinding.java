/*
 * Abstract binding for a user info block made of a root layout, avatar, name, level, description
 * and count views, plus a DiscoverBean. It reserves one local observable field for a subclass to
 * register through the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout root;
    public DiscoverBean mDiscoverBean;
    public UserInfoBinding(DataBindingComponent _bindingComponent, View _root,
                              ConstraintLayout root, ImageView avatar, TextView nameText,
                              TextView levelText, TextView descText, TextView countText) {
        // The 1 sizes the base class's observer table to a single entry, so 0 is the only valid
        // local field id.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.levelText = levelText;
        this.descText = descText;
        this.countText = countText;
    }
}

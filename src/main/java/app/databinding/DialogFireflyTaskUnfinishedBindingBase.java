/*
 * Holds final references to two image views and three text views of a dialog layout. It also
 * declares three bindable variables (welfare proxy, title and position) that subclasses set
 * through the abstract setters. The constructor passes 0 as the observed-field count, so this
 * binding registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.ui.welfare.UnfinishedTaskDialog;

public abstract class DialogFireflyTaskUnfinishedBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView cornerIcon;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView descriptionText;
    /**
     * These variable fields are plain and mutable. They are read by whatever binding pass the
     * concrete subclass runs.
     */
    public UnfinishedTaskDialog.BindingProxy welfare;
    public String title;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView tagText;
    public Integer position;

    public DialogFireflyTaskUnfinishedBindingBase(View _root, ImageView cornerIcon, ImageView coverImage, TextView descriptionText,
                               TextView nameText, TextView tagText, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.cornerIcon = cornerIcon;
        this.coverImage = coverImage;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.tagText = tagText;
    }

    /**
     * Each of the three setters accepts null, as the annotations declare.
     */
    public abstract void setWelfare(@Nullable UnfinishedTaskDialog.BindingProxy welfare);

    public abstract void setTitle(@Nullable String title);

    public abstract void setPosition(@Nullable Integer position);
}

/*
 * Holds a SkeletonLayout and twelve placeholder views. It binds no variables and only keeps these
 * view references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public abstract class SkeletonLayoutBinding extends ViewDataBinding {

    @NonNull
    public final SkeletonLayout skeletonLayout;

    @NonNull
    public final View placeholder1;

    @NonNull
    public final View placeholder2;

    @NonNull
    public final View placeholder3;

    @NonNull
    public final View placeholder4;

    @NonNull
    public final View placeholder5;

    @NonNull
    public final View placeholder6;

    @NonNull
    public final View placeholder7;

    @NonNull
    public final View placeholder8;

    @NonNull
    public final View placeholder9;

    @NonNull
    public final View placeholder10;

    @NonNull
    public final View placeholder11;

    @NonNull
    public final View placeholder12;

    /**
     * Placeholders are assigned by position, view1 to placeholder1 through view12 to
     * placeholder12, so reordering parameters silently changes which view each field names. Super
     * gets 0 because nothing is observed.
     */
    public SkeletonLayoutBinding(DataBindingComponent bindingComponent, View view, SkeletonLayout skeletonLayout, View view1, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11, View view12) {
        super(bindingComponent, view, 0);
        this.skeletonLayout = skeletonLayout;
        placeholder1 = view1;
        placeholder2 = view2;
        placeholder3 = view3;
        placeholder4 = view4;
        placeholder5 = view5;
        placeholder6 = view6;
        placeholder7 = view7;
        placeholder8 = view8;
        placeholder9 = view9;
        placeholder10 = view10;
        placeholder11 = view11;
        placeholder12 = view12;
    }
}

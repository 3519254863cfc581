package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.LimitFreeSectionBinder;

import com.alrera.kalostv.pojo.SectionTitleBean;

public abstract class SectionTitleBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView titleView;

    /**
     * Both variables start null, and assigning them here requests no rebind.
     */
    public SectionTitleBean section;

    public LimitFreeSectionBinder.FragmentClickHandler fragmentClickHandler;

    public SectionTitleBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView arrowView, TextView titleView) {
        super(bindingComponent, view, 0);
        this.arrowView = arrowView;
        this.titleView = titleView;
    }

    @Nullable
    public final LimitFreeSectionBinder.FragmentClickHandler getHandler() {
        return fragmentClickHandler;
    }
}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

import java.util.List;

import app.databinding.ItemPresenter;

/**
 * Holds the gear RecyclerView. Nothing in this class assigns mGearList or mGearInfo; that happens
 * in the setters subclasses implement.
 */
public abstract class SubscribeGearBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGears;
    public ItemPresenter mGearInfo;
    public List<SubscribeRechargeGearBean> mGearList;

    public SubscribeGearBinding2(androidx.databinding.ILllilIL_2 component, View root, RecyclerView rvGears) {
        super(root, 0, component);
        this.rvGears = rvGears;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setGearList(@Nullable List<SubscribeRechargeGearBean> gearList);

    public abstract void setGearInfo(@Nullable ItemPresenter gearInfo);
}

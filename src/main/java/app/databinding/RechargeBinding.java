package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.BaseBindingAdapter;
import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import java.util.List;

/**
 * Base of ThumbIconBinding: the views it is handed and the variables it binds.
 */
public abstract class RechargeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView hintText;
    @Nullable
    public List chargeProducts;
    @Nullable
    public EpisodesContent episodes;
    @Nullable
    public Boolean flag;
    @Nullable
    public SubscribeRechargeGearBean gear;
    @Nullable
    public BaseBindingAdapter gearAdapter;
    @Nullable
    public ChargeProductBean product;
    @Nullable
    public BaseBindingAdapter productAdapter;
    @Nullable
    public List rechargeGears;
    @Nullable
    public User user;
    @Nullable
    public Integer value;

    public RechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout rootLayout, TextView hintText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.hintText = hintText;
    }
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

/**
 * Base of ItemWelfareDailyNewBinding: the views it is handed and the variables it binds. It is a
 * WelfareItemRowBinding (the row type WelfareTaskAdapter casts to), under the names the impl reads.
 */
public abstract class ItemWelfareDailyNewBindingBase extends WelfareItemRowBinding {
    @NonNull
    public final View view0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView tvAction;
    @Nullable
    public WelfareItem mWelfareItem;

    public ItemWelfareDailyNewBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, View view0, ImageView iconView, TextView name, TextView subtitle, TextView tvAction, TextView countView) {
        super(bindingComponent, root, view0, iconView, name, subtitle, tvAction, countView);
        this.view0 = view0;
        this.name = name;
        this.subtitle = subtitle;
        this.tvAction = tvAction;
    }
}

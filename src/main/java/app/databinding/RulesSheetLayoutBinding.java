package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of RulesSheetBinding: the views it is handed and the variables it binds. VipRuleDialog, which shows
 * dialog_vip_rule, reads the same three views as a RecyclerBinding3 (list, title, footer).
 */
public abstract class RulesSheetLayoutBinding extends RecyclerBinding3 {
    @NonNull
    public final RecyclerView ruleTitleTv;
    @NonNull
    public final TextView ruleRuleTitleTv;
    @NonNull
    public final View view2;

    public RulesSheetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, RecyclerView ruleTitleTv, TextView ruleRuleTitleTv, View view2) {
        super(bindingComponent, root, ruleTitleTv, ruleRuleTitleTv, view2);
        this.ruleTitleTv = ruleTitleTv;
        this.ruleRuleTitleTv = ruleRuleTitleTv;
        this.view2 = view2;
    }
}

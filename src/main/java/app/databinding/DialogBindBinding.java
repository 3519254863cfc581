package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/dialog_bind: the views of DialogBindBindingBase, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class DialogBindBinding extends app.databinding.DialogBindBindingBase {
    public DialogBindBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.infoLayout),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.bioText),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.avatarImage),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.genderImage),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.levelImage),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.vipImage),
                (android.widget.LinearLayout) root.findViewById(com.alrera.kalostv.R.id.tagLayout),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.rootLayout),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.fansText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.followText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.nameText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.idText));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    @Override
    public void setUser(com.alrera.kalostv.pojo.User user) {
        this.mUser = user;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

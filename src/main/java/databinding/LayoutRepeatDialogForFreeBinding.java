package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_repeat_dialog_for_free and, through its subclasses, of its language
 * variants. Nothing reads its views; the root is all it binds.
 */
public class LayoutRepeatDialogForFreeBinding extends RootOnlyBinding {

    /** Whether the offer is the fourth-level one (set by the enclosing dialog's binding). */
    public Boolean levelFour;

    public void setLevelFour(Boolean levelFour) {
        this.levelFour = levelFour;
    }

    public LayoutRepeatDialogForFreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

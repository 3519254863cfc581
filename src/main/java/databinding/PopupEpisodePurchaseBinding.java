package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/popup_episode_purchase: the views of EpisodeItemBinding, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class PopupEpisodePurchaseBinding extends app.databinding.EpisodeItemBinding {
    public PopupEpisodePurchaseBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.layout1),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView1),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView2),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.view1),
                (android.widget.CheckBox) root.findViewById(com.alrera.kalostv.R.id.checkIcon),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.layout2),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.layout3),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView3),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.episodeThumb),
                (androidx.constraintlayout.widget.Group) root.findViewById(com.alrera.kalostv.R.id.ivLogoGroup),
                (androidx.constraintlayout.widget.Group) root.findViewById(com.alrera.kalostv.R.id.group2),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.lockIcon),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.layout4),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView4),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView5),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView6),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView7),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView8),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView9),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView10),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView11),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView12),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView13),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView14),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView15),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.layout5),
                (app.databinding.GradientBorderBinding) include(root, com.alrera.kalostv.R.id.statusInclude),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.view2),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.layout6),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.textView16));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    @Override
    public void setEpisode(com.alrera.kalostv.pojo.video.EpisodesContent episode) {
        this.episode = episode;
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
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

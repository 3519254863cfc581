/*
 * Shows a selectable list of languages on a settings screen. processLogic asks the
 * LanguageViewModel to load languages, and the data-binding config binds the fragment_language
 * layout to the view model. The config also passes in a new LanguageAdapter as the adapter
 * parameter, and that adapter draws each LanguageBean as an item_language row.
 */
package com.alrera.kalostv.ui.settings;

import android.view.View;

import app.databinding.LanguageItemBinding;
import app.databinding.FragmentLanguageBindingBase;

import app.callbacks.LanguageViewModel;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.LanguageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class LanguageFragment extends BaseFragment<FragmentLanguageBindingBase, LanguageViewModel> {

    @Override
    public final void initListeners() {

    }

    @Override
    public final void processLogic() {
        vm.loadLanguages(false);
    }

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // A fresh LanguageAdapter is built each time this config is requested, and the layout
        // receives it through BR.adapter.
        return new DataBindingConfig(R.layout.fragment_language,BR.viewModel).addBindingParam(BR.adapter,new LanguageAdapter());
    }

    /**
     * Items are typed as Object and cast to LanguageBean in convert, so any other item type fails
     * with ClassCastException.
     */
    public final class LanguageAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder<LanguageItemBinding>> {
        public final LanguageFragment fragment = LanguageFragment.this;

        public LanguageAdapter() {
            super(R.layout.item_language);
            // Item clicks go to LanguageItemClickListener, which receives this adapter.
            setOnItemClickListener(new LanguageItemClickListener(this));
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder<LanguageItemBinding> holder, Object item) {
            final BaseDataBindingHolder<LanguageItemBinding> dataBinding= holder;
            final LanguageBean languageBean= (LanguageBean) item;
            // The row at position 0 hides its divider, so no line sits above the first language,
            // and every other row shows it. Both branches set visibility because recycled holders
            // keep the last row's state. executePendingBindings then applies the bound language at
            // once.
            if (this.getItemPosition(languageBean) == 0) {
                (dataBinding.getDataBinding()).dividerView.setVisibility(View.INVISIBLE);
            } else {
                (dataBinding.getDataBinding()).dividerView.setVisibility(View.VISIBLE);
            }
            (dataBinding.getDataBinding()).setLanguage(languageBean);
            (dataBinding.getDataBinding()).executePendingBindings();
        }
    }
}

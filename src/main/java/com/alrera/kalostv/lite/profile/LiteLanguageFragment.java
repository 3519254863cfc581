/*
 * Shows a list of LanguageBean rows through a data-binding adapter that the layout receives as a
 * binding parameter. getDataBindingConfig pairs the fragment layout with BR.viewModel and builds
 * the adapter, and processLogic then calls loadLanguages(true). Each row is drawn by convert,
 * which sets the bean on the row binding and flushes it at once.
 */
package com.alrera.kalostv.lite.profile;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import app.callbacks.LanguageViewModel;

import app.databinding.LanguageItemBinding;
import app.databinding.FragmentLanguageBindingBase;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.LanguageBean;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class LiteLanguageFragment extends BaseFragment<FragmentLanguageBindingBase, LanguageViewModel> {
    /**
     * Items are held as Object and cast to LanguageBean in convert, so any other item type in the
     * data throws ClassCastException.
     */
    public final class LanguageAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder> {
        public final LiteLanguageFragment fragment = LiteLanguageFragment.this;

        public LanguageAdapter() {
            super(R.layout.item_language);
            // Row clicks go to a LiteLanguageItemClickListener built around this adapter.
            setOnItemClickListener(new LiteLanguageItemClickListener(this));
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder baseViewHolder, Object o) {
            BaseDataBindingHolder holder = baseViewHolder;
            LanguageBean bean = (LanguageBean) o;
            // The row's position is looked up from the bean in the data. Only the row at index 0
            // hides its divider; every other row shows its divider.
            int index = getItemPosition(bean);
            if (index == 0) {
                 ((LanguageItemBinding) holder.getDataBinding()).dividerView.setVisibility(View.INVISIBLE);

            } else {
                 ((LanguageItemBinding) holder.getDataBinding()).dividerView.setVisibility(View.VISIBLE);
            }
            LanguageItemBinding binding = (LanguageItemBinding) holder.getDataBinding();
            binding.setLanguage(bean);
            // Flushing now makes a recycled row show its new bean at once instead of after the
            // next frame.
            binding.executePendingBindings();
        }
    }


    @Override
    public final void initListeners() {

    }

    @Override
    public final void processLogic() {
        vm.loadLanguages(true);
    }


    @Override
    public final DataBindingConfig getDataBindingConfig() {

        // Each call builds a new adapter, which the layout receives through BR.adapter.
        return new DataBindingConfig(R.layout.fragment_language, BR.viewModel)
                .addBindingParam(BR.adapter, new LanguageAdapter());
    }


}

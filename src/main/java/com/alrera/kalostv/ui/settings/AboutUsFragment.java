/*
 * Builds an about screen on a data-binding fragment. processLogic fills the view model with the
 * app's name, version name and version code, plus a list of three option rows. The layout shows
 * those rows through the OptionAdapter passed in as a binding parameter. The adapter binds each
 * OptionBean into an item layout through a data-binding holder and sets the row's arrow icon and
 * toggle visibility from the bean's flags. Item clicks are handed to an AboutUsOptionClickListener
 * built around the adapter.
 */
package com.alrera.kalostv.ui.settings;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.SystemInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import databinding.FragmentAboutUsBinding;
import app.databinding.SettingItemBinding;

import app.util2.AppVersionUtils;

import viewmodel.AboutUsViewModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class AboutUsFragment extends BaseFragment<FragmentAboutUsBinding, AboutUsViewModel> {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // A new OptionAdapter is handed to the layout under the adapter binding variable, so the
        // list adapter is reached through the binding rather than a field of the fragment.
        return new DataBindingConfig(R.layout.fragment_about_us, 67)
                .addBindingParam(BR.adapter, new OptionAdapter());
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void processLogic() {
        SystemInfoBean bean = new SystemInfoBean();
        bean.setAppName(getString(R.string.app_name));
        bean.setAppVersion(AppVersionUtils.getVersionName());
        // The numeric version code is turned into text by string concatenation, so a code of 12 is
        // stored as "12".
        bean.setAppVersionCode("" + AppVersionUtils.getVersionCode());
        vm.systemInfo.setValue(bean);
        ArrayList<OptionBean> list = new ArrayList<>();
        list.add(new OptionBean(R.string.about_us_user_agreement, true, false));
        list.add(new OptionBean(R.string.about_us_privacy_policy, true, false));
        list.add(new OptionBean(R.string.about_us_check_for_updates, false, false, true));
        AdapterDataEntity<OptionBean> entity = new AdapterDataEntity<>();
        entity.data = list;
        entity.pageIndex = 1;
        vm.optionData.setValue(entity);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final class OptionAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {
        public final AboutUsFragment fragment = AboutUsFragment.this;

        public OptionAdapter() {
            super(R.layout.item_setting);
            setOnItemClickListener(new AboutUsOptionClickListener(this));
        }

        @NotNull
        @Override
        protected BaseViewHolder createBaseViewHolder(@NotNull View view) {
            // Returning a data-binding holder here is what lets convert cast the helper to
            // BaseDataBindingHolder and fetch its SettingItemBinding.
            return new BaseDataBindingHolder<SettingItemBinding>(view);
        }

        @Override
        public final void convert(@NotNull BaseViewHolder helper, OptionBean item) {
            BaseDataBindingHolder holder = (BaseDataBindingHolder) helper;
            SettingItemBinding binding = (SettingItemBinding) holder.getDataBinding();
            OptionBean bean = (OptionBean) item;
            binding.setOption(bean);
            if (bean.isShowArrow())
                binding.icon.setVisibility(View.VISIBLE);
            else
                binding.icon.setVisibility(View.GONE);
            // The toggle is only ever made visible here; when the flag is false, its visibility is
            // left as it already is.
            if (bean.isShowSwitch())
                binding.toggle.setVisibility(View.VISIBLE);
        }
    }

    public final class ClickProxy {}

}

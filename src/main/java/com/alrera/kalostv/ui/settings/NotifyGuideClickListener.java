/*
 * Click listener that takes the fragment from its SettingOptionAdapter and calls navigateSafely
 * with the notifyGuide action. It passes SettingFragment as the source, NotifyGuideFragment as the
 * target and an empty Bundle.
 */
package com.alrera.kalostv.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment;

public final class NotifyGuideClickListener implements View.OnClickListener {

   public final SettingFragment.SettingOptionAdapter holder;

   public NotifyGuideClickListener(SettingFragment.SettingOptionAdapter holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      BaseFragment fragment = this.holder.fragment;
      Bundle bundle = new Bundle();
      fragment.navigateSafely(R.id.action_notifyGuide, SettingFragment.class, NotifyGuideFragment.class, bundle);
   }
}

// Stand-in for the BannerViewPager page holder (zhpan BannerViewPager is not served).
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}

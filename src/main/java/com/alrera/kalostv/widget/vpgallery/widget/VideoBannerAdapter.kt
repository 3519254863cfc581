/*
 * Supplies the pages for the looping banner carousel. It reports a thousand times the real item
 * count, maps a position back to a banner by modulo and always inflates one layout. Binding loads
 * each page's image with Glide only while the hosting activity is alive, and shows the title
 * according to the banner's corner-mark style.
 */
package com.alrera.kalostv.widget.vpgallery.widget

import app.databinding.ItemDiscoverTopBannerNewBindingBase

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.BannerBean
import com.youth.banner.adapter.BannerAdapter

class VideoBannerAdapter : BannerAdapter<BannerBean?, VideoBannerAdapter.ViewHolder?> {
    var viewType = 0

    constructor() : super(throw NullPointerException()) {}
    constructor(data: List<BannerBean?>) : super(data) {}

    // 无限循环: 返回真实数量的1000倍
    override fun getItemCount(): Int {
        // Zero banners give zero items.
        return mDatas.size * 1000
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same viewType set by the container, so all pages share one
        // holder type.
        return viewType
    }

    // 无限循环: 虚拟位置映射到真实位置
    override fun getRealPosition(position: Int): Int {
        // Example: position 2001 with 4 banners maps to item 1.
        return position % mDatas.size
    }

    class ViewHolder(itemView: View, viewType: Int) :
        BaseDataBindingHolder<ViewDataBinding>(itemView) {
        init {
            // Tagging the item view with its holder lets code that has only the view reach the
            // holder.
            itemView.tag = this
        }
    }

    /**
     * Binds only ItemDiscoverTopBannerNewBindingBase layouts; data must be non-null there.
     */
    override fun onBindView(holder: ViewHolder?, data: BannerBean?, position: Int, size: Int) {
        when (val view = holder?.dataBinding) {
            is ItemDiscoverTopBannerNewBindingBase -> {
                // Asserts non-null, so a null banner throws here.
                data!!
                // 加载占位图
                view.bannerImage.let { iv ->
                    var placeholder = iv.context.resources.getDrawable(R.drawable.banner_horizontal_placeholder)
                    // Image request with a 30-second timeout, high priority and the placeholder
                    // drawable shown while loading.
                    RequestOptions()
                        .timeout(30 * 1000)
                        .priority(Priority.HIGH)
                        .apply {
                            placeholder?.let {
                                this.placeholder(it)
                            }
                        }
                        .run {
                            // Nothing loads when bannerUrl is null or the view's context is not an
                            // Activity that is still running.
                            data.bannerUrl?.let { url ->
                                iv.context?.let { ctx ->
                                    if (ctx is Activity && !ctx.isFinishing && !ctx.isDestroyed) {
                                        // Requests the image sized to the ImageView's current
                                        // width and height.
                                        Glide.with(ctx)
                                            .load(
                                                url
                                            )
                                                .override(iv.width, iv.height)
                                                .apply(this)
                                                .into(iv)
                                    }
                                }
                            }
                        }
                }
                Log.d("banner_play_1", "$position item style ${data.cornerMark.style} ${data.cornerMark.style > 0} ${data.cornerMark.style != 3}")
                // The title shows for corner-mark styles above 0 except 3: style 2 shows it, while
                // style 0 or 3 hides it.
                view.bannerTitle.visibility = if (data.cornerMark.style > 0 && data.cornerMark.style != 3) View.VISIBLE else View.GONE
                view.setBanner(data)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The holder's viewType argument is fixed at 1, whatever viewType was requested.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_discover_top_banner_new, parent, false),
            1
        )
    }
}

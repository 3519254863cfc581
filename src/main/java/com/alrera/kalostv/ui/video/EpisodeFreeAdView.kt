/*
 * A FrameLayout that carries an EpisodesContent, which as a lateinit property must be assigned
 * before any read, and declares the FreeAdCallback type used by its callback property.
 */
package com.alrera.kalostv.ui.video

import android.content.Context
import android.widget.FrameLayout
import com.alrera.kalostv.pojo.video.EpisodesContent
import app.databinding.RechargeBinding

class EpisodeFreeAdView protected constructor() : FrameLayout(null) {
    val binding: RechargeBinding
        get() = TODO()
    val context1: Context
        get() = TODO()
    var callback: FreeAdCallback?
        get() = null
        set(value) {}
    lateinit var episodesContent: EpisodesContent

    interface FreeAdCallback
}

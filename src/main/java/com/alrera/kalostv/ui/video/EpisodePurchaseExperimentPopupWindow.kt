/*
 * A purchase popup built on PurchasePopupWall that overrides the callback and episode properties
 * of its base. Setting an episode stores it and then logs the shared user's coin balance under the
 * balance tag.
 */
package com.alrera.kalostv.ui.video

import android.content.Context

import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodesContent

import app.util.LogUtils

import databinding.EpisodePurchaseExperimentBinding

class EpisodePurchaseExperimentPopupWindow protected constructor() :
    PurchasePopupWall(null) {
    lateinit var episodesContent: EpisodesContent

    override var callback: PurchasePopupWall.Callback? = null

    override var episode: EpisodesContent? = null
        set(episodesContent) {
            field = episodesContent
            val current = episode
            if (current != null) {
                current.price
            }
            // The coin count is read from UserManager at the moment the episode is assigned.
            LogUtils.log(
                "balance",
                "video purchase popup show balance -> " + UserManager.user.coins
            )
            throw NullPointerException()
        }

    fun getBinding(): EpisodePurchaseExperimentBinding? {
        return null
    }

    fun getContext1(): Context? {
        return null
    }
}

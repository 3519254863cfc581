package com.alrera.kalostv.ui.profile.tiktokLogin.model

import androidx.annotation.StringRes

/**
 * One scope of the TikTok authorization state: its description, whether it is requested, and
 * whether the user may switch it.
 */
data class ScopeModel(
    val type: ScopeType,
    @StringRes val descriptionRes: Int,
    val isOn: Boolean,
    val isEditable: Boolean,
)

/*
 * Describes one language choice, with an observable selection flag that data-bound views can
 * watch.
 */
package com.alrera.kalostv.pojo

import androidx.databinding.ObservableBoolean

import java.util.Locale

data class LanguageBean(
    var isSelected: ObservableBoolean? = ObservableBoolean(false),
    var locale: Locale? = null,
    var language: String? = null,
    var displayName: String? = null,
    var displayLanguage: String? = null
)

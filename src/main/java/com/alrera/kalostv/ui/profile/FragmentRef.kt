/*
 * Holds one ProfileSettingFragment reference in a read-only property.
 */
package com.alrera.kalostv.ui.profile

class FragmentRef(val fragment: ProfileSettingFragment)

/*
 * Captures the generic type List<HomeSection> as a Gson TypeToken subclass.
 */
package com.alrera.kalostv.lite.home

import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.pojo.HomeSection

class HomeSectionListType : TypeToken<List<HomeSection>>()

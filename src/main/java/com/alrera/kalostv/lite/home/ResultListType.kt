package com.alrera.kalostv.lite.home

import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.pojo.HomeSection

/**
 * Gson type token for a list of home sections.
 */
class ResultListType : TypeToken<List<HomeSection>?>()

/*
 * Gson type token for parsing a JSON array into List<HomeSection>.
 */
package com.alrera.kalostv.ui.discover

import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.pojo.HomeSection

class ApplyServerDataResultListType : TypeToken<List<HomeSection>>()

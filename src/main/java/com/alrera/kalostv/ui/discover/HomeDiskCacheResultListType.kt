package com.alrera.kalostv.ui.discover

import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.pojo.HomeSection

// 解析需要缓存的Json字符串
class HomeDiskCacheResultListType : TypeToken<List<HomeSection>>()

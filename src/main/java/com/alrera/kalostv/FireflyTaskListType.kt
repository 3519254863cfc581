package com.alrera.kalostv

import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.pojo.FireflyTask

/**
 * 用于 Gson 解析的 TypeToken
 */
class FireflyTaskListType : TypeToken<List<FireflyTask>>()

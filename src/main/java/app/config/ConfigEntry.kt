/*
 * Keeps configuration entries parsed from a JSON object in one process-wide concurrent set.
 * ConfigParser.parse reads each top-level key, takes the tags from "k" and the value from "v", and
 * adds a new ConfigEntry to the shared set through entrySet(). The accessors first ask CrashGuard
 * whether the target is flagged, and return null if it is or if a Throwable is caught.
 */
package app.config

import guard.CrashGuard
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class ConfigEntry(
   /**
    * 配置项键值
    */
   @JvmField val key: String,
   /**
    * 配置项标签
    */
   @JvmField val tags: List<String>,
   /**
    * 配置项数据
    */
   @JvmField val value: String
) {

   /**
    * ConfigEntry does not override equals, so the set compares entries by identity, and parsing
    * the same JSON twice adds a second entry for each key.
    */
   companion object {
      /**
       * 设定配置项集合
       */
      @JvmField
      val entries = CopyOnWriteArraySet<ConfigEntry>()

      /**
       * 获取配置项集合，崩溃保护开启时返回 null
       */
      @JvmStatic
      fun entrySet(): CopyOnWriteArraySet<ConfigEntry>? {
         if (CrashGuard.isObjectCrashing(ConfigEntry::class.java)) {
            return null
         }
         try {
            return entries
         } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, ConfigEntry::class.java)
            return null
         }
      }
   }

   /**
    * 获取配置项键值，崩溃保护开启时返回 null
    */
   fun keyName(): String? {
      if (CrashGuard.isObjectCrashing(this)) {
         return null
      }
      try {
         return key
      } catch (th: Throwable) {
         CrashGuard.handleThrowable(th, this)
         return null
      }
   }

   /**
    * 获取配置项标签副本，崩溃保护开启时返回 null
    */
   fun tagList(): ArrayList<String>? {
      if (CrashGuard.isObjectCrashing(this)) {
         return null
      }
      try {
         // Returns a copy, so callers can change the list without changing the entry's tags.
         return ArrayList(tags)
      } catch (th: Throwable) {
         CrashGuard.handleThrowable(th, this)
         return null
      }
   }

   class ConfigParser {
      companion object {
         /**
          * 数据解析
          */
         @JvmStatic
         fun parse(result: JSONObject) {
            val keys = result.keys()
            while (keys.hasNext()) {
               val key = keys.next()
               // Skips keys whose value is not a JSON object.
               val entry = result.optJSONObject(key) ?: continue
               val tag = entry.optString("k")
               val value = entry.optString("v")
               // optString gives an empty string when "k" is missing, so entries without tags are
               // skipped.
               if (tag.isEmpty()) continue
               val set = entrySet()
               // For example, "a,b" becomes ["a", "b"], while "a," becomes ["a", ""] because split
               // keeps the trailing empty part.
               val tags = tag.split(",")
               set!!.add(ConfigEntry(key, tags, value))
            }
         }
      }
   }
}

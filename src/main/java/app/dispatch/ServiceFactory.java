/*
 * Collects independent static helpers that join strings with numbers, fragments, exception
 * messages or a char, do small int and float arithmetic, log an int and fill a map with a page
 * entry. None of them reads or writes shared state; kind is the only instance field and is fixed
 * at construction.
 */
package app.dispatch;

import android.util.Log;

import androidx.fragment.app.Fragment;

import analytics.PagePathTracker;

/**
 * Holder of small string, logging and math helpers; kind is kept from the merged factory class.
 */
public final class ServiceFactory {

   // Selects which component / bundle creator this instance stands for.
   public final int kind;

   public ServiceFactory(final int kind) {
      this.kind = kind;
   }

   /**
    * A null fragment appends "null", but a null prefix throws NullPointerException from the
    * StringBuilder constructor.
    */
   public static java.lang.String joinFragment(final java.lang.String prefix, final Fragment fragment, final java.lang.String suffix) {
      return new java.lang.StringBuilder(prefix).append(fragment).append(suffix).toString();
   }

   public static java.lang.String joinLong(final long value, final java.lang.String prefix, final java.lang.String suffix) {
      return new java.lang.StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static java.lang.String prefixLong(final long value, final java.lang.String prefix) {
      return new java.lang.StringBuilder(prefix).append(value).toString();
   }

   /**
    * Example: base 1, multiplier 31, text "a" (hash 97) gives (1 + 97) * 31 = 3038; overflow wraps
    * silently and null text throws.
    */
   public static int hashCombine(final int base, final int multiplier, final java.lang.String text) {
      return (base + text.hashCode()) * multiplier;
   }

   /**
    * Integer division truncates first: 7, 2, 3, 1 gives 7 / 2 = 3, then 3 * 3 + 1 = 10; a zero
    * divisor throws ArithmeticException.
    */
   public static int divideMultiplyAdd(final int dividend, final int divisor, final int factor, final int offset) {
      return dividend / divisor * factor + offset;
   }

   /**
    * Message comes before the number, so "count=" and 5 logs "count=5" at debug level under the
    * tag.
    */
   public static void logIntValue(final int value, final java.lang.String message, final java.lang.String tag) {
      StringBuilder builder = new StringBuilder(message);
      builder.append(value);
      Log.d(tag, builder.toString());
   }

   /**
    * Mutates the caller's builder and returns all of its contents, not only the two appended
    * parts.
    */
   public static java.lang.String appendTwo(final java.lang.StringBuilder builder, final java.lang.String first, final java.lang.String second) {
      builder.append(first).append(second);
      return builder.toString();
   }

   /**
    * Offset 1 returns the last element; offset 0 or one larger than the size throws
    * IndexOutOfBoundsException.
    */
   public static java.lang.Object getFromEnd(final int offset, final java.util.List list) {
      return list.get(list.size() - offset);
   }

   /**
    * Appending to an empty builder turns null into "null" instead of throwing as the String
    * constructor would.
    */
   public static java.lang.StringBuilder newBuilder(final java.lang.String text) {
      return (new java.lang.StringBuilder()).append(text);
   }

   public static void appendLongBetween(final java.lang.StringBuilder builder, final java.lang.String prefix, final long value, final java.lang.String suffix) {
      builder.append(prefix).append(value).append(suffix);
   }

   /**
    * Returns the builder so callers can keep appending: "(", 1, ",", 2, ")" yields "(1,2)".
    */
   public static java.lang.StringBuilder buildTwoInts(final java.lang.String prefix, final int first, final java.lang.String middle, final int second, final java.lang.String suffix) {
      return (new java.lang.StringBuilder(prefix)).append(first).append(middle).append(second).append(suffix);
   }

   /**
    * A null message is appended as the text "null".
    */
   public static java.lang.String appendThrowableMessage(final java.lang.StringBuilder builder, final java.lang.Throwable throwable) {
      return builder.append(throwable.getMessage()).toString();
   }

   public static java.lang.String appendExceptionMessage(final java.lang.Exception exception, final java.lang.StringBuilder builder) {
      return builder.append(exception.getMessage()).toString();
   }

   /**
    * Text is appended before the number even though the number is the first parameter.
    */
   public static java.lang.String appendStringAndInt(final int value, final java.lang.String text, final java.lang.StringBuilder builder) {
      builder.append(text).append(value);
      return builder.toString();
   }

   /**
    * If pageKey equals key, the page name overwrites the value just stored.
    */
   public static void putPageEntry(final java.util.HashMap map, final java.lang.String key, final java.lang.String value, final Class pageClass, final java.lang.String pageKey) {
      map.put(key, value);
      map.put(pageKey, PagePathTracker.pageNameOf(pageClass));
   }

   public static java.lang.String joinThree(final java.lang.String first, final java.lang.String second, final java.lang.String third) {
      return new java.lang.StringBuilder(first).append(second).append(third).toString();
   }

   public static java.lang.StringBuilder builderWithInt(final int value, final java.lang.String prefix, final java.lang.String suffix) {
      return (new java.lang.StringBuilder(prefix)).append(value).append(suffix);
   }

   /**
    * The char goes last despite being the first parameter: '/', "a", "b" gives "ab/".
    */
   public static java.lang.String joinWithChar(final char character, final java.lang.String first, final java.lang.String second) {
      return (new java.lang.StringBuilder(first)).append(second).append(character).toString();
   }

   /**
    * Example: value 5, origin 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
    */
   public static float scaleOffset(final float value, final float origin, final float scale, final float offset) {
      return (value - origin) * scale + offset;
   }

}

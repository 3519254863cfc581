package app.dispatch;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.TrackGroupArray;

import appcontext.AppContextProvider;

import com.google.android.gms.internal.play_billing.zzby;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.alrera.kalostv.api.ApiRequestEventListener;

import components.ComponentContainer;
import components.ComponentFactory;

import analytics.PagePathTracker;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One class serves several factory interfaces. Only create(ComponentContainer) and fromBundle
 * depend on kind; the other callbacks ignore it.
 */
public final class ServiceFactory implements ComponentFactory, com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2, EventListener.Factory, Bundleable.Creator, ListenerSet.IterationFinishedEvent {

   // Selects which component / bundle creator this instance stands for.
   public final int kind;

   public ServiceFactory(final int kind) {
      this.kind = kind;
   }

   public static java.lang.String joinFragment(final java.lang.String prefix, final Fragment fragment, final java.lang.String suffix) {
      // The fragment is appended through its toString(); a null fragment appends "null".
      return new java.lang.StringBuilder(prefix).append(fragment).append(suffix).toString();
   }

   public static java.lang.String joinLong(final long value, final java.lang.String prefix, final java.lang.String suffix) {
      return new java.lang.StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static java.lang.String prefixLong(final long value, final java.lang.String prefix) {
      return new java.lang.StringBuilder(prefix).append(value).toString();
   }

   public static int hashCombine(final int base, final int multiplier, final java.lang.String text) {
      // The sum is formed before multiplying, and overflow wraps silently. For example, base 1,
      // text "a" (hash 97) and multiplier 31 give 3038.
      return (base + text.hashCode()) * multiplier;
   }

   public static int divideMultiplyAdd(final int dividend, final int divisor, final int factor, final int offset) {
      // Integer division truncates before the multiply, so 7, 2, 3, 1 gives 10, not 11.5. A
      // divisor of 0 throws ArithmeticException.
      return dividend / divisor * factor + offset;
   }

   public static void logIntValue(final int value, final java.lang.String message, final java.lang.String tag) {
      StringBuilder builder = new StringBuilder(message);
      builder.append(value);
      Log.d(tag, builder.toString());
   }

   public static java.lang.String appendTwo(final java.lang.StringBuilder builder, final java.lang.String first, final java.lang.String second) {
      builder.append(first).append(second);
      return builder.toString();
   }

   public static java.lang.Object getFromEnd(final int offset, final java.util.List list) {
      // An offset of 1 gives the last element. For example, size 5 and offset 2 read index 3.
      // Offset 0 or an offset above size throws IndexOutOfBoundsException.
      return list.get(list.size() - offset);
   }

   public static java.lang.StringBuilder newBuilder(final java.lang.String text) {
      return (new java.lang.StringBuilder()).append(text);
   }

   public static void appendLongBetween(final java.lang.StringBuilder builder, final java.lang.String prefix, final long value, final java.lang.String suffix) {
      builder.append(prefix).append(value).append(suffix);
   }

   public static java.lang.StringBuilder buildTwoInts(final java.lang.String prefix, final int first, final java.lang.String middle, final int second, final java.lang.String suffix) {
      return (new java.lang.StringBuilder(prefix)).append(first).append(middle).append(second).append(suffix);
   }

   public static java.lang.String appendThrowableMessage(final java.lang.StringBuilder builder, final java.lang.Throwable throwable) {
      // A null message is appended as the text "null".
      return builder.append(throwable.getMessage()).toString();
   }

   public static int sizeWithExtras(final int value, final int first, final int second) {
      return zzby.zzw(value) + first + second;
   }

   public static java.lang.String appendExceptionMessage(final java.lang.Exception exception, final java.lang.StringBuilder builder) {
      // A null message is appended as the text "null".
      return builder.append(exception.getMessage()).toString();
   }

   public static java.lang.String appendStringAndInt(final int value, final java.lang.String text, final java.lang.StringBuilder builder) {
      builder.append(text).append(value);
      return builder.toString();
   }

   public static void putPageEntry(final java.util.HashMap map, final java.lang.String key, final java.lang.String value, final Class pageClass, final java.lang.String pageKey) {
      map.put(key, value);
      // If pageKey equals key, the page name overwrites value.
      map.put(pageKey, PagePathTracker.pageNameOf(pageClass));
   }

   public static java.lang.String joinThree(final java.lang.String first, final java.lang.String second, final java.lang.String third) {
      return new java.lang.StringBuilder(first).append(second).append(third).toString();
   }

   public static java.lang.StringBuilder builderWithInt(final int value, final java.lang.String prefix, final java.lang.String suffix) {
      return (new java.lang.StringBuilder(prefix)).append(value).append(suffix);
   }

   public static java.lang.String joinWithChar(final char character, final java.lang.String first, final java.lang.String second) {
      // The character goes last even though it is the first parameter: 'x', "a", "b" gives "abx".
      return (new java.lang.StringBuilder(first)).append(second).append(character).toString();
   }

   public static float scaleOffset(final float value, final float origin, final float scale, final float offset) {
      // For example, value 5, origin 2, scale 3 and offset 1 give 10.
      return (value - origin) * scale + offset;
   }

   @Override
   public final java.lang.Object create(final ComponentContainer container) {
      // Only kind 0 yields the sessions component. Every other kind, including those meant for
      // fromBundle, falls to the default branch and returns the executor.
      switch(this.kind) {
      case 0:
         return FirebaseSessionsRegistrar.ILllilIL(container);
      default:
         return (java.util.concurrent.ScheduledExecutorService)ExecutorsRegistrar.zenmeRel1L1.get();
      }
   }

   @Override
   public final void Ii1ilIIl1ll(final boolean enabled) {
      // A false argument never clears collectionEnabled, so once this sets it to true, it stays
      // true as far as this method goes.
      if(enabled) {
         AppContextProvider.collectionEnabled = true;
      } else {
         // Only reads the singleton, which loads its class.
         AppContextProvider instance = AppContextProvider.INSTANCE;
      }
   }

   @Override
   public final EventListener create(final Call call) {
      return ((ApiRequestEventListener.Companion)null).createListener(call);
   }

   @Override
   public final Bundleable fromBundle(final Bundle bundle) {
      // Kinds 11, 13 and 14 pick a type. Any other kind, 0 included, decodes the bundle as a
      // TrackGroupArray.
      switch(this.kind) {
      case 11:
         return AdPlaybackState.fromBundle(bundle);
      case 13:
         return MediaItem.LiveConfiguration.fromBundle(bundle);
      case 14:
         return TrackSelectionParameters.fromBundle(bundle);
      default:
         return TrackGroupArray.fromBundle(bundle);
      }
   }

   @Override
   public final void invoke(final Object listener, final FlagSet flags) {
      // A listener that is not an AnalyticsListener throws ClassCastException.
      DefaultAnalyticsCollector.illliLlLII((AnalyticsListener)listener, flags);
   }
}

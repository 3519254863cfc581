/*
 * Writes an AppInfo into an ObjectEncoderContext as six named fields, added in a fixed order:
 * package name, version name, build version, device manufacturer, current process details and the
 * list of app process details. Every value but the manufacturer comes from the AppInfo. One shared
 * INSTANCE and the public descriptor constants are what callers use.
 */
package app.dispatch;

import android.os.Build;

import app.dispatch.FieldDescriptor;
import app.dispatch.ObjectEncoder;
import app.dispatch.ObjectEncoderContext;

import java.io.IOException;
import java.util.ArrayList;

public final class AppInfoEncoder implements ObjectEncoder {

   public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

   public static final FieldDescriptor packageNameKey = FieldDescriptor.of("packageName");
   public static final FieldDescriptor versionNameKey = FieldDescriptor.of("versionName");
   public static final FieldDescriptor appBuildVersionKey = FieldDescriptor.of("appBuildVersion");
   public static final FieldDescriptor deviceManufacturerKey = FieldDescriptor.of("deviceManufacturer");
   public static final FieldDescriptor currentProcessDetailsKey = FieldDescriptor.of("currentProcessDetails");
   public static final FieldDescriptor appProcessDetailsKey = FieldDescriptor.of("appProcessDetails");

   @Override
   public final void encode(final Object value, final Object output) throws IOException {
      // Both casts throw ClassCastException if the value is not an AppInfo or the output is not an
      // ObjectEncoderContext.
      final AppInfo info = (AppInfo)value;
      final ObjectEncoderContext context = (ObjectEncoderContext)output;

      final java.lang.String packageName = info.packageName;
      context.add(packageNameKey, packageName);
      context.add(versionNameKey, info.versionName);
      context.add(appBuildVersionKey, info.appBuildVersion);
      // Read from the running device at encode time, so the same AppInfo encodes differently on
      // different devices.
      context.add(deviceManufacturerKey, Build.MANUFACTURER);
      final SessionInfo processDetails = info.currentProcessDetails;
      context.add(currentProcessDetailsKey, processDetails);
      // The raw list is handed over whole, so how each element is written is up to the context.
      final ArrayList processList = info.appProcessDetails;
      context.add(appProcessDetailsKey, processList);
   }
}

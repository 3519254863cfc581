/*
 * Writes a SessionEvent into an ObjectEncoderContext as six named fields in a fixed order: session
 * id, first session id, session index, event timestamp, data collection status and installation
 * id. Each value is copied straight from the event with no checks or conversion. Callers use the
 * shared INSTANCE and the public descriptors.
 */
package app.dispatch;

import app.dispatch.FieldDescriptor;
import app.dispatch.ObjectEncoder;
import app.dispatch.ObjectEncoderContext;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {

   public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

   public static final FieldDescriptor sessionIdKey = FieldDescriptor.of("sessionId");
   public static final FieldDescriptor firstSessionIdKey = FieldDescriptor.of("firstSessionId");
   public static final FieldDescriptor sessionIndexKey = FieldDescriptor.of("sessionIndex");
   public static final FieldDescriptor eventTimestampUsKey = FieldDescriptor.of("eventTimestampUs");
   public static final FieldDescriptor dataCollectionStatusKey = FieldDescriptor.of("dataCollectionStatus");
   public static final FieldDescriptor firebaseInstallationIdKey = FieldDescriptor.of("firebaseInstallationId");

   @Override
   public final void encode(final Object value, final Object output) throws IOException {
      // Both casts throw ClassCastException when given any other types.
      SessionEvent event = (SessionEvent)value;
      ObjectEncoderContext context = (ObjectEncoderContext)output;
      final java.lang.String sessionId = event.sessionId;
      context.add(sessionIdKey, sessionId);
      context.add(firstSessionIdKey, event.firstSessionId);
      context.add(sessionIndexKey, event.sessionIndex);
      context.add(eventTimestampUsKey, event.eventTimestampUs);
      final DataCollectionStatus collectionStatus = event.dataCollectionStatus;
      // Passed as a nested object, so how it is written depends on the context.
      context.add(dataCollectionStatusKey, collectionStatus);
      context.add(firebaseInstallationIdKey, event.firebaseInstallationId);
   }
}

/*
 * Plays two roles, and each reads the three untyped fields as different types. As an
 * activity-creation callback, it forwards the fields and the new MaxDebuggerAdUnitDetailActivity
 * to a static helper. As a cursor row mapper, it reads them as a DebuggerDatabaseHelper, a List to
 * fill and a DebuggerAdUnitInfo, and turns each row into a DebuggerEventRecord appended to that
 * list. The mapper returns null, so callers read the list instead.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.database.Cursor;

import com.applovin.impl.sdk.n;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import events.DebuggerAdUnitInfo;
import events.EventPayloadData;
import events.TransportEventBuilder;

import eventstore.DebuggerDatabaseHelper;
import eventstore.DebuggerEventRecord;

import payload.EventPayloadTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DebuggerEventRowMapper implements com.applovin.impl.sdk.utils.b.a, DebuggerDatabaseHelper.CursorRowMapper {
    public final Object database;
    public final Object records;
    public final Object adUnit;

    public DebuggerEventRowMapper(Object database, Object records, Object adUnit) {
        this.database = database;
        this.records = records;
        this.adUnit = adUnit;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // These casts differ from those in apply, so one instance only makes sense for the role it
        // was built for.
        n nVar = (n) this.adUnit;
        c.iII1lliI1LL1((com.applovin.impl.mediation.debugger.b.a.a) this.database, (com.applovin.impl.mediation.debugger.ui.d.a) this.records, nVar, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        DebuggerDatabaseHelper debuggerDatabaseHelper = (DebuggerDatabaseHelper) this.database;
        // Column layout: 0 id, 1 transport name, 2 event time, 3 uptime, 4 payload tag name, 5
        // inline payload, 6 optional code, 7 inline flag.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);

            boolean payloadInline = cursor.getInt(7) != 0;
            TransportEventBuilder.Builder builder = new TransportEventBuilder.Builder();
            builder.properties = new HashMap();
            String string = cursor.getString(1);
            // A null transport name stops the whole mapping, but records added for earlier rows
            // stay in the list.
            if (string == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = string;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (payloadInline) {
                String tagName = cursor.getString(4);
                // A null tag name falls back to DEFAULT_PAYLOAD_TAG; the non-inline branch does
                // the same.
                EventPayloadTag eventPayloadTag = tagName == null ? DebuggerDatabaseHelper.DEFAULT_PAYLOAD_TAG : new EventPayloadTag(tagName);
                byte[] blob = cursor.getBlob(5);

                builder.setEncodedPayload(new EventPayloadData(eventPayloadTag, blob));
            } else {
                String storedTagName = cursor.getString(4);
                EventPayloadTag eventPayloadTag2 = storedTagName == null ? DebuggerDatabaseHelper.DEFAULT_PAYLOAD_TAG : new EventPayloadTag(storedTagName);
                byte[] payloadBytes = null;
                // Payloads that are not stored inline are split into ordered chunks.
                Cursor cursorQuery = debuggerDatabaseHelper.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");

                // The finally block closes the chunk cursor even when reading a blob throws.
                try {
                    Cursor cursor2 = cursorQuery;
                    ArrayList arrayList = new ArrayList();
                    int totalLength = 0;
                    while (cursor2.moveToNext()) {
                        byte[] blob2 = cursor2.getBlob(0);
                        arrayList.add(blob2);
                        totalLength += blob2.length;
                    }
                    // Chunk lengths are summed first and the chunks copied second. For example,
                    // chunks of 3 and 5 bytes fill an 8-byte array, with the second chunk starting
                    // at offset 3. With no chunk rows, the payload is an empty array, not null.
                    byte[] merged = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < arrayList.size(); index++) {
                        byte[] chunk = (byte[]) arrayList.get(index);
                        System.arraycopy(chunk, 0, merged, offset, chunk.length);
                        offset += chunk.length;
                    }
                    payloadBytes = merged;
                } finally {
                    cursorQuery.close();
                }
                builder.setEncodedPayload(new EventPayloadData(eventPayloadTag2, payloadBytes));
            }
            // The code is set only when column 6 holds a value; otherwise the builder keeps its
            // default.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            ((List) this.records).add(new DebuggerEventRecord(eventId, (DebuggerAdUnitInfo) this.adUnit, builder.build()));
        }
        return null;
    }
}

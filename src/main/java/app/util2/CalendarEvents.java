/*
 * Writes reminder events into the system calendar provider and finds or removes them by matching
 * their description text. addEvent first checks hasEventWithDescription and skips the insert if a
 * match exists. It then gets a calendar id from getOrCreateCalendarId, which reads the first
 * calendar row and only inserts a local calendar when none exists. Finally it inserts the event
 * and one reminder. The description acts as the key for deduplication and deletion, and each
 * lookup scans every row of the events table on the client side.
 */
package app.util2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class CalendarEvents
{
    /**
     * Does nothing when context is null, when an event with the same description already exists,
     * or when no calendar id is available; any exception from the provider is swallowed, so the
     * caller cannot tell whether an event was written.
     */
    public static void addEvent(final Context context, final String title, final String description, final long timeInMillis) {
        if (context == null) {
            return;
        }
        try {
            if (hasEventWithDescription(context, description)) {
                return;
            }
            final int orCreateCalendarId = getOrCreateCalendarId(context);
            if (orCreateCalendarId < 0) {
                return;
            }
            final Date date = new Date(timeInMillis);
            final Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // Events before 8 o'clock are moved to 8 o'clock
            if (instance.get(11) < 8) {
                // Shifts by whole hours only and keeps the minutes: an event at 6:30 gets 8 - 6 =
                // 2 hours added and lands at 8:30.
                date.setTime(date.getTime() + (8 - instance.get(11)) * 3600L * 1000L);
            }
            final long time = date.getTime();
            final Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(time);
            final long time2 = instance2.getTime().getTime();
            // The event is ten minutes long, since dtend is dtstart plus 600000 ms.
            instance2.setTimeInMillis(600000L + time2);
            final long time3 = instance2.getTime().getTime();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("title", title);
            contentValues.put("description", description);
            contentValues.put("calendar_id", orCreateCalendarId);
            contentValues.put("dtstart", time2);
            contentValues.put("dtend", time3);
            contentValues.put("hasAlarm", 1);
            // The provider requires a time zone for events that are not all-day, so the device's
            // default zone id is stored.
            contentValues.put("eventTimezone", TimeZone.getDefault().getID());
            final Uri insert = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), contentValues);
            // The reminder needs the new event's row id, which ContentUris.parseId reads from the
            // last path segment of the returned URI; a null URI means the insert failed and no
            // reminder is written.
            if (insert != null) {
                final long parseId = ContentUris.parseId(insert);
                final ContentValues contentValues2 = new ContentValues();
                contentValues2.put("event_id", parseId);
                // A reminder of 0 minutes fires at the event start, and method 1 is the alert
                // method of the provider's reminders table.
                contentValues2.put("minutes", 0);
                contentValues2.put("method", 1);
                context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), contentValues2);
            }
        }
        catch (Exception ex) {}
    }

    public static int getOrCreateCalendarId(final Context context) {
        // Any existing calendar is reused whatever account it belongs to, so the local calendar
        // below is created only when the calendars table has no rows.
        int n = queryFirstCalendarId(context);
        if (n >= 0) {
            return n;
        }
        final TimeZone default1 = TimeZone.getDefault();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", "sample");
        contentValues.put("account_name", "SAMPLE@sample.example");
        contentValues.put("account_type", "com.android.sample");
        contentValues.put("calendar_displayName", "SAMPLE\u8d26\u6237");
        contentValues.put("visible", 1);
        contentValues.put("calendar_color", -16776961);
        contentValues.put("calendar_access_level", 700);
        contentValues.put("sync_events", 1);
        contentValues.put("calendar_timezone", default1.getID());
        contentValues.put("ownerAccount", "SAMPLE@sample.example");
        contentValues.put("canOrganizerRespond", 0);
        // The provider accepts a new calendar row only from a sync adapter caller, which is why
        // caller_is_syncadapter and the same account name and type are added as query parameters.
        final Uri insert = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/calendars").buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", "SAMPLE@sample.example").appendQueryParameter("account_type", "com.android.sample").build(), contentValues);
        // On success the id is read back through queryFirstCalendarId rather than taken from the
        // returned URI; since the table had no rows before, the first row is normally the one just
        // inserted.
        if (((insert == null) ? -1L : ContentUris.parseId(insert)) >= 0L) {
            n = queryFirstCalendarId(context);
            return n;
        }
        return -1;
    }

    /**
     * Returns true when any event's description equals s exactly; a null s, a null context, a null
     * cursor or an empty table all give false.
     */
    public static boolean hasEventWithDescription(final Context context, final String s) {
        if (context == null) {
            return false;
        }
        final Cursor query = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, (String)null, (String[])null, (String)null);
        if (query == null) {
            if (query != null) {
                query.close();
            }
            return false;
        }
        try {
            if (query.getCount() <= 0) {
                return false;
            }
            while (query.moveToNext()) {
                final int columnIndex = query.getColumnIndex("description");
                int n;
                // If the cursor has no description column, column 0 is read instead.
                if (columnIndex < 0) {
                    n = 0;
                }
                else {
                    n = columnIndex;
                }
                if (s != null && s.equals(query.getString(n))) {
                    return true;
                }
            }
            return false;
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Returns the _id of whichever row the provider lists first, or -1 when the query yields no
     * cursor or no rows; visibility and account are not considered.
     */
    public static int queryFirstCalendarId(final Context context) {
        final Cursor query = context.getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, (String)null, (String[])null, (String)null);
        if (query == null) {
            if (query != null) {
                query.close();
            }
            return -1;
        }
        try {
            if (query.getCount() <= 0) {
                return -1;
            }
            query.moveToFirst();
            final int columnIndex = query.getColumnIndex("_id");
            return query.getInt(columnIndex < 0 ? 0 : columnIndex);
        }
        finally {
            query.close();
        }
    }

    // Deletes the first event whose description equals the given text
    public static void deleteEventsByDescription(final Context context, final String str) {
        // The existence check is a full scan of its own, so a matching description costs two
        // passes over the events table; a null context gives false there and ends the method.
        if (hasEventWithDescription(context, str) && context != null) {
            final Cursor query = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, (String)null, (String[])null, (String)null);
            if (query == null) {
                if (query != null) {
                    query.close();
                }
                return;
            }
            try {
                if (query.getCount() > 0) {
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        final int columnIndex = query.getColumnIndex("description");
                        int n;
                        if (columnIndex < 0) {
                            n = 0;
                        }
                        else {
                            n = columnIndex;
                        }
                        // An empty str never matches here, so nothing is deleted even when
                        // hasEventWithDescription found an event with an empty description.
                        if (!TextUtils.isEmpty((CharSequence)str) && str.equals(query.getString(n))) {
                            final int columnIndex2 = query.getColumnIndex("_id");
                            final int int1 = query.getInt(columnIndex2 < 0 ? 0 : columnIndex2);
                            // The single-event URI is built by appending the row id to the events
                            // URI, and the method returns after the first match whatever the
                            // delete count is.
                            if (context.getContentResolver().delete(ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), (long)int1), (String)null, (String[])null) == -1) {
                                return;
                            }
                            return;
                        }
                        query.moveToNext();
                    }
                }
            }
            catch (Exception ex) {}
            finally {
                query.close();
            }
        }
    }
}

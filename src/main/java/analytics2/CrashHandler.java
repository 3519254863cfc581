/*
 * Reports an uncaught exception as a code 999 log through Analytics2, with its message, full trace
 * and isCrash true. It then waits 500 ms and passes the exception on to the handler stored in
 * defaultHandler.
 */
package analytics2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;

    public static final class HandlerHolder {
        /**
         * One shared handler, created when HandlerHolder is first accessed.
         */
        public static final CrashHandler instance = new CrashHandler();
    }

    @Override
    public final void uncaughtException(@NonNull Thread thread, @NonNull Throwable th) {
        th.printStackTrace();
        Analytics2 analytics2 = Analytics2.ProducerHolder.instance;
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            hashMap.put("code", "999");
            hashMap.put("message", th.getMessage());
            hashMap.put("stackTrace", stringWriter2);
            hashMap.put("isCrash", String.valueOf(true));
            // Failures while building or sending the log are caught here, so the hand-off below
            // still runs.
            analytics2.send(hashMap);
        } catch (Exception unused) {
        }
        try {
            // Give the log producer a moment before handing over to the default handler.
            Thread.sleep(500L);
            // If the sleep is interrupted, the exception is printed and this call is skipped.
            this.defaultHandler.uncaughtException(thread, th);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * A Runnable whose kind, fixed at construction, picks the job at run time. Kind 0 hands off to the
 * attribution logger singleton. Every other kind gathers ids from the pairs returned by
 * iILiL1iiLL_2 and passes each distinct id to IiL1iILl_2 once.
 */
package account.viewmodel;

import com.facebook.appevents.iILiL1iiLL_2;

import java.util.HashSet;
import java.util.Set;

import analytics2.AttributionLogger;
import guard.CrashGuard;

// Background task: kind 0 flushes the attribution log, otherwise queries settings for each queued application id.
public final class AnalyticsFlushTask implements Runnable {
    public final int kind;

    public AnalyticsFlushTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AttributionLogger.Holder.INSTANCE.flushAttrLog();
                break;
            default:
                HashSet hashSet = new HashSet<>();
                String tag = iILiL1iiLL_2.zenmeRel1L1;
                // When CrashGuard reports iILiL1iiLL_2 as crashing, the lookup is skipped and the
                // set stays empty, so no id is passed on; a throw inside the lookup also leaves
                // the set empty.
                boolean crashing = CrashGuard.isCrashing(iILiL1iiLL_2.class);
                Set<com.facebook.appevents.zenmeRel1L1_2> accessTokenAppIdPairs = new HashSet<>();
                if (!crashing) {
                    try {
                        accessTokenAppIdPairs = iILiL1iiLL_2.ILLllIiili.IILlLlLL();
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, iILiL1iiLL_2.class);
                    }
                }
                // Copying the ids into a HashSet removes duplicates, so three pairs that share one
                // id cause a single call below.
                for (com.facebook.appevents.zenmeRel1L1_2 pair : accessTokenAppIdPairs) {
                    hashSet.add(pair.iILiL1iiLL);
                }
                for (String id : (HashSet<String>) hashSet) {
                    com.facebook.internal.IiL1iILl_2.ILllilIL(id, true);
                }
                break;
        }
    }
}

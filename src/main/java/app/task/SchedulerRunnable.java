/*
 * A Runnable whose kind picks its job. Kind 0 runs the ShieldedTask singleton under the crash
 * guard, and kind 1 calls a static method on xr.
 */
package app.task;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.ironsource.xr;

import guard.CrashGuard;

public final class SchedulerRunnable implements Runnable {

    public final int kind;

    public SchedulerRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Runs the task unless its class is flagged as crashing; failures are reported to the crash guard.
                if (!CrashGuard.isObjectCrashing(ShieldedTask.class)) {
                    try {
                        // Throwable is caught, so errors as well as exceptions go to
                        // handleThrowable with the task class, and none escape run.
                        ShieldedTask.INSTANCE.execute();
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, ShieldedTask.class);
                    }
                }
                return;
            case 1:
                xr.IILlLlLL();
                return;
            default:
                {
                    int ignored = AlarmManagerSchedulerBroadcastReceiver.zenmeRel1L1;
                    return;
                }
        }
    }
}

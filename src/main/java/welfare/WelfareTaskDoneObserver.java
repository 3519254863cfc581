/*
 * LiveData observer for task-completion events of a WelfareCenterFragment. It opens task dialogs
 * or forwards a status, depending on the case number given at construction.
 */
package welfare;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.ui.welfare.DoneTaskDialog;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import kotlin.Pair;

public final class WelfareTaskDoneObserver implements Observer {

    public final int caseId;
    public final WelfareCenterFragment fragment;

    public WelfareTaskDoneObserver(WelfareCenterFragment welfareCenterFragment, int i) {
        this.caseId = i;
        this.fragment = welfareCenterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                WelfareCenterFragment welfareCenterFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                // Case 0 shows the unfinished dialog on every emission, whatever Boolean arrives,
                // false included.
                WelfareCenterFragment.showFireflyUnfinishedDialog(welfareCenterFragment);
                return;
            case 1:
                WelfareCenterFragment welfareCenterFragment2 = this.fragment;
                Pair pair = (Pair) obj;
                // The Pair's two Integers become the dialog's arguments. The dialog is shown in
                // the fragment's child fragment manager under the tag "firefly_task_done".
                DoneTaskDialog.DoneTaskFactory.INSTANCE.newInstance((Integer) pair.component1(), (Integer) pair.component2()).show(welfareCenterFragment2.getChildFragmentManager(), "firefly_task_done");
                return;
            default:
                WelfareCenterFragment welfareCenterFragment3 = this.fragment;
                Integer num = (Integer) obj;
                welfareCenterFragment3.getClass();
                // Any other case forwards the Integer status to onWebTaskStatus, the same handler
                // FragmentStateObserver uses in case 2.
                WelfareCenterFragment.onWebTaskStatus(welfareCenterFragment3, num);
                return;
        }
    }
}

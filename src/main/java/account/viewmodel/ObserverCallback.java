/*
 * Observer whose kind decides how each value is used. Kind 0 passes the list to
 * MainActivity.onListChanged. Any other kind uses the emission only as a signal to run
 * WelfareCenterFragment.handleUpdate.
 */
package account.viewmodel;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import java.util.List;

// LiveData observer that dispatches to the target selected by kind.
public final class ObserverCallback implements Observer {
    public final Object target;
    public final int kind;

    public ObserverCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // A non-null value that is not a List throws ClassCastException here.
                MainActivity.onListChanged((MainActivity)this.target, (List)value);
                break;
            default:
                WelfareCenterFragment welfareCenterFragment = (WelfareCenterFragment)this.target;
                Boolean bool = (Boolean)value;
                WelfareCenterFragment.handleUpdate(welfareCenterFragment);
                break;
        }
    }
}

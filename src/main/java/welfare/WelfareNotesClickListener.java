/*
 * Click handler that opens a note dialog for the welfare center. The dialog body comes from a
 * cached description, and its title and button text come from string resources.
 */
package welfare;

import android.text.Html;
import android.view.View;

import app.clickable.DialogHelper;
import analytics2.DescCache;
import app.util2.DisplayTextUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.pojo.DescBean;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment.DismissDialogClickListener;

public final class WelfareNotesClickListener implements View.OnClickListener {

    public final WelfareCenterFragment fragment;
    public final BaseActivity activity;

    public WelfareNotesClickListener(WelfareCenterFragment welfareCenterFragment, BaseActivity baseActivity) {
        this.fragment = welfareCenterFragment;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = WelfareCenterFragment.REQUEST_CODE;
        WelfareCenterFragment welfareCenterFragment = this.fragment;
        // Looks up the cached description under site key 2. A null result or empty text leaves the
        // dialog body as an empty string.
        DescBean findBySite = DescCache.findBySite(2);
        // toString on the Html.fromHtml result drops its styling spans, so the dialog gets plain
        // text.
        String fromHtml = (findBySite == null || !DisplayTextUtils.isNotEmpty(findBySite.getDesc())) ? "" : Html.fromHtml(findBySite.getDesc(), 63).toString();
        String string = welfareCenterFragment.getString(R.string.welfare_right_notes);
        String string2 = welfareCenterFragment.getString(R.string.welfare_right_got);
        DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener();
        // The dialog is shown on the stored activity rather than through the fragment. It is
        // tagged "welfareCenterTip" and gets a new DismissDialogClickListener each time it is
        // clicked.
        DialogHelper.showNoteDialog(this.activity, string, fromHtml, string2, "welfareCenterTip", dismissDialogClickListener);
    }
}

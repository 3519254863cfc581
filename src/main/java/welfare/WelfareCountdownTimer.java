/*
 * Counts down on a one-second tick and writes the remaining days, hours, minutes and seconds into
 * the given text views, showing or hiding the day and time groups to match. When time runs out, it
 * asks the fragment to reload its welfare list and hides the date text and both groups.
 */
package welfare;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.ContentDetailBinding;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class WelfareCountdownTimer extends CountDownTimer {

    public final LinearLayout dayGroup;
    public final TextView dayLabel;
    public final TextView dayView;
    public final TextView hourView;
    public final TextView minuteView;
    public final TextView secondView;
    public final LinearLayout timeGroup;
    public final WelfareCenterFragment welfareFragment;

    public WelfareCountdownTimer(WelfareCenterFragment welfareCenterFragment, long j, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // The interval is 1000 ms, so onTick fires about once a second. j is the total run time in
        // milliseconds.
        super(j, 1000L);
        this.welfareFragment = welfareCenterFragment;
        this.dayGroup = linearLayout;
        this.timeGroup = linearLayout2;
        this.dayView = textView;
        this.dayLabel = textView2;
        this.hourView = textView3;
        this.minuteView = textView4;
        this.secondView = textView5;
    }

    @Override
    public final void onFinish() {
        WelfareCenterFragment welfareCenterFragment = this.welfareFragment;
        // The list reload is requested before the date text and groups are hidden.
        WelfareCenterFragment.reloadWelfareList(welfareCenterFragment);
        ((ContentDetailBinding) WelfareCenterFragment.getBinding(welfareCenterFragment)).dateText.setVisibility(View.GONE);
        this.dayGroup.setVisibility(View.GONE);
        this.timeGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long j) {
        WelfareCenterFragment welfareCenterFragment = this.welfareFragment;
        // Split the remaining time into days, hours, minutes and seconds
        long j2 = j / 86400000L;
        // Example: j = 90061000 gives 1 day with 3661000 left over, then 1 hour with 61000 left,
        // then 1 minute and 1 second. Leftover milliseconds under 1000 are dropped by integer
        // division.
        long j3 = j - 86400000L * j2;
        long j4 = j3 / 3600000L;
        long j5 = j3 - 3600000L * j4;
        long j6 = j5 / 60000L;
        long j7 = (j5 - 60000L * j6) / 1000L;
        ((ContentDetailBinding) WelfareCenterFragment.getContentBinding(welfareCenterFragment)).dateText.setVisibility(View.INVISIBLE);
        LinearLayout linearLayout = this.timeGroup;
        LinearLayout linearLayout2 = this.dayGroup;
        // With at least one whole day left, the day group shows the count and a "D:" label.
        // Otherwise the day group is set to GONE so it takes no space, and the time group stays
        // visible.
        if (j2 > 0L) {
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            this.dayView.setText(new StringBuilder().append(j2).append("").toString());
            this.dayLabel.setText("D:");
        } else {
            linearLayout2.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Values under 10 get a leading "0". Values of 10 or more use
        // plain decimal text.
        String concatLong = j4 < 10L ? "0" + j4 : "" + j4;
        String concatLong2 = j6 < 10L ? "0" + j6 : "" + j6;
        String concatLong3 = j7 < 10L ? "0" + j7 : "" + j7;
        // Hours never exceed 23 because whole days were taken out first, and minutes and seconds
        // never exceed 59. Two digits are therefore always enough.
        this.hourView.setText(concatLong);
        this.minuteView.setText(concatLong2);
        this.secondView.setText(concatLong3);
    }
}

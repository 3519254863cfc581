package app.birthday;

import android.content.res.Resources;

import app.web.layout.ActivityUtils;

import com.alrera.kalostv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BirthdayMonths {

    private static final SimpleDateFormat pattern =
            new SimpleDateFormat("yyyy年M月d日 EEEEE");

    // Month names from startMonth to endMonth, both 1-based and inclusive.
    public static ArrayList<String> monthsInRange(int startMonth, int endMonth) {
        ArrayList<String> months = new ArrayList<>();
        Resources res = ActivityUtils.getAppContext().getResources();
        List<String> monthNames = Arrays.asList(
                res.getStringArray(R.array.birthday_month));
        months.addAll(monthNames.subList(startMonth - 1, endMonth));
        return months;
    }

}

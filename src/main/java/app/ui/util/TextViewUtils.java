/*
 * Static helpers that set text, colors, compound drawables and rounded backgrounds on TextViews
 * for the sign-in, bonus and task screens, plus keyword highlighting and newline stripping. In
 * bindButtonState, bindSignBackground and bindTaskState, the state -1, the state 0 and any other
 * value choose three different looks. Several colors follow the global AppConfig.isDarkMode flag,
 * read at call time, so views bound before a theme change keep their old colors until bound again.
 * Backgrounds go through ViewStyles.setPressableBackground with a 100 dp radius.
 */
package app.ui.util;

import app.util2.DimenUtils;
import app.util2.DisplayTextUtils;
import analytics2.AppConfig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alrera.kalostv.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextViewUtils {

    /**
     * 绑定签到文字
     */
    public static void bindWelfareSign(TextView titleTxt, int day, int signState, int bonusState, int bonus) {
        // The color becomes white on every call, but a signState other than 0 or 1 leaves the
        // earlier text in place.
        titleTxt.setTextColor(Color.WHITE);
        if (signState == 0) {
            titleTxt.setText(R.string.welfare_sign);
        } else if (signState == 1) {
            if (bonusState == 0) {
                // The string's format placeholder is filled with bonus, and Locale.US keeps the
                // digits in ASCII whatever the device locale.
                titleTxt.setText(String.format(Locale.US, titleTxt.getContext().getString(R.string.get_extra_10_bonus), bonus));
            } else {
                // Only day 28 selects welfare_sign_2; any other day selects welfare_sign_1.
                if (day == 28) {
                    titleTxt.setText(R.string.welfare_sign_2);
                } else {
                    titleTxt.setText(R.string.welfare_sign_1);
                }
            }
        }
    }

    /**
     * 关键词高亮
     */
    public static void highlightMatches(TextView titleTxt, String keyword) {
        // An empty keyword or empty current text leaves the view untouched.
        if (!DisplayTextUtils.isEmpty(keyword)) {
            if (!DisplayTextUtils.isEmpty(titleTxt.getText())) {
                String text = titleTxt.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                try {
                    // The keyword is quoted before compiling, so characters like "." or "*" match
                    // as literal text.
                    Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(text);
                    // Each occurrence gets its own span, and matching ignores case, so keyword
                    // "ab" in "Abcab" colors ranges 0 to 2 and 3 to 5.
                    while (matcher.find()) {
                        int color = 0xff876efd;
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                        spannableString.setSpan(colorSpan,
                                matcher.start(),
                                matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    // Plain text is set on failure, but the next line then sets the spannable
                    // anyway, with whatever spans were added before the exception.
                    titleTxt.setText(text);
                }
                titleTxt.setText(spannableString);
            }
        }
    }

    public static void setTextWithoutNewlines(TextView titleTxt, String text) {
        // A null text throws NullPointerException; only "\n" is removed, so "\r" characters stay.
        String outText = text.replace("\n", "");
        titleTxt.setText(outText);
    }

    /**
     * 按钮主色
     */
    private static final int BUTTON_COLOR_GO = 0xff876efd;

    /**
     * 绑定按钮状态的背景与文字
     */
    public static void bindButtonState(TextView titleTxt, int state) {
        int radius = DimenUtils.dipToPx(100f);
        if (state == -1) {
            ViewStyles.setPressableBackground(titleTxt, 0, 0, 0,
                    BUTTON_COLOR_GO, 1f, radius,
                    0, 0, 0, 0,
                    0x000000,
                    0x000000,
                    null);
            titleTxt.setText(titleTxt.getContext().getString(R.string.go));
            titleTxt.setTextColor(titleTxt.getContext().getColor(R.color.common_text_primary_color));
        } else if (state == 0) {
            // State 0 passes two colors with a LEFT_RIGHT GradientDrawable orientation, giving a
            // horizontal blend from 0xff6eb0fd to the main color; the other states pass a null
            // orientation and a single color.
            ViewStyles.setPressableBackground(titleTxt, 0, 0, 0,
                    0x000000, 0f, radius,
                    0, 0, 0, 0,
                    0xff6eb0fd,
                    BUTTON_COLOR_GO,
                    GradientDrawable.Orientation.LEFT_RIGHT);
            titleTxt.setText(titleTxt.getContext().getString(R.string.get_bonus));
            titleTxt.setTextColor(titleTxt.getContext().getColor(R.color.white));
        } else {
            ViewStyles.setPressableBackground(titleTxt, 0xfff4f4f4, 0xff161616, 0, 0x000000, 0f, radius,
                    0, 0, 0, 0,
                    0x000000,
                    0x000000,
                    null);
            titleTxt.setText(titleTxt.getContext().getString(R.string.done));
            // The done state takes its text color from the dark-mode flag instead of a color
            // resource.
            titleTxt.setTextColor(AppConfig.isDarkMode ? 0xff333333 : 0xffcecece);
        }
    }

    /**
     * 绑定签到周围元素的边框
     */
    public static void bindSignBackground(TextView titleTxt, int state) {
        // The backgrounds match bindButtonState's for each state, except that -1 passes 0.5f where
        // bindButtonState passes 1f, and the text is not changed.
        int radius = DimenUtils.dipToPx(100f);
        //周围元素的边框
        if (state == -1) {
            ViewStyles.setPressableBackground(titleTxt, 0, 0, 0,
                    BUTTON_COLOR_GO, 0.5f, radius,
                    0, 0, 0, 0,
                    0x000000,
                    0x000000,
                    null);
        } else if (state == 0) {
            ViewStyles.setPressableBackground(titleTxt, 0, 0, 0, 0x000000, 0f, radius,
                    0, 0, 0, 0,
                    0xff6eb0fd,
                    BUTTON_COLOR_GO,
                    GradientDrawable.Orientation.LEFT_RIGHT);
        } else {
            ViewStyles.setPressableBackground(titleTxt, 0xfff4f4f4, 0xff161616, 0, 0x000000, 0f, radius,
                    0, 0, 0, 0,
                    0x000000,
                    0x000000,
                    null);
        }
    }

    /**
     * 绑定任务页的文字
     */
    public static void bindTaskState(TextView tvTask, int state, int id) {
        if (state == -1) {
            // The id is shown as a bare number, built by string concatenation.
            tvTask.setText("" + id);

            Drawable startDraw = tvTask.getResources().getDrawable(R.drawable.task_1);
            Drawable endDraw = null;
            tvTask.setCompoundDrawablesWithIntrinsicBounds(startDraw, null, endDraw, null);
            // setCompoundDrawablePadding takes pixels, so this leaves a one-pixel gap between the
            // icon and the text.
            tvTask.setCompoundDrawablePadding(1);
            tvTask.setTextColor(0xff876efd);
        } else if (state == 0) {
            tvTask.setText("" + id);
            Drawable startDraw = tvTask.getResources().getDrawable(R.drawable.task_3);
            Drawable endDraw = null;
            tvTask.setCompoundDrawablesWithIntrinsicBounds(startDraw, null, endDraw, null);
            tvTask.setCompoundDrawablePadding(1);
            tvTask.setTextColor(Color.WHITE);
        } else {
            tvTask.setText(R.string.done);
            Drawable startDraw = null;
            Drawable endDraw = null;
            // Both drawables are cleared so that an icon left by an earlier state does not remain;
            // the padding set earlier is left unchanged.
            tvTask.setCompoundDrawablesWithIntrinsicBounds(startDraw, null, endDraw, null);
            tvTask.setTextColor(AppConfig.isDarkMode ? 0xfff7f7f7 : 0xffcecece);
        }
    }

    /**
     * 任务页文字颜色
     *
     * @param tvTask 控件
     * @param done   是否完成
     * @param isDark 为 1 时使用主文字颜色
     */
    public static void setTaskTextColor(TextView tvTask, boolean done, int isDark) {
        // The done color is fixed whatever the theme; isDark matters only when the task is not
        // done, and only the value 1 selects the primary colors.
        if (done) {//完成
            tvTask.setTextColor(0xff876efd);
        } else {
            if (isDark == 1) {
                tvTask.setTextColor(AppConfig.isDarkMode ? 0xffffffff : 0xff1f1f24);
            } else {
                tvTask.setTextColor(AppConfig.isDarkMode ? 0xff9d9dab : 0xff999999);
            }

        }
    }
}

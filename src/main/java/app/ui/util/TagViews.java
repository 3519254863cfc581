/*
 * Fills tag containers with views. Two methods rebuild TextView tags inside a ConstraintLayout
 * whose Flow helper (R.id.tag_flow) arranges them, and one rebuilds Material chips in a ChipGroup.
 * The ConstraintLayout methods strip the TextViews at the front of the layout, insert new ones at
 * index 0, and hand their ids to the Flow, whose id order sets the on-screen order. buildTagChips
 * also logs a display event and, when the layout is not yet measured, posts a TagLayoutRunnable to
 * cap tag widths later. Any exception in those two methods is swallowed, which can leave a partly
 * built tag list.
 */
package app.ui.util;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.EventLogger;
import analytics2.Analytics2;
import app.util2.DimenUtils;
import app.util2.SubscriptionCache;
import app.video.player.ForYouFragment;
import command.ActionTrigger;
import app.ui.resource.DrawableUtils;
import app.font.FontLoader;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.foryou.ForYouTagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class TagViews {
    /**
     * Parameters: list holds ForYouTagBean items, i is the text color, i2 picks the style (2, 3 or
     * anything else), actionTrigger receives the clicked bean, and str, when non-null, adds one
     * extra tag that cannot be clicked. A null list does nothing. An empty list still clears the
     * old tags and adds only the str tag.
     */
    public static void buildTagChips(ConstraintLayout constraintLayout, List list, int i, int i2, ActionTrigger actionTrigger, String str) {
        if (list != null) {
            try {
                // Removes previously added tag views, which sit at the front of the layout
                int childCount = constraintLayout.getChildCount();
                // Stops at the first child that is not a TextView, so the Flow helper and any
                // views after the old tags stay. This relies on new tags being inserted at index
                // 0.
                for (int i3 = 0; i3 < childCount && (constraintLayout.getChildAt(0) instanceof TextView); i3++) {
                    constraintLayout.removeViewAt(0);
                }
                // Ids are collected in list order, while the views themselves end up in reverse
                // order among the layout's children.
                ArrayList arrayList = new ArrayList();
                int width = constraintLayout.getWidth();
                int i4 = 0;
                // Style 3 splits the measured width evenly between the tags, minus 8dp gaps.
                // Example: a width of 1000px, three tags and 8dp = 24px give (1000 - 2*24) / 3 =
                // 317px per tag. Math.max(size, 1) keeps an empty list from dividing by zero.
                if (i2 == 3 && width > 0) {
                    i4 = (width - ((Math.max(list.size(), 1) - 1) * DimenUtils.dipToPx(8.0f))) / Math.max(list.size(), 1);
                }
                for (int i5 = 0; i5 < list.size(); i5++) {
                    ForYouTagBean forYouTagBean = (ForYouTagBean) list.get(i5);
                    TextView textView = new TextView(constraintLayout.getContext());
                    textView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                    textView.setId(View.generateViewId());
                    textView.setTypeface(Typeface.create(FontLoader.getFont(R.font.montserrat_medium, constraintLayout.getContext()), Typeface.NORMAL));
                    textView.setTextColor(i);
                    textView.setTextSize(11.0f);
                    textView.setIncludeFontPadding(false);
                    // Padding in dp, horizontal by vertical: style 2 uses 8 by 3, style 3 uses 6
                    // by 2, and other styles use 6 by 1.
                    if (i2 == 2) {
                        textView.setPadding(DimenUtils.dipToPx(8.0f), DimenUtils.dipToPx(3.0f), DimenUtils.dipToPx(8.0f), DimenUtils.dipToPx(3.0f));
                    } else if (i2 == 3) {
                        textView.setPadding(DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(2.0f), DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(2.0f));
                    } else {
                        textView.setPadding(DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(1.0f), DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(1.0f));
                    }
                    textView.setText(forYouTagBean.getName());
                    if (i2 == 3) {
                        // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right
                        // positions, so the side is picked here: the icon goes on the left when
                        // SubscriptionCache.isRtl() is true and on the right otherwise.
                        if (SubscriptionCache.isRtl()) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(constraintLayout.getContext(), R.drawable.vc_home_tag_left), null, null, null);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(constraintLayout.getContext(), R.drawable.vc_home_tag_right), null);
                        }
                        textView.setBackgroundResource(R.drawable.bg_tag7);
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        if (i4 > 0) {
                            textView.setMaxWidth(i4);
                        }
                    } else {
                        // Other styles always put the tag_click_jump drawable on the right and set
                        // no line limit.
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(constraintLayout.getContext(), R.drawable.tag_click_jump), null);
                        textView.setBackgroundResource(R.drawable.bg_tag_content);
                    }
                    textView.setCompoundDrawablePadding(DimenUtils.dipToPx(4.0f));
                    // Each tag gets its own listener bound to its bean, so the trigger receives
                    // that bean directly.
                    textView.setOnClickListener(new TagBeanClickListener(actionTrigger, forYouTagBean));
                    arrayList.add(Integer.valueOf(textView.getId()));
                    constraintLayout.addView(textView, 0);
                }
                // The extra tag has no listener and no icon. Its id is added last, so the Flow
                // places it after every bean tag.
                if (str != null) {
                    TextView textView2 = new TextView(constraintLayout.getContext());
                    textView2.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                    textView2.setId(View.generateViewId());
                    textView2.setTypeface(Typeface.create(FontLoader.getFont(R.font.montserrat_medium, constraintLayout.getContext()), Typeface.NORMAL));
                    textView2.setTextColor(i);
                    textView2.setTextSize(11.0f);
                    textView2.setText(str);
                    textView2.setPadding(DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(2.0f), DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(2.0f));
                    textView2.setIncludeFontPadding(false);
                    textView2.setBackgroundResource(R.drawable.bg_tag_content);
                    arrayList.add(Integer.valueOf(textView2.getId()));
                    constraintLayout.addView(textView2, 0);
                }
                // Logs one display event per rebuild, attributed to ForYouFragment, with the
                // list's mapped values joined by commas under tag_ids. An empty list logs nothing.
                if (!list.isEmpty()) {
                    final HashMap hashMap = new HashMap();
                    hashMap.put("tag_ids", (String) list.stream().map(new IdOrJustMapper(0)).map(new IntToStringFunction()).collect(Collectors.joining(",")));
                    EventLogger.logEventFull("display", ForYouFragment.class, hashMap, null, null);
                }
                ((Flow) constraintLayout.findViewById(R.id.tag_flow)).setReferencedIds(arrayList.stream().mapToInt(new IntegerToIntMapper()).toArray());
                // Reached only when style 3 found no usable width. The posted runnable runs after
                // layout and caps every TextView child, including the str tag, at the share
                // computed from the bean count.
                if (i2 == 3 && i4 == 0) {
                    // Width not known yet: size the tags after layout
                    constraintLayout.post(new TagLayoutRunnable(Math.max(list.size(), 1), 0, constraintLayout));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Parameters: list holds plain strings, str is an optional search text, i is the highlight
     * color, i2 the text color, i3 the text size in sp, and i4 the style. A null list does
     * nothing. Unlike buildTagChips, these tags cannot be clicked and nothing is logged.
     */
    public static void buildTextTags(ConstraintLayout constraintLayout, List list, String str, int i, int i2, int i3, int i4) {
        if (list != null) {
            try {
                int childCount = constraintLayout.getChildCount();
                for (int i5 = 0; i5 < childCount && (constraintLayout.getChildAt(0) instanceof TextView); i5++) {
                    constraintLayout.removeViewAt(0);
                }
                // Ids are stored by list index, so the Flow shows the tags in list order.
                int[] iArr = new int[list.size()];
                for (int i6 = 0; i6 < list.size(); i6++) {
                    String str2 = (String) list.get(i6);
                    TextView textView = new TextView(constraintLayout.getContext());
                    textView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                    textView.setId(View.generateViewId());
                    textView.setTypeface(Typeface.create(FontLoader.getFont(R.font.montserrat_medium, constraintLayout.getContext()), Typeface.NORMAL));
                    textView.setTextColor(i2);
                    textView.setTextSize(i3);
                    textView.setIncludeFontPadding(false);
                    // setPadding is absolute left, top, right, bottom, so style 8 gets 0dp on the
                    // left and 16dp on the right in every layout direction.
                    if (i4 == 2) {
                        textView.setPadding(DimenUtils.dipToPx(8.0f), DimenUtils.dipToPx(3.0f), DimenUtils.dipToPx(8.0f), DimenUtils.dipToPx(3.0f));
                    } else if (i4 == 8) {
                        textView.setPadding(DimenUtils.dipToPx(0.0f), DimenUtils.dipToPx(3.0f), DimenUtils.dipToPx(16.0f), DimenUtils.dipToPx(3.0f));
                    } else {
                        textView.setPadding(DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(1.0f), DimenUtils.dipToPx(6.0f), DimenUtils.dipToPx(1.0f));
                    }
                    // Example: searching "ab" in the tag "Abcab" colors characters 0-2 and 3-5. A
                    // tag with no match keeps only the base color.
                    if (str != null) {
                        // Highlights case-insensitive matches of str in color i
                        SpannableString spannableString = new SpannableString(str2);
                        try {
                            // str is quoted, so it matches as literal text. Flag 33 marks
                            // spans exclusive at both ends.
                            Matcher matcher = Pattern.compile(Pattern.quote(str), 2).matcher(str2);
                            // Each find() resumes after the previous match, so overlapping
                            // occurrences are not all colored: "aa" in "aaa" colors only 0-2.
                            while (matcher.find()) {
                                spannableString.setSpan(new ForegroundColorSpan(i), matcher.start(), matcher.end(), 33);
                            }
                        } catch (Exception unused) {
                            textView.setText(str2);
                        }
                        textView.setText(spannableString);
                    } else {
                        textView.setText(str2);
                    }
                    // Styles 1, 2, 5 and 6 differ only by background. Style 3 adds a fixed single
                    // ellipsized line. Style 4 allows two lines with no background, and style 8
                    // one ellipsized line with no background. Style 7 and any other value keep the
                    // default look.
                    if (i4 == 1) {
                        textView.setBackgroundResource(R.drawable.bg_tag_1);
                    } else if (i4 == 2) {
                        textView.setBackgroundResource(R.drawable.bg_tag_2);
                    } else if (i4 == 3) {
                        textView.setBackgroundResource(R.drawable.bg_tag_2);
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    } else if (i4 == 4) {
                        textView.setMaxLines(2);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    } else if (i4 == 5) {
                        textView.setBackgroundResource(R.drawable.bg_tag_4);
                    } else if (i4 == 6) {
                        textView.setBackgroundResource(R.drawable.bg_tag_5);
                    } else if (i4 == 8) {
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    iArr[i6] = textView.getId();
                    constraintLayout.addView(textView, 0);
                }
                ((Flow) constraintLayout.findViewById(R.id.tag_flow)).setReferencedIds(iArr);
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Unlike the ConstraintLayout methods, this clears every child of the group and has no
     * try/catch, so an item that is not a String throws. Each string becomes a chip with
     * background color i, and a null actionTrigger leaves the chips unclickable.
     */
    public static void buildChipGroup(ChipGroup chipGroup, List list, int i, ActionTrigger actionTrigger) {
        if (list != null) {
            chipGroup.removeAllViews();
            for (int i2 = 0; i2 < list.size(); i2++) {
                final String str = (String) list.get(i2);
                Chip chip = new Chip(chipGroup.getContext());
                chip.setText(str);
                chip.setTextSize(12.0f);
                chip.setTextEndPadding(DimenUtils.dipToPx(12.0f));
                chip.setTextStartPadding(DimenUtils.dipToPx(12.0f));
                chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                chip.setTypeface(Typeface.create(FontLoader.getFont(R.font.montserrat_medium, chipGroup.getContext()), Typeface.NORMAL));
                // The text color is one of two fixed values chosen by AppConfig.isDarkMode, which
                // is read at build time, so a theme change needs a rebuild.
                chip.setTextColor(analytics2.AppConfig.isDarkMode ? -6447701 : -6381922);
                ((ChipDrawable) chip.getChipDrawable()).setChipBackgroundColor(ColorStateList.valueOf(i));
                chip.setCloseIconVisible(false);
                if (actionTrigger != null) {
                    // The lambda captures this chip's string, so the trigger receives the clicked
                    // label.
                    chip.setOnClickListener(v -> actionTrigger.trigger(str));
                }
                chipGroup.addView(chip);
            }
        }
    }
}

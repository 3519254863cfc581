/*
 * Shows a text cut to a set number of lines with an expand icon at the end, and switches to the
 * full text with a collapse icon on click. Styled attributes give the line limit and the text.
 * setExpandText stores new text and hands the cutting to a one-shot global layout listener,
 * because the content width is known only after layout. That listener measures the text with a
 * DynamicLayout, trims the last visible line so the icon fits, and installs an
 * ExpandToggleListener holding the collapsed version.
 */
package com.alrera.kalostv.widget;

import resources.ViewStyleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrera.kalostv.R;

import utils.StringUtils;
import utils.DimensionUtils;

public class ReadMoreTextView extends AppCompatTextView {

    /**
     * Every text set through applyText uses this buffer type.
     */
    public final TextView.BufferType bufferType = TextView.BufferType.NORMAL;

    /**
     * Content width, which is the view width minus horizontal padding, measured on each layout
     * pass started by setExpandText.
     */
    public int textWidth;
    public String expandText;
    public int maxLines;
    public DynamicLayout layout;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        setEllipsize(TextUtils.TruncateAt.END);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewStyleables.ReadMoreTextView);
            // Index 1 is the line limit and defaults to 1; index 0 is the text, null if unset;
            // without attrs, maxLines stays 0.
            maxLines = typedArray.getInt(1, 1);
            expandText = typedArray.getString(0);
            typedArray.recycle();
        }
    }

    public void setExpandText(String expandText){
        if (expandText == null){
            return;
        }
        this.expandText = expandText;
        // Cutting needs the measured width, so it waits for the next layout pass, and the shown
        // text does not change until then.
        this.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Removed at once so each setExpandText call cuts the text only once.
            ReadMoreTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CharSequence collapsedText = "";
            if (!StringUtils.isEmpty(expandText)) {
                try {
                    layout = new DynamicLayout(expandText, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, true);
                    // Text that fits within maxLines is shown whole with no icon, though the click
                    // listener is still attached.
                    if (layout.getLineCount() <= maxLines) {
                        collapsedText = expandText;
                    } else {
                        final int showed = Math.min(layout.getLineCount(), maxLines);
                        final int start = layout.getLineStart(showed - 1);// 显示行最后一行文字起始位置
                        final int end = layout.getLineEnd(showed - 1);// 显示行最后一行文字结束位置
                        // Character count of the last visible line, not a pixel width.
                        int endWidth = end - start;
                        final CharSequence ellipsizedText = expandText.subSequence(start, expandText.length());// 截取省略的行和展开按钮所需要的文字字段
                        final float moreWidth = getPaint().measureText("... ", 0, 4);// 展开按钮“...”宽度
                        // Room kept at the end of the last line for the width of the dots text
                        // plus the 24dp icon.
                        float display = moreWidth + DimensionUtils.dpToPx(24f);// 展开按钮“...”的宽度 + icon宽度
                        float availableWidth = layout.getWidth() - display;// 文本可显示最大宽度
                        // Counts how many characters, from the start of the last visible line, fit
                        // in the width left after that reserve.
                        final int count = getPaint().breakText(ellipsizedText, 0, ellipsizedText.length(), true, availableWidth, null);// 省略行和展开按钮文字字段在可显示宽度文字字段数量
                        int number = 0;
                        // If more fit than the line holds, the whole line is kept, less a trailing
                        // newline.
                        if (count > endWidth) {
                            number = ellipsizedText.charAt(endWidth - 1) == '\n' ? endWidth - 1 : endWidth;
                        } else {
                            // Otherwise the cut falls at count and never past the line end; for
                            // example, endWidth 30 and count 25 keep 25 characters, so the
                            // collapsed text is the first start + 25 characters plus the expand
                            // icon.
                            char last = ellipsizedText.charAt(endWidth - 1);
                            number = Math.min(count, last == '\n' ? endWidth - 1 : endWidth);
                        }
                        CharSequence _collapsedText = expandText.subSequence(0, start + number);
                        collapsedText = buildToggleText(_collapsedText, false);
                    }
                } catch (Exception ignore) {
                    // Any exception while measuring or slicing falls back to showing the full
                    // text.
                    collapsedText = expandText;
                }
            }
            applyText(ReadMoreTextView.this, collapsedText);
            // A new listener replaces the previous one, so each new text starts in the collapsed
            // state.
            ReadMoreTextView.this.setOnClickListener(new ExpandToggleListener(collapsedText));
        }
    };

    public static void applyText(ReadMoreTextView view, CharSequence text) {
        view.setTextInternal(text);
    }

    private void setTextInternal(CharSequence text) {
        // Passes straight to TextView.setText with the NORMAL buffer type.
        super.setText(text, bufferType);
    }

    public final SpannableStringBuilder buildToggleText(CharSequence text, boolean isTextExpanded) {
        // Placeholder characters that the ImageSpan draws over, so the icon sits at the end of the
        // text.
        final SpannableString viewMoreSpan = new SpannableString("image");
        // Collapsed text gets the expand drawable, and expanded text gets the collapse drawable.
        if (!isTextExpanded) {
            viewMoreSpan.setSpan(new ImageSpan(getContext(), R.drawable.vc_readmore_exp), 0, viewMoreSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//ImageSpan 图片
            return new SpannableStringBuilder(text).append(viewMoreSpan);
        } else {
            viewMoreSpan.setSpan(new ImageSpan(getContext(), R.drawable.vc_readmore_coll), 0, viewMoreSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//ImageSpan 图片
            return new SpannableStringBuilder(text).append(viewMoreSpan);
        }
    }

    /**
     * On each click, swaps between the collapsed text fixed at construction and the full text with
     * the collapse icon; expanded starts false to match the collapsed text shown first.
     */
    public final class ExpandToggleListener implements View.OnClickListener {
        public boolean expanded = false;
        public final CharSequence collapsedText;
        public SpannableStringBuilder expandedText;

        public ExpandToggleListener(CharSequence collapsedText) {
            this.collapsedText = collapsedText;
        }

        @Override
        public final void onClick(View v) {
            if (!expanded) {
                if (expandedText == null) {
                    // Built on the first expand and reused afterward, from the expandText current
                    // at that click.
                    expandedText = buildToggleText(expandText, true);
                }
                applyText(ReadMoreTextView.this, expandedText);
            } else {
                applyText(ReadMoreTextView.this, collapsedText);
            }
            expanded = !expanded;
        }
    }
}

/*
 * A text view that resizes its four compound drawables to widths and heights read from layout
 * attributes. The sizes are read once in the constructor and applied after inflation and after
 * every setText call, and a value of 0 keeps the drawable's intrinsic size on that axis.
 */
package com.alrera.kalostv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import analytics2.ResourceAttrs;

public class TextViewDrawable extends AppCompatTextView {
	/**
	 * All sizes default to 0, which means the intrinsic size.
	 */
	public int leftWidth, topWidth, rightWidth, bottomWidth;
	public int leftHeight, topHeight, rightHeight, bottomHeight;

	public TextViewDrawable(Context context) {
		this(context, null);
	}

	public TextViewDrawable(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Without attributes every size stays 0, so the drawables keep their own sizes.
		if (attrs == null) {
			return;
		}
		// The index passed to each getDimensionPixelSize must match the order of entries in
		// R.styleable.TextViewDrawable.
		TypedArray ta = context.obtainStyledAttributes(attrs, com.alrera.kalostv.R.styleable.TextViewDrawable);
		// Width and height attributes for the same side sit at adjacent indices, for example 2 and
		// 3 for the left side.
		leftWidth = ta.getDimensionPixelSize(3, 0);
		topWidth = ta.getDimensionPixelSize(7, 0);
		rightWidth = ta.getDimensionPixelSize(5, 0);
		bottomWidth = ta.getDimensionPixelSize(1, 0);
		leftHeight = ta.getDimensionPixelSize(2, 0);
		topHeight = ta.getDimensionPixelSize(6, 0);
		rightHeight = ta.getDimensionPixelSize(4, 0);
		bottomHeight = ta.getDimensionPixelSize(0, 0);
		ta.recycle();
	}

	public static Drawable resizeDrawable(@Nullable Drawable drawable, int width, int height) {
		if (drawable == null) {
			return null;
		}
		// Sets bounds on the same drawable and returns it; width 0 with height 24 keeps the
		// intrinsic width and uses a height of 24.
		drawable.setBounds(0, 0, width <= 0 ? drawable.getIntrinsicWidth() : width, height <= 0 ? drawable.getIntrinsicHeight() : height);
		return drawable;
	}

	public final void applyBounds() {
		// The array is ordered left, top, right, bottom, matching the argument order of
		// setCompoundDrawables.
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(
				resizeDrawable(drawables[0], leftWidth, leftHeight),
				resizeDrawable(drawables[1], topWidth, topHeight),
				resizeDrawable(drawables[2], rightWidth, rightHeight),
				resizeDrawable(drawables[3], bottomWidth, bottomHeight)
		);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		applyBounds();
	}

	@Override
	public final void setText(CharSequence text, BufferType type) {
		super.setText(text != null && text.toString().endsWith("%") ? text.toString().replace("%", "\u00A0%") : text, type);
		applyBounds();
	}
}

/*
 * Declares an abstract binding for one recharge gear row, holding the row's title, divider,
 * container, icon, subtitle, price and arrow views, plus a public marker field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.AdSecondDialog;

public abstract class RechargeGearItemBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleView;
	@NonNull
	public final View dividerView;
	@NonNull
	public final ConstraintLayout containerLayout;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final TextView priceView;
	@NonNull
	public final ImageView arrowView;

	/**
	 * Public and not final, so code holding the binding can assign it after construction.
	 */
	public AdSecondDialog.Marker marker;

	public RechargeGearItemBinding(DataBindingComponent _bindingComponent, View _root, TextView titleView, View dividerView, ConstraintLayout containerLayout, ImageView iconView, TextView subtitleView, TextView priceView, ImageView arrowView) {
		// Zero observed local fields, so this base registers no change callbacks.
		super(_bindingComponent, _root, 0);
		this.titleView = titleView;
		this.dividerView = dividerView;
		this.containerLayout = containerLayout;
		this.iconView = iconView;
		this.subtitleView = subtitleView;
		this.priceView = priceView;
		this.arrowView = arrowView;
	}
}

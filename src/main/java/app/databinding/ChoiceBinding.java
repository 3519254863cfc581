/*
 * Holds two images, three texts and the DialogStub choice they show; a subclass implements
 * setChoice to supply the value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import welfare.CheckSucDialog.DialogStub;

public abstract class ChoiceBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView firstImage;

    public DialogStub choice;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Arguments map by position: imageView0 becomes firstImage, imageView1 becomes secondImage,
     * and textView0 to textView2 become firstText to thirdText. The 0 passed to super declares no
     * observable fields to track.
     */
    public ChoiceBinding(View view, ImageView imageView0, ImageView imageView1, TextView textView0, TextView textView1, TextView textView2, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        firstImage = imageView0;
        firstText = textView0;
        secondImage = imageView1;
        secondText = textView1;
        thirdText = textView2;
    }

    public abstract void setChoice(@Nullable DialogStub choice);
}

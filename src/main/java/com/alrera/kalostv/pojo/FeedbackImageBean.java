/*
 * Pairs a picked Bitmap with an optional File and a placeholder drawable id for one feedback
 * attachment slot.
 */
package com.alrera.kalostv.pojo;

import android.graphics.Bitmap;

import com.alrera.kalostv.R;

import java.io.File;

public class FeedbackImageBean {
    /**
     * Only the two-argument constructor sets this to the add-picture drawable; the one-argument
     * constructor leaves it 0.
     */
    public int imageHolder;
    private Bitmap mBitmap;
    private File file;

    public FeedbackImageBean(Bitmap bitmap) {
        mBitmap=bitmap;
    }

    public FeedbackImageBean(Bitmap bitmap,File file) {
        mBitmap = bitmap;
        this.file=file;
        imageHolder= R.drawable.vc_add_pic;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public File getFile() {
        return file;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap=bitmap;
    }

    public void setFile(File file) {
        this.file=file;
    }
}

package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap utility
 */
public final class BitmapUtils {

    /**
     * Decode Bitmap from a file
     * - Automatically calculate the scaling ratio = 1024
     *
     */
    public static Bitmap decodeSampledBitmap(File file) {
        if (file == null) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // Calculate inSampleSize
        final int limit = 1024;
        // For a file that can't be decoded both sizes are -1, the loop is skipped and the second
        // decode returns null.
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        // Halves until both sides are at most 1024. For example, 3000x2000 becomes 1500x1000 and
        // then 750x500, giving inSampleSize 4.
        while (outHeight > limit || outWidth > limit) {
            outHeight >>= 1;
            outWidth >>= 1;
            inSampleSize <<= 1;
        }
        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Bitmap convert to bytes
     *
     * @param bitmap    the bitmap to be converted
     * @return null: bitmap no data
     * bytes[]: bitmap data
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 90 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        return baos.toByteArray();
    }

}

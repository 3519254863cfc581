/*
 * Keeps a Context and computes the total byte size of a file or directory tree by recursion.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class DirectorySizer {
    public final Context context;

    public DirectorySizer(Context context) {
        this.context = context;
    }

    /**
     * A plain file returns its length, and a directory returns the sum over its children. A
     * directory whose listFiles returns null counts as 0. Example: a directory holding a 100-byte
     * file and a 50-byte file gives 150.
     */
    public static long computeSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                size += computeSize(files[i]);
            }
        }
        return size;
    }
}

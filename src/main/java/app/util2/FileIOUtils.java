/*
 * Copies an InputStream into a file, overwriting it, after making sure the file and any missing
 * parent directories exist. writeStreamToFile resolves the path and asks createOrExistsFile to
 * produce a regular file, then copies in 512 KiB chunks, printing I/O errors instead of throwing
 * them. It closes the input stream only when the copy is attempted. On a blank path, null stream
 * or failed creation it logs an error, and the caller still owns the stream.
 */
package app.util2;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {

    public static void writeStreamToFile(final InputStream is, final String filePath) {
        OutputStream os = null;
        // A blank path becomes null, which createOrExistsFile rejects, so control falls to the
        // error log.
        final File file = !DisplayTextUtils.isBlank(filePath) ? new File(filePath) : null;
        if (is != null && createOrExistsFile(file)) {
            try {
                // false truncates instead of appending; the buffered stream's size matches the
                // 524288-byte copy buffer.
                os = new BufferedOutputStream(new FileOutputStream(file, false), 524288);
                final byte[] buf = new byte[524288];
                for (;;) {
                    final int len = is.read(buf);
                    // read returns -1 only at end of stream; any other count, including 0, is
                    // written and the loop reads again.
                    if (len != -1) {
                        os.write(buf, 0, len);
                        continue;
                    }
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        Log.e("FileIOUtils", "create file <" + file + "> failed.");
    }

    private static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // An existing path passes only if it is a regular file, so a directory with that name
        // fails.
        if (file.exists()) return file.isFile();
        final File parentFile;
        // A path with no parent fails; otherwise the parent must already be a directory or be
        // created by mkdirs.
        if (!((parentFile = file.getParentFile()) != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs()))) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}

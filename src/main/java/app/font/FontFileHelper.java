package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Static helpers that put font data into a file or into memory; on I/O failure they return false
 * or null instead of throwing.
 */
public class FontFileHelper {

    /**
     * Copy raw resource to the font file.
     * @param file a font file
     * @param resources a {@code Resources} for opening resource
     * @param resourceId a resource ID to be loaded
     * @return true if copy succeeds. false otherwise
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) { /* ignore */ }
            }
        }
    }

    /**
     * Copy the input stream to the font file.
     * @param file a font file
     * @param inputStream an input stream for reading font stream
     * @return true if copy succeeds. false otherwise
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on this thread only for the copy; the previous policy is
        // restored in finally, even when the copy fails.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            // false truncates, so an existing file is overwritten rather than appended to.
            outputStream = new FileOutputStream(file, false);
            final byte[] buffer = new byte[1024];
            int readLen = 0;
            // read returns -1 only at end of stream, and a short read writes only readLen bytes.
            while ((readLen = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) { /* ignore */ }
            }
            StrictMode.setThreadPolicy(oldPolicy);
        }
        // Reached only after an IOException, and the file may then hold a partial copy.
        return false;
    }

    /**
     * Create a file for caching font.
     * @param context a {@link Context} instance.
     * @return a created file. null if e.g. storage has a problem and cannot create a file.
     */
    public static File createTempFontFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids keep callers apart; pid 1234 and tid 5 give names ".font1234-5-0"
        // to ".font1234-5-99".
        final String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            final File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so the loop moves on
                // to the next suffix.
                final boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException e) {
                continue;
            }
        }
        // All 100 names were taken or could not be created.
        return null;
    }

    /**
     * Maps the content behind the given URI read-only into memory.
     * @return the mapped buffer. null if the content cannot be opened or read.
     */
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        // The descriptor and the stream both close on exit; a mapped buffer stays valid after its
        // channel is closed.
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", cancellationSignal)) {
            if (fd == null) {
                return null;
            }

            try (FileInputStream stream = new FileInputStream(fd.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long size = channel.size();
                // Maps the whole content from offset 0; empty content gives an empty buffer.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }
}

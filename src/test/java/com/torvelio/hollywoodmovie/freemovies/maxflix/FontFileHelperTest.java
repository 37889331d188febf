/*
 * Checks the font file helpers on Robolectric. These cover temp file creation in the cache folder,
 * copying a raw resource and a stream into that file, and mapping the file back into memory
 * through its URI. Failures must give false or null instead of throwing. The file also checks one
 * switch read from SettingsHolder's shared instance.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import app.font.FontFileHelper;
import app.settings.SettingsHolder;

public class FontFileHelperTest extends AppTestBase {

    @Test
    public void copiesResourceAndStreamIntoATempFontFileAndMapsIt() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Each call must return a new file in the cache folder whose name starts with .font.
        File font = FontFileHelper.createTempFontFile(context);
        assertEquals(context.getCacheDir(), font.getParentFile());
        assertTrue(font.getName().startsWith(".font"));
        assertNotEquals(font, FontFileHelper.createTempFontFile(context));
        byte[] png;
        // Any raw resource works; the PNG bytes are read separately so the copy can be compared
        // byte for byte.
        try (InputStream in = context.getResources().openRawResource(R.drawable.popcorn)) {
            png = in.readAllBytes();
        }
        assertTrue(FontFileHelper.copyRawResourceToFile(font, context.getResources(), R.drawable.popcorn));
        assertArrayEquals(png, Files.readAllBytes(font.toPath()));
        // 2500 zero bytes ending in 7, so a copy that drops or cuts the tail fails both the array
        // check and the mapped-byte check.
        byte[] data = new byte[2500];
        data[2499] = 7;
        assertTrue(FontFileHelper.copyStreamToFile(font, new ByteArrayInputStream(data)));
        assertArrayEquals(data, Files.readAllBytes(font.toPath()));
        // The copied file is mapped back through a file URI, and remaining equals the whole file
        // length.
        ByteBuffer mapped = FontFileHelper.mapUriToBuffer(context, null, Uri.fromFile(font));
        assertEquals(2500, mapped.remaining());
        assertEquals(7, mapped.get(2499));
    }

    @Test
    public void failuresGiveFalseOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        // A stream whose first read throws; the copy must report false rather than pass the
        // exception on.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        assertFalse(FontFileHelper.copyStreamToFile(new File(context.getCacheDir(), "font"), broken));
        // A file that does not exist maps to null.
        assertNull(FontFileHelper.mapUriToBuffer(context, null, Uri.fromFile(new File(context.getCacheDir(), "missing"))));
    }

    @Test
    public void assetOnlyUpdatesIsOff() {
        assertFalse(SettingsHolder.instance.getAssetOnlyUpdates());
    }
}

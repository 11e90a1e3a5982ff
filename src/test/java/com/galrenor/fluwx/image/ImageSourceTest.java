/*
 * Checks that ImageSource.companion.create picks an image source from a map's schema number, and
 * that each source reads back the same five bytes. A helper fills the map and passes an asset
 * opener that serves a temp file, so the asset schema needs no packaged asset. One test covers
 * schemas 0 to 3 and the suffixes they report. The other covers an unknown schema, a Long schema,
 * and sources whose type does not fit their schema.
 */
package com.galrenor.fluwx.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every source must read back exactly these bytes; assertArrayEquals compares them by content.
     */
    private final byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};

    private ImageSource create(Object schema, Object source, String suffix) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("schema", schema);
        params.put("source", source);
        // With no suffix the map gets no "suffix" key at all, rather than a null entry.
        if (suffix != null) {
            params.put("suffix", suffix);
        }
        // Each call writes a fresh temp file, which the asset opener below serves.
        File file = folder.newFile();
        Files.write(file.toPath(), image);
        return ImageSource.companion.create(params, path -> {
            try {
                // Any asset path other than "share.jpg" fails the test. The AssertionError carries
                // checked exceptions out of the lambda.
                assertEquals("share.jpg", path);
                return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, image.length);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void eachSchemaGivesBackItsBytes() throws Exception {
        File file = folder.newFile("share.png");
        Files.write(file.toPath(), image);
        ImageSource url = create(0, file.toURI().toString(), ".png");
        assertTrue(url instanceof StringImageSource);
        assertArrayEquals(image, (byte[]) url.readBytes(null));
        assertEquals(".png", url.getSuffix());
        ImageSource asset = create(1, "share.jpg", null);
        assertTrue(asset instanceof AssetImageSource);
        assertArrayEquals(image, (byte[]) asset.readBytes(null));
        // No suffix was passed for the asset, yet it reports ".jpeg".
        assertEquals(".jpeg", asset.getSuffix());
        ImageSource local = create(2, file.getPath(), ".png");
        assertTrue(local instanceof FileImageSource);
        assertArrayEquals(image, (byte[]) local.readBytes(null));
        ImageSource bytes = create(3, image, ".png");
        assertArrayEquals(image, (byte[]) bytes.readBytes(null));
    }

    @Test
    public void unknownOrMistypedEntriesFallBack() throws Exception {
        File file = folder.newFile("share.png");
        Files.write(file.toPath(), image);
        assertArrayEquals(image, (byte[]) create(9, file.toURI().toString(), null).readBytes(null));
        // A Long 3 does not count as schema 3, so the source falls back to StringImageSource.
        assertTrue(create(3L, image, null) instanceof StringImageSource);
        // Schema 3 given a string instead of bytes reads back an empty array rather than failing.
        assertArrayEquals(new byte[0], (byte[]) create(3, "not bytes", null).readBytes(null));
        // An Integer source under schema 0 makes creating or reading throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> create(0, 7, null).readBytes(null));
    }
}

/*
 * Plain JUnit checks, with no Robolectric runner, of how FilePart encodes one multipart file
 * section and counts its bytes. It also checks the defaults JsonUtils, SafeJsonUtils and
 * StringUtils return for a missing key, a wrong type or a null object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class FilePartJsonTest {
    @Test
    public void aFilePartWritesItsHeaderBytesAndLineEndAndCountsThem() throws Exception {
        // A temp file whose content is the five bytes "hello".
        File file = Files.write(Files.createTempFile("song", ".mp3"), "hello".getBytes()).toFile();
        SimpleMultipartEntity body = new SimpleMultipartEntity();
        // With a null last argument, the filename in the header is the file's own name.
        FilePart part = new FilePart(body, "upload", file, "audio/mpeg", null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        part.writeTo(out);
        // The expected section is "--" plus the boundary, then the disposition, content type and
        // transfer-encoding lines, a blank line, the content, and a closing CRLF.
        assertEquals("--" + body.boundary + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: audio/mpeg\r\nContent-Transfer-Encoding: binary\r\n\r\nhello\r\n", out.toString());
        // The length reported before writing equals what writeTo produced, and writeTo adds the
        // same count to the entity's bytesWritten.
        assertEquals(out.size(), part.getContentLength());
        assertEquals(out.size(), body.bytesWritten);
        // A given name replaces the file's name in the header.
        assertTrue(new String(new FilePart(body, "upload", file, "audio/mpeg", "given.mp3").header).contains("filename=\"given.mp3\""));
    }

    @Test
    public void theJsonHelpersGiveTheirDefaultsForAMissingKeyAWrongTypeAndNoObject() throws Exception {
        // One key of each kind (string, number, array, object) lets each helper be tried on a
        // matching and a mismatched type.
        JSONObject json = new JSONObject("{\"s\":\"v\",\"n\":5,\"a\":[1],\"o\":{}}");
        assertEquals("v", JsonUtils.getStringOrEmpty(json, "s"));
        assertEquals("", JsonUtils.getStringOrEmpty(json, "missing"));
        assertEquals("", JsonUtils.getStringOrEmpty(null, "s"));
        assertEquals(5, JsonUtils.getIntOrZero(json, "n"));
        // A string value where an int is asked for gives 0 instead of throwing.
        assertEquals(0, JsonUtils.getIntOrZero(json, "s"));
        assertEquals(0, JsonUtils.getIntOrZero(null, "n"));
        assertEquals(1, JsonUtils.getJSONArrayOrEmpty(json, "a").length());
        // An object where an array is asked for gives an empty array.
        assertEquals(0, JsonUtils.getJSONArrayOrEmpty(json, "o").length());
        assertEquals(0, JsonUtils.getJSONArrayOrEmpty(json, "missing").length());

        assertEquals("v", SafeJsonUtils.getString(json, "s", "d"));
        assertEquals("d", SafeJsonUtils.getString(json, "missing", "d"));
        // An empty key also falls back to the default.
        assertEquals("d", SafeJsonUtils.getString(json, "", "d"));
        assertEquals("d", SafeJsonUtils.getString(null, "s", "d"));
        JSONArray fallback = new JSONArray();
        // The fallback comes back as the same instance, not a copy.
        assertSame(fallback, SafeJsonUtils.getJSONArray(json, "o", fallback));
        assertEquals(1, SafeJsonUtils.getJSONArray(json, "a", fallback).length());
        assertNull(SafeJsonUtils.getJSONObject(null, 0));
        // An element that is not an object gives null.
        assertNull(SafeJsonUtils.getJSONObject(new JSONArray("[1]"), 0));

        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // Whitespace counts as not empty.
        assertFalse(StringUtils.isEmpty(" "));
    }
}

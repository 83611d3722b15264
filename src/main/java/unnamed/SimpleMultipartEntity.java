/*
 * Builds the header pieces of a multipart/form-data body around one random boundary. The
 * constructor picks the boundary, the create methods turn each part's header lines into bytes, and
 * updateProgress adds up the bytes sent.
 */
package unnamed;

import java.util.Random;

/**
 * A multipart/form-data body: the byte pieces of its parts' headers and the count of bytes written.
 */
class SimpleMultipartEntity {
    static final byte[] CR_LF = "\r\n".getBytes();
    static final byte[] TRANSFER_ENCODING_BINARY = "Content-Transfer-Encoding: binary\r\n".getBytes();
    private static final char[] BOUNDARY_CHARS = "-_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    final String boundary;
    final byte[] boundaryLine;
    long bytesWritten;

    SimpleMultipartEntity() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        // 30 characters drawn from a 64-character set, so the boundary is unlikely to occur inside
        // part content.
        for (int i = 0; i < 30; i++) {
            builder.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = builder.toString();
        // Each part starts with two dashes, the boundary and CRLF.
        boundaryLine = ("--" + boundary + "\r\n").getBytes();
    }

    byte[] createContentDisposition(String fieldName, String fileName) {
        return ("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"\r\n").getBytes();
    }

    byte[] createContentType(String contentType) {
        return ("Content-Type: " + contentType + "\r\n").getBytes();
    }

    void updateProgress(int count) {
        bytesWritten += count;
    }
}

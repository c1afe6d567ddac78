// Stand-in for an obfuscated source type: the bytes read from a stream, kept after it closes.
package gx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class c_2 {
    public final byte[] bytes;

    public c_2(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        bytes = out.toByteArray();
    }
}

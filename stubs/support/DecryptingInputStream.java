// Stand-in for the app's hidden support.DecryptingInputStream (the asset decryption, a hidden resource
// that is not supplied): it decrypts nothing, and every read fails with an IOException saying why.
package support;

import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends InputStream {
    private final InputStream in;

    public DecryptingInputStream(InputStream in, int version, byte[] key, byte[][] roundKeys) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        throw new IOException("no decryption here: the config asset is a hidden resource that is not supplied");
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}

// Stand-in for the app's hidden support.KeyScrambler (the asset decryption, a hidden resource that is
// not supplied): it does no crypto and leaves the key as it is.
package support;

public final class KeyScrambler {
    private KeyScrambler() {
    }

    public static void scramble(byte[] key, byte shift, long seed) {
    }
}

// Stand-in for the app's hidden support.RoundKeyGenerator (the asset decryption, a hidden resource that
// is not supplied): it does no crypto and returns no round keys.
package support;

public final class RoundKeyGenerator {
    private RoundKeyGenerator() {
    }

    public static byte[][] generate(int size) {
        return new byte[0][];
    }
}

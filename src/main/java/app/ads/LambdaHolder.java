/*
 * Non-instantiable class whose only method, runStatic, does nothing.
 */
package app.ads;

public class LambdaHolder {
    private LambdaHolder() {
    }

    static void runStatic() {
    }

}

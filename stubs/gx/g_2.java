// Stand-in for an obfuscated receiver of loaded sources: nothing in the app takes them.
package gx;

public final class g_2 {
    public static void d(c_2 source) {
    }
}

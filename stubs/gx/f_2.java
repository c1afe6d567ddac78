// Stand-in for an obfuscated loader base.
package gx;

public abstract class f_2 {
}

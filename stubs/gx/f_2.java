// Stand-in for an obfuscated loader base: a task whose a() loads its source.
package gx;

public abstract class f_2 {
    public abstract void a();
}

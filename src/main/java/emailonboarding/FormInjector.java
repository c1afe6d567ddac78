package emailonboarding;

/**
 * Has no members: implementing it requires no code at all.
 */
public interface FormInjector {
}

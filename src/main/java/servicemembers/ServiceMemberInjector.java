/*
 * An interface with no members, so implementing it requires no code.
 */
package servicemembers;

public interface ServiceMemberInjector {
}

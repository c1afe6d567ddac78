package wallet;

/**
 * The component that lives as long as an activity across configuration changes.
 */
public interface WalletComponent {
}

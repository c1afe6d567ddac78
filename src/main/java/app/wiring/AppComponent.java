package app.wiring;

import com.icabbi.passengerapp.PassengerAppApplication;

/**
 * Injects the application's members before the rest of its start.
 */
public interface AppComponent {
    void inject(PassengerAppApplication application);
}

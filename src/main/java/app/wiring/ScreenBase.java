/*
 * Abstract, memberless base that makes a component an AppComponent, which provides the inject
 * method PassengerAppBase calls. It also adds screen injectors and Hilt's service and view builder
 * entry points.
 */
package app.wiring;

import appscreen.ActivityScreenInjector;
import appscreen.ScreenMemberInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ScreenBase implements AppComponent, ActivityScreenInjector, ScreenMemberInjector, ServiceComponentManager.ServiceComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}

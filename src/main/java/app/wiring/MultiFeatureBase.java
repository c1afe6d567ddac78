/*
 * Abstract base with no members that gathers config, injector and Hilt entry-point interfaces into
 * one type. A concrete subclass must implement every method of each listed interface, so adding an
 * interface here widens that duty. It also exposes the activity view-model factories and the
 * fragment component builder to Hilt.
 */
package app.wiring;

import config.ConfigProvider;
import dagger.hilt.internal.GeneratedComponent;
import imaging.BindingInjector;
import listener.ListenerInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import maps.MapInjector;
import navigation.NavigationInjector;
import provider.ProviderInjector;
import receiver.ReceiverInjector;
import screen.ActivityInjector;
import screen.FragmentInjector;
import service.ServiceInjector;
import task.TaskInjector;
import views.ViewInjector;
import views.ViewModelInjector;

public abstract class MultiFeatureBase implements ConfigProvider, ServiceInjector, ActivityInjector, FragmentInjector, ReceiverInjector, TaskInjector, NavigationInjector, ViewModelInjector, ViewInjector, ProviderInjector, MapInjector, ListenerInjector, BindingInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}

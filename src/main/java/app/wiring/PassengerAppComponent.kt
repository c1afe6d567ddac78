package app.wiring

import android.app.Service
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.layout.ContextHook
import app.layout.WindowLayoutListener
import app.layoutdispatch.LayoutEventDispatcher
import appmodule.AppModule
import checks.Checks
import com.icabbi.passengerapp.PassengerAppApplication
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.internal.DoubleCheck
import factories.ProviderFactory
import holders.TaggedHolder
import javax.inject.Provider
import modules.MapsModule
import modules.NetworkModule
import modules.PaymentModule
import modules.RepositoryModule
import modules.StorageModule
import suppliers.ProviderSupplier
import switching.SwitchingProvider
import tags.TagOwner

/**
 * The app's one component: it creates the app's classes through its modules and joins them. Each
 * provider it is built with gives the binding that its kind and number name here; each binding
 * is made once and kept.
 */
class PassengerAppComponent(
    settingsProvider: SwitchingProvider<*>,
    contextHookProvider: SwitchingProvider<*>,
    eventEmitterProvider: Checks,
    layoutEventDispatcherProvider: SwitchingProvider<*>,
    bookingOfferTrackerProvider: Checks,
    private val appModule: AppModule,
    private val networkModule: NetworkModule,
    httpClientProvider: ProviderFactory<*>,
    trackEventProvider: Checks,
    windowLayoutListenerProvider: SwitchingProvider<*>,
    activeBookingStoreProvider: ProviderSupplier<*>,
    tokenRefresherProvider: ProviderFactory<*>,
    delegatingTrackerProvider: Checks,
    bookingOfferStoreProvider: ProviderSupplier<*>,
    deepLinkListenerProvider: SwitchingProvider<*>,
    viewModelFactoryProvider: SwitchingProvider<*>,
    logoutProvider: ProviderFactory<*>,
    deepLinkStoreProvider: ProviderSupplier<*>,
    private val repositoryModule: RepositoryModule,
    private val tagOwner: TagOwner,
    private val mapsModule: MapsModule,
    private val paymentModule: PaymentModule,
    deepLinkTrackerProvider: Checks,
    couponApiProvider: ProviderFactory<*>,
    authStorageProvider: ProviderSupplier<*>,
    taggedHolderProvider: ProviderSupplier<*>,
    pairingApiProvider: ProviderFactory<*>,
    couponDataSourceProvider: ProviderFactory<*>,
    rideTrackingTrackerProvider: Checks,
    private val storageModule: StorageModule,
    appScopeProvider: SwitchingProvider<*>,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : ScreenBase(), HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    val contextHook = scoped<ContextHook>(contextHookProvider)
    val layoutEventDispatcher = scoped<LayoutEventDispatcher>(layoutEventDispatcherProvider)
    val windowLayoutListener = scoped<WindowLayoutListener>(windowLayoutListenerProvider)
    val taggedHolder: Provider<TaggedHolder> = bind(taggedHolderProvider)

    private fun <T> bind(provider: SwitchingProvider<*>): Provider<T> {
        provider.component = this
        @Suppress("UNCHECKED_CAST")
        return provider as Provider<T>
    }

    private fun <T> scoped(provider: SwitchingProvider<*>): Provider<T> = DoubleCheck.provider(bind<T>(provider))

    /** Gives the binding of [provider]'s kind and number. */
    fun provide(provider: SwitchingProvider<*>): Any? = when (provider) {
        is Checks -> analyticsBinding(provider.id)
        is ProviderFactory<*> -> networkBinding(provider.id)
        is ProviderSupplier<*> -> storeBinding(provider.id)
        else -> appBinding(provider.id)
    }

    private fun appBinding(id: Int): Any? = when (id) {
        3 -> appModule.contextHook()
        4 -> appModule.layoutEventDispatcher()
        5 -> appModule.windowLayoutListener()
        else -> noBinding("app", id)
    }

    private fun storeBinding(id: Int): Any? = when (id) {
        8 -> ComponentHelper.createTagged(this, tagOwner, "taggedHolder")
        else -> noBinding("store", id)
    }

    private fun networkBinding(id: Int): Any? = noBinding("network", id)

    private fun analyticsBinding(id: Int): Any? = noBinding("analytics", id)

    private fun noBinding(kind: String, id: Int): Nothing = throw IllegalArgumentException("no $kind binding $id")

    fun createHolder() = TaggedHolder()

    /** The class names of the view models that [viewModels] gives. */
    val viewModelKeys: Set<String> get() = emptySet()

    /** The app's view models by class name, each with its saved state. */
    fun viewModels(handle: SavedStateHandle): Map<String, Provider<ViewModel>> = emptyMap()

    override fun inject(application: PassengerAppApplication) {
        application.contextHook = contextHook.get()
        application.layoutEventDispatcher = layoutEventDispatcher.get()
        application.windowLayoutListener = windowLayoutListener.get()
    }

    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { AppRetainedComponent(this) }

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build() = AppServiceComponent()
    }
}

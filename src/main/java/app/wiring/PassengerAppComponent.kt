/*
 * Builds the app's object graph by hand, as Providers. Each plain binding comes from one of the
 * constructor's switching providers, which this component registers itself with; provide maps a
 * provider's subtype and id to the object it builds. Properties are set in declaration order, but
 * values are built only on their first get(), so a property may name one declared below it as long
 * as nothing calls get() during construction. DoubleCheck makes scoped and single bindings once
 * and keeps them, while view models and screen factories are made anew on each request. inject
 * hands the kept objects to the application.
 */
package app.wiring

import android.app.Service
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.ui2.EndRideRef
import app.booking.ui2.EndRideSuspendRef
import app.booking.ui2.GoToStoreRef
import app.formatting.AddressFormatter
import app.formatting.DateFormatter
import app.rating.RatingViewModel
import app.ratingsubmit.ApiRatingSubmitter
import app.ratingsubmit.RatingApi
import app.storerating.StarThresholdEligibility
import app.analytics.BookingOfferAnalyticsTracker
import app.analytics.DeepLinkAnalyticsTracker
import app.analytics.DelegatingAnalyticsTracker
import app.analytics.RideTrackingAnalyticsTracker
import app.booking.draft.BookingDraftStore
import app.booking.pickup.PickupApi
import app.nav.BookingFragment
import booking.offer.OfferViewModelFactory
import app.booking.ui3.BookingViewModel
import app.ratingsource.RideToRateStore
import com.icabbi.booking.presentation.pickupaddress.PickupAddressViewModelFactory
import navigation.BookingNavigator
import app.coverage.BookingMapApi
import app.coverage.CoverageRepository
import app.coverage.fetchActiveBooking
import app.layout.ContextHook
import app.ride.OpenedRideStore
import app.ride.RideApi
import app.ride.RideViewModel
import ride.RideNavigator
import viewmodel.ViewModelFactory
import app.network.coupon.CouponApi
import app.network.coupon.CouponNetworkDataSource
import bookingrepository.ActiveBookingStore
import core.auth.AuthStorage
import deeplink.DeepLinkUriStore
import kotlinx.coroutines.CoroutineScope
import network.ApiClient
import network.NetworkSettings
import offerrepository.BookingOfferStore
import okhttp3.OkHttpClient
import pairing.PairingApi
import pairing.infoselection.PairingInfoSelectionViewModel
import pairing.infoselection.PairingSearchUseCase
import tracker.EventEmitter
import tracker.TrackerSession
import app.transport.UploadRuntime
import time.Clock
import tracking.AnalyticsEvent
import tracking.TrackAnalyticsEventUseCase
import app.layout.WindowLayoutListener
import app.layoutdispatch.LayoutEventDispatcher
import appmodule.AppModule
import couponlist.CouponListViewModel
import com.icabbi.passengerapp.PassengerAppApplication
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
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
import switching.AnalyticsProvider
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
    eventEmitterProvider: AnalyticsProvider<*>,
    layoutEventDispatcherProvider: SwitchingProvider<*>,
    bookingOfferTrackerProvider: AnalyticsProvider<*>,
    val appModule: AppModule,
    private val networkModule: NetworkModule,
    httpClientProvider: ProviderFactory<*>,
    trackEventProvider: AnalyticsProvider<*>,
    windowLayoutListenerProvider: SwitchingProvider<*>,
    activeBookingStoreProvider: ProviderSupplier<*>,
    baseHttpClientProvider: ProviderFactory<*>,
    delegatingTrackerProvider: AnalyticsProvider<*>,
    bookingOfferStoreProvider: ProviderSupplier<*>,
    deepLinkListenerProvider: SwitchingProvider<*>,
    viewModelFactoryProvider: SwitchingProvider<*>,
    couponDataSourceProvider: ProviderFactory<*>,
    deepLinkStoreProvider: ProviderSupplier<*>,
    private val repositoryModule: RepositoryModule,
    private val tagOwner: TagOwner,
    private val mapsModule: MapsModule,
    val paymentModule: PaymentModule,
    deepLinkTrackerProvider: AnalyticsProvider<*>,
    couponApiProvider: ProviderFactory<*>,
    authStorageProvider: ProviderSupplier<*>,
    taggedHolderProvider: ProviderSupplier<*>,
    coverageProvider: ProviderFactory<*>,
    pairingApiProvider: ProviderFactory<*>,
    rideTrackingTrackerProvider: AnalyticsProvider<*>,
    private val storageModule: StorageModule,
    appScopeProvider: SwitchingProvider<*>,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : ScreenBase(), HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    // scoped registers this component with the provider and wraps it in DoubleCheck, so the first
    // get() builds the binding and every later get() returns the same instance.
    val contextHook = scoped<ContextHook>(contextHookProvider)
    val layoutEventDispatcher = scoped<LayoutEventDispatcher>(layoutEventDispatcherProvider)
    val windowLayoutListener = scoped<WindowLayoutListener>(windowLayoutListenerProvider)
    val deepLinkListener = scoped<DeepLinkListener>(deepLinkListenerProvider)
    val appScope = scoped<CoroutineScope>(appScopeProvider)
    val networkSettings = scoped<NetworkSettings>(settingsProvider)
    val bookingViewModelFactory = scoped<ViewModelFactory<BookingViewModel>>(viewModelFactoryProvider)
    // The three factory methods go in as function references, so each screen gets a new factory
    // built around its own navigator while the stores and trackers inside stay shared.
    val bookingScreenInjector: Provider<BookingScreenInjector> =
        single { BookingScreenInjector(bookingViewModelFactory, ::pickupAddressViewModelFactory, ::offerViewModelFactory, ::rideViewModelFactory) }

    // The plain client; httpClient (network id 3) is built from it together with the auth storage
    // and settings, and is the one the API services below use.
    val baseHttpClient = scoped<OkHttpClient>(baseHttpClientProvider)
    val httpClient = scoped<OkHttpClient>(httpClientProvider)
    val couponApi = scoped<ApiClient<CouponApi>>(couponApiProvider)
    val couponDataSource = scoped<CouponNetworkDataSource>(couponDataSourceProvider)
    val pairingApi = scoped<ApiClient<PairingApi>>(pairingApiProvider)
    val coverageRepository = scoped<CoverageRepository>(coverageProvider)

    // These four come from the repository and storage modules through store ids 4 to 7.
    val activeBookingStore = scoped<ActiveBookingStore>(activeBookingStoreProvider)
    val bookingOfferStore = scoped<BookingOfferStore>(bookingOfferStoreProvider)
    val deepLinkStore = scoped<DeepLinkUriStore>(deepLinkStoreProvider)
    val authStorage = scoped<AuthStorage>(authStorageProvider)
    // Only bound, not wrapped in DoubleCheck, so whether each get() gives the same holder is up to
    // the provider's own behaviour.
    val taggedHolder: Provider<TaggedHolder> = bind(taggedHolderProvider)
    val bookingDraft: Provider<BookingDraftStore> = single { BookingDraftStore() }
    val openedRideStore: Provider<OpenedRideStore> = single { OpenedRideStore() }
    // The lambda reads ratingApi only when get() is first called, so ratingApi being declared
    // below is harmless; reading this during construction would find ratingApi not yet set.
    val rideToRateStore: Provider<RideToRateStore> = single { RideToRateStore(ratingApi.get()) }
    // Each call to api makes its own single binding, so every service gets one client of its own,
    // made on first use.
    val pickupApi = api<PickupApi>()
    val rideApi = api<RideApi>()
    val bookingMapApi = api<BookingMapApi>()
    val ratingApi = api<RatingApi>()

    // The trackers form a chain: eventEmitter (analytics id 4) feeds trackEvent (5), and
    // trackEvent feeds every tracker from id 6 to 9.
    val eventEmitter = scoped<EventEmitter>(eventEmitterProvider)
    val trackEvent = scoped<TrackAnalyticsEventUseCase>(trackEventProvider)
    val delegatingTracker = scoped<DelegatingAnalyticsTracker>(delegatingTrackerProvider)
    val deepLinkTracker = scoped<DeepLinkAnalyticsTracker>(deepLinkTrackerProvider)
    val bookingOfferTracker = scoped<BookingOfferAnalyticsTracker>(bookingOfferTrackerProvider)
    val rideTrackingTracker = scoped<RideTrackingAnalyticsTracker>(rideTrackingTrackerProvider)
    // Built on first access, which inject makes; building it starts the runtime's single-thread
    // executor and opens its event store.
    val uploadRuntime by lazy { UploadRuntime(appModule.application, appModule.uploadSettings(), Clock()) }

    /** A new booking map view model each time; the screen's ViewModelStore keeps the one it takes. */
    val bookingViewModel = Provider {
        // The trailing lambda fetches the active booking when the view model calls it, reading the
        // kept map API and store then, not when the view model is made.
        BookingViewModel(
            appModule.application, coverageRepository.get(), rideTrackingTracker.get(),
            activeBookingStore.get(), bookingDraft.get(), openedRideStore.get()
        ) { bookingMapApi.get().fetchActiveBooking(activeBookingStore.get()) }
    }

    /** The pickup/address screen's factory, navigating through the booking fragment that hosts it. */
    fun pickupAddressViewModelFactory(navigator: BookingNavigator) = PickupAddressViewModelFactory(
        appModule.application, delegatingTracker.get(), navigator, pickupApi.get(), bookingDraft.get(), rideToRateStore.get()
    )

    /** The offers and confirmation screens' factory, leading on through the booking fragment. */
    fun offerViewModelFactory(navigator: BookingFragment) = OfferViewModelFactory(
        appModule.application, bookingOfferStore.get(), activeBookingStore.get(), bookingOfferTracker.get(), pickupApi.get(),
        bookingDraft.get(), navigator, ViewModelFactory { booking.offer.BookingViewModel() }
    )

    /** The ride screens' view models, navigating through [navigator]. */
    fun rideViewModelFactory(navigator: RideNavigator) = object : ViewModelProvider.Factory {
        // Any class other than RatingViewModel gets a RideViewModel; Class.cast throws
        // ClassCastException when the requested class cannot hold the object built.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
            if (modelClass != RatingViewModel::class.java) {
                // Each create builds a new view model, and a RatingViewModel also gets a new
                // ApiRatingSubmitter; the stores and trackers passed in are the kept ones.
                RideViewModel(rideApi.get(), activeBookingStore.get(), rideTrackingTracker.get(), rideToRateStore.get(), navigator)
            } else RatingViewModel(
                appModule.application, rideToRateStore.get(), ApiRatingSubmitter(ratingApi.get(), rideToRateStore.get()),
                delegatingTracker.get(), DateFormatter(), delegatingTracker.get(), StarThresholdEligibility(), AddressFormatter(),
                EndRideRef(navigator), EndRideSuspendRef(navigator), GoToStoreRef(navigator)
            )
        )!!
    }

    // Sets the component on the provider before any get() so it can build through this component;
    // the cast is unchecked, so a wrong T fails only where the value is used.
    private fun <T> bind(provider: SwitchingProvider<*>): Provider<T> {
        provider.component = this
        @Suppress("UNCHECKED_CAST")
        return provider as Provider<T>
    }

    // Wrapping the lambda in DoubleCheck runs create once, on the first get(), and returns that
    // result afterwards.
    private fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider(create))

    /** The API service [S] at the settings' base URL, through the signed-in client; made once. */
    private inline fun <reified S> api(): Provider<ApiClient<S>> =
        single { ApiClient.create(S::class.java, networkSettings.get(), httpClient.get()) }

    // Combines bind and DoubleCheck: the provider is registered at once, but its binding is built
    // and kept on first get().
    private fun <T> scoped(provider: SwitchingProvider<*>): Provider<T> = DoubleCheck.provider(bind<T>(provider))

    /** Gives the binding of [provider]'s kind and number. */
    fun provide(provider: SwitchingProvider<*>): Any? = when (provider) {
        is AnalyticsProvider<*> -> analyticsBinding(provider.id)
        is ProviderFactory<*> -> networkBinding(provider.id)
        is ProviderSupplier<*> -> storeBinding(provider.id)
        else -> appBinding(provider.id)
    }

    // For example, a plain SwitchingProvider with id 6 yields a DeepLinkListener built from the
    // kept deep-link store, its tracker and the app scope; ids 0 to 2 and anything above 9 fall to
    // noBinding.
    private fun appBinding(id: Int): Any? = when (id) {
        3 -> appModule.contextHook()
        4 -> appModule.layoutEventDispatcher()
        5 -> appModule.windowLayoutListener()
        6 -> DeepLinkListener(deepLinkStore.get(), deepLinkTracker.get(), appScope.get())
        7 -> appModule.appScope()
        // Wraps the bookingViewModel provider itself, not one built view model, so the factory can
        // make a new one for each screen that asks.
        8 -> ViewModelFactory(bookingViewModel)
        9 -> appModule.networkSettings()
        else -> noBinding("app", id)
    }

    // Ids 3 to 8; each case builds a new object, and keeping it is left to the scoped wrapper
    // around the provider.
    private fun networkBinding(id: Int): Any? = when (id) {
        3 -> networkModule.httpClient(authStorage.get(), networkSettings.get(), baseHttpClient.get())
        4 -> networkModule.baseHttpClient()
        5 -> CouponNetworkDataSource(couponApi.get())
        6 -> networkModule.couponApi(networkSettings.get(), httpClient.get())
        7 -> networkModule.pairingApi(networkSettings.get(), httpClient.get())
        8 -> mapsModule.coverageRepository(bookingMapApi.get())
        else -> noBinding("network", id)
    }

    // Ids 4 to 8; each case builds a new object, and keeping it is left to the wrapper around the
    // provider.
    private fun storeBinding(id: Int): Any? = when (id) {
        4 -> repositoryModule.activeBookingStore()
        5 -> repositoryModule.bookingOfferStore()
        6 -> repositoryModule.deepLinkUriStore()
        // Auth storage is built from the application itself.
        7 -> storageModule.authStorage(appModule.application)
        8 -> ComponentHelper.createTagged(this, tagOwner, "taggedHolder")
        else -> noBinding("store", id)
    }

    // Ids 4 to 9, each built on the kept bindings it names, so the trackers share one store and
    // one trackEvent.
    private fun analyticsBinding(id: Int): Any? = when (id) {
        // Mode 0 is Context.MODE_PRIVATE, so the session preferences can be read only by this app.
        4 -> EventEmitter(
            appModule.collectorUrl(), baseHttpClient.get(),
            session = TrackerSession(appModule.application.getSharedPreferences("tracker_session", 0))
        )
        5 -> TrackAnalyticsEventUseCase(eventEmitter.get())
        6 -> DelegatingAnalyticsTracker(trackEvent.get())
        7 -> DeepLinkAnalyticsTracker(deepLinkStore.get(), trackEvent.get())
        8 -> BookingOfferAnalyticsTracker(bookingOfferStore.get(), activeBookingStore.get(), trackEvent.get())
        9 -> RideTrackingAnalyticsTracker(activeBookingStore.get(), trackEvent.get())
        else -> noBinding("analytics", id)
    }

    // Returning Nothing lets each when above keep its Any? type; an id with no case throws
    // IllegalArgumentException, naming the kind and the id.
    private fun noBinding(kind: String, id: Int): Nothing = throw IllegalArgumentException("no $kind binding $id")

    // Makes a new TaggedHolder on each call; this one is not kept.
    fun createHolder() = TaggedHolder()

    /** The class names of the view models that [viewModels] gives. */
    val viewModelKeys: Set<String> get() = viewModels.keys

    /** The app's view models by class name, for Hilt's view-model factory. */
    val viewModels: Map<String, Provider<ViewModel>> get() = mapOf(
        BookingViewModel::class.java.name to Provider<ViewModel> { bookingViewModel.get() },
        CouponListViewModel::class.java.name to Provider { CouponListViewModel(appModule.application, couponDataSource.get()) },
        PairingInfoSelectionViewModel::class.java.name to Provider {
            PairingInfoSelectionViewModel(appModule.application, PairingSearchUseCase(pairingApi.get()), delegatingTracker.get())
        },
    )

    // Each get() builds its binding on first use, so this is where they are made;
    // deepLinkListener's pulls in the deep-link store, its tracker and the app scope.
    override fun inject(application: PassengerAppApplication) {
        application.contextHook = contextHook.get()
        application.layoutEventDispatcher = layoutEventDispatcher.get()
        application.windowLayoutListener = windowLayoutListener.get()
        application.deepLinkListener = deepLinkListener.get()
        application.bookingScreenInjector = bookingScreenInjector.get()
        application.uploadRuntime = uploadRuntime
    }

    // Each build gives a new retained component, and all of them share this app component and its
    // kept bindings.
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { AppRetainedComponent(this) }

    // The service is ignored, and each build gives a new component with nothing to inject.
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build() = AppServiceComponent()
    }

    /** The app has no injected views: a view's component is empty. */
    override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
        // The view passed in is not kept; the builder returns itself for chaining.
        override fun view(view: View) = this
        override fun build() = object : ViewComponent {}
    }
}

/** The app's component, which the application holds. */
val Context.appComponent get() = (applicationContext as PassengerAppBase).generatedComponent() as PassengerAppComponent

/** Tracks [event] through the app's component. */
fun Context.track(event: AnalyticsEvent) = appComponent.trackEvent.get()(event)

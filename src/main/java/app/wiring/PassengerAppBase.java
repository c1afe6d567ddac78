/*
 * Application base that builds its dependency graph through Hilt's ApplicationComponentManager.
 * The manager's supplier constructs every module and provider and passes them, in parameter order,
 * to PassengerAppComponent. onCreate casts that component to AppComponent and injects the
 * application before the base class's onCreate runs, so injected fields are ready by then.
 * generatedComponent hands Hilt the same managed instance.
 */
package app.wiring;

import com.icabbi.passengerapp.PassengerAppApplication;

import appmodule.AppModule;
import base.BaseApplication;
import factories.ProviderFactory;
import modules.MapsModule;
import modules.NetworkModule;
import modules.PaymentModule;
import modules.RepositoryModule;
import modules.StorageModule;
import suppliers.ProviderSupplier;
import switching.AnalyticsProvider;
import switching.SwitchingProvider;
import tags.TagOwner;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

/**
 * Application base that owns the one app component. generatedComponent and onCreate both read it
 * from the same manager.
 */
public abstract class PassengerAppBase extends BaseApplication implements GeneratedComponentManager<Object> {
    // Builds the application component the first time it is requested.
    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        // Called by the manager to create the component. Each module and provider below is a new
        // object made only for this component.
        public Object get() {
            // The module receives this application, the enclosing instance, not the supplier.
            AppModule appModule = new AppModule(PassengerAppBase.this);
            // Each provider takes an int, and within a type every value is distinct:
            // SwitchingProvider 3 to 9, AnalyticsProvider 4 to 9, ProviderFactory 3 to 8,
            // ProviderSupplier 4 to 8. Instances of one type therefore cannot be swapped.
            SwitchingProvider switchingProvider = new SwitchingProvider(9);
            SwitchingProvider switchingProvider2 = new SwitchingProvider(3);
            AnalyticsProvider analyticsProvider = new AnalyticsProvider(4);
            SwitchingProvider switchingProvider3 = new SwitchingProvider(4);
            AnalyticsProvider analyticsProvider2 = new AnalyticsProvider(8);
            // Throws if appModule is null, which cannot happen right after its construction above.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            NetworkModule networkModule = new NetworkModule();
            ProviderFactory providerFactory = new ProviderFactory(3);
            AnalyticsProvider analyticsProvider3 = new AnalyticsProvider(5);
            SwitchingProvider switchingProvider4 = new SwitchingProvider(5);
            ProviderSupplier providerSupplier = new ProviderSupplier(4);
            ProviderFactory providerFactory2 = new ProviderFactory(4);
            AnalyticsProvider analyticsProvider4 = new AnalyticsProvider(6);
            ProviderSupplier providerSupplier2 = new ProviderSupplier(5);
            SwitchingProvider switchingProvider5 = new SwitchingProvider(6);
            SwitchingProvider switchingProvider6 = new SwitchingProvider(8);
            ProviderFactory providerFactory3 = new ProviderFactory(5);
            ProviderSupplier providerSupplier3 = new ProviderSupplier(6);
            RepositoryModule repositoryModule = new RepositoryModule();
            // The component gets its own TagOwner here; ComponentHelper later demands a non-null
            // one.
            TagOwner tagOwner = new TagOwner();
            MapsModule mapsModule = new MapsModule();
            PaymentModule paymentModule = new PaymentModule();
            AnalyticsProvider analyticsProvider5 = new AnalyticsProvider(7);
            ProviderFactory providerFactory4 = new ProviderFactory(6);
            ProviderSupplier providerSupplier4 = new ProviderSupplier(7);
            ProviderSupplier providerSupplier5 = new ProviderSupplier(8);
            ProviderFactory providerFactory5 = new ProviderFactory(8);
            ProviderFactory providerFactory6 = new ProviderFactory(7);
            AnalyticsProvider analyticsProvider6 = new AnalyticsProvider(9);
            StorageModule storageModule = new StorageModule();
            SwitchingProvider switchingProvider7 = new SwitchingProvider(7);
            // Several arguments share a type (SwitchingProvider, AnalyticsProvider, ProviderFactory,
            // ProviderSupplier). Swapping two of them still compiles but hands the component the
            // wrong instance, so this order must follow the constructor's parameter list. The
            // trailing null fills the last parameter.
            return new PassengerAppComponent(switchingProvider, switchingProvider2, analyticsProvider, switchingProvider3, analyticsProvider2, appModule, networkModule, providerFactory, analyticsProvider3, switchingProvider4, providerSupplier, providerFactory2, analyticsProvider4, providerSupplier2, switchingProvider5, switchingProvider6, providerFactory3, providerSupplier3, repositoryModule, tagOwner, mapsModule, paymentModule, analyticsProvider5, providerFactory4, providerSupplier4, providerSupplier5, providerFactory5, providerFactory6, analyticsProvider6, storageModule, switchingProvider7, null);
        }
    });

    @Override
    public final Object generatedComponent() {
        // Returns the instance the manager holds, built through the supplier above.
        return this.component.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppComponent) this.component.generatedComponent()).inject((PassengerAppApplication) this);
        // Called after injection; moving it above the inject line would let base startup run with
        // unset fields.
        super.onCreate();
    }
}

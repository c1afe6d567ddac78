package app.wiring;

import com.icabbi.passengerapp.PassengerAppApplication;

import appmodule.AppModule;
import base.BaseApplication;
import checks.Checks;
import factories.ProviderFactory;
import generated.GeneratedComponentManager;
import managers.ComponentFactory;
import managers.ComponentManager;
import modules.MapsModule;
import modules.NetworkModule;
import modules.PaymentModule;
import modules.RepositoryModule;
import modules.StorageModule;
import suppliers.ProviderSupplier;
import switching.SwitchingProvider;
import tags.TagOwner;
import dagger.internal.Preconditions;

/**
 * Application base that owns the one app component. getComponent and onCreate both read it from
 * the same manager.
 */
public abstract class PassengerAppBase extends BaseApplication implements GeneratedComponentManager {
    // Builds the application component the first time it is requested.
    public final ComponentManager component = new ComponentManager(new ComponentFactory() {
        public Object create() {
            AppModule appModule = new AppModule(PassengerAppBase.this);
            SwitchingProvider switchingProvider = new SwitchingProvider(9);
            SwitchingProvider switchingProvider2 = new SwitchingProvider(3);
            Checks checks = new Checks(4);
            SwitchingProvider switchingProvider3 = new SwitchingProvider(4);
            Checks checks2 = new Checks(8);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            NetworkModule networkModule = new NetworkModule();
            ProviderFactory providerFactory = new ProviderFactory(3);
            Checks checks3 = new Checks(5);
            SwitchingProvider switchingProvider4 = new SwitchingProvider(5);
            ProviderSupplier providerSupplier = new ProviderSupplier(4);
            ProviderFactory providerFactory2 = new ProviderFactory(4);
            Checks checks4 = new Checks(6);
            ProviderSupplier providerSupplier2 = new ProviderSupplier(5);
            SwitchingProvider switchingProvider5 = new SwitchingProvider(6);
            SwitchingProvider switchingProvider6 = new SwitchingProvider(8);
            ProviderFactory providerFactory3 = new ProviderFactory(5);
            ProviderSupplier providerSupplier3 = new ProviderSupplier(6);
            RepositoryModule repositoryModule = new RepositoryModule();
            TagOwner tagOwner = new TagOwner();
            MapsModule mapsModule = new MapsModule();
            PaymentModule paymentModule = new PaymentModule();
            Checks checks5 = new Checks(7);
            ProviderFactory providerFactory4 = new ProviderFactory(6);
            ProviderSupplier providerSupplier4 = new ProviderSupplier(7);
            ProviderSupplier providerSupplier5 = new ProviderSupplier(8);
            ProviderFactory providerFactory5 = new ProviderFactory(8);
            ProviderFactory providerFactory6 = new ProviderFactory(7);
            Checks checks6 = new Checks(9);
            StorageModule storageModule = new StorageModule();
            SwitchingProvider switchingProvider7 = new SwitchingProvider(7);
            // Several arguments share a type (SwitchingProvider, Checks, ProviderFactory,
            // ProviderSupplier). Swapping two of them still compiles but hands the component the
            // wrong instance, so this order must follow the constructor's parameter list. The
            // trailing null fills the last parameter.
            PassengerAppComponent passengerAppComponent = new PassengerAppComponent(switchingProvider, switchingProvider2, checks, switchingProvider3, checks2, appModule, networkModule, providerFactory, checks3, switchingProvider4, providerSupplier, providerFactory2, checks4, providerSupplier2, switchingProvider5, switchingProvider6, providerFactory3, providerSupplier3, repositoryModule, tagOwner, mapsModule, paymentModule, checks5, providerFactory4, providerSupplier4, providerSupplier5, providerFactory5, providerFactory6, checks6, storageModule, switchingProvider7, null);
            return passengerAppComponent;
        }
    });

    @Override
    public final Object getComponent() {
        return this.component.get();
    }

    @Override
    public void onCreate() {
        ((AppComponent) this.component.get()).inject((PassengerAppApplication) this);
        super.onCreate();
    }
}

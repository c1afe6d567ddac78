package app.wiring

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import javax.inject.Provider

/**
 * Kept while an activity lives across configuration changes; builds the activity's component.
 */
class AppRetainedComponent(private val app: PassengerAppComponent) : WalletFeatureBase(), ActivityRetainedComponent {
    private val lifecycle: ActivityRetainedLifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private lateinit var activity: Activity
        override fun activity(activity: Activity) = apply { this.activity = activity }
        override fun build() = AppActivityComponent(app, activity)
    }
}

/**
 * An activity's component: builds its fragments' components and its view-model factory.
 */
class AppActivityComponent(private val app: PassengerAppComponent, val activity: Activity) :
    MultiFeatureBase(), ActivityComponent {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            activity.application, app.viewModelKeys, AppViewModelComponent.Builder(app)
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun build() = AppFragmentComponent(this@AppActivityComponent, fragment)
    }
}

/**
 * A fragment's component: injects the fragment and gives it the activity's view-model factory.
 */
class AppFragmentComponent(private val activityComponent: AppActivityComponent, val fragment: Fragment) :
    CompositeFeatureBase(), FragmentComponent {

    override fun getHiltInternalFactoryFactory() = activityComponent.hiltInternalFactoryFactory

    override fun inject(userCouponListFragment: UserCouponListFragment) = Unit
}

/**
 * A view model's component: gives the app's view models by class name. None of them takes its
 * saved state.
 */
class AppViewModelComponent(private val app: PassengerAppComponent) : DialogBase(), ViewModelComponent {

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = app.viewModels

    /** Builds the component for one view model. */
    class Builder(private val app: PassengerAppComponent) : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun build() = AppViewModelComponent(app)
    }
}

/**
 * A service's component; no service takes injected members.
 */
class AppServiceComponent : ServiceBase(), ServiceComponent

/*
 * Gives the coupon list fragment its Hilt wiring: a lazily built FragmentComponentManager, a
 * context wrapper made from the host context, and member injection through
 * CouponListFragmentInjector. Both onAttach overloads build the wrapper first and then inject, in
 * that order. getContext and onGetLayoutInflater hand out wrapped contexts, and the view model
 * factory goes through Hilt's default fragment factory.
 */
package couponlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.wiring.ViewModelFragment;

import dagger.hilt.internal.Preconditions;

import app.base.BaseViewModel;

/**
 * Hilt base of {@link UserCouponListFragment}: wraps its context and injects it when attached.
 */
public abstract class HiltFragmentBase<T extends BaseViewModel> extends ViewModelFragment<T>
        implements GeneratedComponentManager {

    /**
     * Volatile, so the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper fragmentContextWrapper;

    public HiltFragmentBase(Class<T> viewModelClazz) {
        super(viewModelClazz);
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // The check outside the lock skips locking once the manager exists. The check inside the
        // lock stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no host context and no wrapper has been built. Once a
        // wrapper exists it keeps being returned, even when the host context is null.
        if (super.getContext() == null && fragmentContextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // Built once; later calls keep the first wrapper and ignore the current host context.
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
        }
    }

    /**
     * Inject the Fragment when the Fragment is attached
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the injection call, so an exception thrown during injection
            // still leaves it true and no retry happens.
            injected = true;
            // Member injection runs once per fragment instance.
            ((CouponListFragmentInjector) generatedComponent()).inject(((UserCouponListFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped too, so views this fragment inflates see the Hilt context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment would be attached again to a different activity.
        Preconditions.checkState(
                fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // The guards in initContextWrapper and inject make repeat calls do nothing, so running
        // both onAttach overloads for one attach builds and injects only once.
        initContextWrapper();
        inject();
    }
}

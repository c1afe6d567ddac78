/*
 * Activity whose only content is the coupon list fragment. It also implements Hilt's component
 * manager interface, so it can supply an activity component that is built lazily.
 */
package com.icabbi.passengerapp.presentation.coupon.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hosts the coupon list screen; its component, built by the app's, injects the screen.
 */
class UserCouponActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * The manager is created on first use, once the activity object exists, and is then reused for
     * every component request.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier list, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so it exists before onCreate returns.
            supportFragmentManager.beginTransaction().add(android.R.id.content, UserCouponListFragment()).commitNow()
        }
    }
}

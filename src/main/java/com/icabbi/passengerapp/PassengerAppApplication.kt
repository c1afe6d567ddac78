package com.icabbi.passengerapp

import app.dispatch.DispatcherRegistry
import app.layout.ContextHook
import app.layout.WindowLayoutListener
import app.layoutdispatch.LayoutEventDispatcher
import app.wiring.DeepLinkListener
import app.wiring.PassengerAppBase

/**
 * The app: its component injects these members, then the start hooks the context, registers the
 * layout dispatcher and listens to the activities: their windows' layout and the deep links they
 * open.
 */
class PassengerAppApplication : PassengerAppBase() {
    lateinit var contextHook: ContextHook
    lateinit var layoutEventDispatcher: LayoutEventDispatcher
    lateinit var windowLayoutListener: WindowLayoutListener
    lateinit var deepLinkListener: DeepLinkListener

    override fun onCreate() {
        super.onCreate()
        contextHook.onInit(this)
        DispatcherRegistry.current = layoutEventDispatcher
        registerActivityLifecycleCallbacks(windowLayoutListener)
        registerActivityLifecycleCallbacks(deepLinkListener)
    }
}

package com.icabbi.passengerapp

import app.dispatch.DispatcherRegistry
import app.layout.ContextHook
import app.layout.WindowLayoutListener
import app.transport.UploadRuntime
import app.layoutdispatch.LayoutEventDispatcher
import app.wiring.BookingScreenInjector
import app.wiring.DeepLinkListener
import app.wiring.PassengerAppBase

/**
 * The app: its component injects these members, then the start hooks the context, registers the
 * layout dispatcher, listens to the activities (their windows' layout, the deep links they open
 * and the booking screen that takes its view-model factory) and schedules the upload of the
 * events stored before.
 */
class PassengerAppApplication : PassengerAppBase() {
    lateinit var contextHook: ContextHook
    lateinit var layoutEventDispatcher: LayoutEventDispatcher
    lateinit var windowLayoutListener: WindowLayoutListener
    lateinit var deepLinkListener: DeepLinkListener
    lateinit var bookingScreenInjector: BookingScreenInjector
    lateinit var uploadRuntime: UploadRuntime

    override fun onCreate() {
        super.onCreate()
        contextHook.onInit(this)
        DispatcherRegistry.current = layoutEventDispatcher
        registerActivityLifecycleCallbacks(windowLayoutListener)
        registerActivityLifecycleCallbacks(deepLinkListener)
        registerActivityLifecycleCallbacks(bookingScreenInjector)
        uploadRuntime.start()
    }
}

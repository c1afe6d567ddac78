package app.booking.ui2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import booking.offer.BookingViewModel
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

// Returns the stored view model, creating and storing it with the factory when absent.
class BookingViewModelLazyD(
    val viewModelStore: ViewModelStore,
    val viewModelFactory: ViewModelFactory<BookingViewModel>
) : Lambda<BookingViewModel>(0), () -> BookingViewModel {
    /**
     * Reuses the store's instance per class; the factory runs only when the store lacks one.
     */
    override fun invoke(): BookingViewModel {
        return ViewModelProvider(viewModelStore, viewModelFactory).get(BookingViewModel::class.java)
    }
}

package app.booking.ui2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import booking.offer.BookingViewModel
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

// Returns the stored view model, creating and storing it with the factory when absent.
class BookingViewModelLazy(
    val viewModelStore: ViewModelStore,
    val viewModelFactory: ViewModelFactory<BookingViewModel>
) : Lambda<BookingViewModel>(0), () -> BookingViewModel {
    /**
     * Each call builds a provider, yet the store returns one shared instance per class.
     */
    override fun invoke(): BookingViewModel {
        return ViewModelProvider(viewModelStore, viewModelFactory).get(BookingViewModel::class.java)
    }
}

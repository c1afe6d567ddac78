// Stand-in for the payment SDK's base of the sheets' view models.
package com.stripe.android.paymentsheet.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseSheetViewModel extends ViewModel {
    /** What the sheet moves to next: the fragment class to show. */
    public final MutableLiveData<Event<Object>> transition = new MutableLiveData<>();

    public void transitionTo(Object target) {
        transition.setValue(new Event<>(target));
    }

    /** A value that is handled once. */
    public static final class Event<T> {
        private final T content;
        private boolean handled;

        public Event(T content) {
            this.content = content;
        }

        /** The content the first time, null after. */
        public T getContentIfNotHandled() {
            if (handled) {
                return null;
            }
            handled = true;
            return content;
        }
    }
}

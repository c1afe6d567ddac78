/*
 * Forwards observed values to the add-card fragment through one of two static handlers: kind 0
 * expects an Address, and any other kind expects a Boolean.
 */
package paymentsheet.callbacks;

import androidx.lifecycle.Observer;

import com.stripe.android.model.Address;
import com.stripe.android.paymentsheet.BaseAddCardFragment;

/**
 * Observers forwarding LiveData changes to {@link BaseAddCardFragment}.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final BaseAddCardFragment fragment;

    public LiveDataObserver(BaseAddCardFragment baseAddCardFragment, int kind) {
        this.kind = kind;
        this.fragment = baseAddCardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseAddCardFragment.c(this.fragment, (Address) obj);
                return;
            default:
                // The value is cast to Boolean, so LiveData of another type observed with a
                // nonzero kind throws ClassCastException on its first change.
                BaseAddCardFragment.b(this.fragment, (Boolean) obj);
                return;
        }
    }
}

// Stand-in for an obfuscated LiveData kind: a MediatorLiveData, which the payment sheet's view
// model fills from its view state.
package f1;

import androidx.lifecycle.MediatorLiveData;

public class x_2<T> extends MediatorLiveData<T> {
}

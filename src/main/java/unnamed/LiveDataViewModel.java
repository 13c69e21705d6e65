/*
 * A ViewModel subclass that keeps no state of its own.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LiveDataViewModel extends ViewModel {

    public LiveDataViewModel() {
        new MutableLiveData<>();
    }
}

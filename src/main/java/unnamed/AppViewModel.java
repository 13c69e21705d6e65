/*
 * Application-scoped view model with no state beyond the Application given to AndroidViewModel.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel {
    public AppViewModel(Application application) {
        super(application);
    }
}

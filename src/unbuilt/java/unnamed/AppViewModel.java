package unnamed;

import android.app.Application;

/**
 * Application-scoped model that adds nothing to BaseApplicationModel.
 */
public class AppViewModel extends BaseApplicationModel {
    public AppViewModel(Application application) {
        super(application);
    }
}

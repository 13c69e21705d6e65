package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that show or hand on to the map: SplashActivity, LandingActivity,
 * AuthActivity and FcmActivity. PoiMarkerManager reads the map screen's resources through it.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getClass().getSimpleName(), "onCreate");
    }
}

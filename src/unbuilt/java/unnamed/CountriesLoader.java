/*
 * Background loader whose integer type picks where the country list comes from. Type 0 reads the
 * local PoiDatabase by running LoadCountriesTask through CoroutineBridge.runBlocking, and any
 * other type calls CountryUpdater.fetchCountries.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

public final class CountriesLoader extends BackgroundLoader {
    public final int loaderType;

    public CountriesLoader(Context context, int type) {
        super(context);
        loaderType = type;
    }

    @Override
    public Object loadInBackground() {
        return switch (loaderType) {
            case 0 -> {
                Log.i("CountriesDBLoader", "loadInBackground");
                PoiDatabase database = PoiDatabase.getInstance(appContext);
                LoadCountriesTask job = new LoadCountriesTask(false, database, null);
                // The result is cast to List, so the task must produce a list or the cast throws
                // ClassCastException.
                yield (List) CoroutineBridge.runBlocking(EmptyCoroutineContext.INSTANCE, job);
            }
            default -> {
                Log.d("CountriesServerLoader", "loadInBackground");
                yield CountryUpdater.fetchCountries(appContext);
            }
        };
    }
}

/*
 * Abstract API client tied to one static API descriptor named "SmsRetriever.API", which is built
 * from a shared client builder and client key. The two constructors differ only in whether an
 * Activity is passed to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class SmsRetrieverApiClient extends ApiClientBase {
  private static final ApiClientKey clientKey = new ApiClientKey();
  private static final ClientBuilderBase clientBuilder = new IndexedClientBuilder(6);
  private static final LocationType retrieverApi =
      new LocationType("SmsRetriever.API", clientBuilder, clientKey);

  public SmsRetrieverApiClient(Activity activity) {
    super(activity, activity, retrieverApi, ConfigBase.NONE, MessageDispatcher.DEFAULT);
  }

  public SmsRetrieverApiClient(Context context) {
    super(context, null, retrieverApi, ConfigBase.NONE, MessageDispatcher.DEFAULT);
  }
}

package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzbkt;
import com.talvofen.speedcam.HistoryActivity;
import com.talvofen.speedcam.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Mode 0 loads the history, mode 1 clears it and reloads it, mode 2 builds the URL for the ad
 * web view.
 */
public final class BackgroundTask3 extends AsyncTask<Void, Void, Object> {
    public final int mode;
    public final Object target;

    public BackgroundTask3(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    public BackgroundTask3(AdWebActivity adWebActivity) {
        this.mode = 2;
        this.target = Objects.requireNonNull(adWebActivity);
    }

    @Override
    public final Object doInBackground(Void... voidArray) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                RadarRepository radarRepository = RadarRepository.getInstance((HistoryActivity) target);
                HistoryQuery historyQuery = new HistoryQuery(radarRepository, null);
                List list = (List) CoroutineLauncher.runBlockingOn(EmptyCoroutineContext.INSTANCE, historyQuery);
                Log.d("HistoryActivity", "getAllHistory() size is = " + list.size());
                return list;
            }
            case 1: {
                RadarRepository radarRepository = RadarRepository.getInstance((HistoryActivity) target);
                CoroutineLauncher.runBlockingDefault(new ClearHistoryQuery(radarRepository, null));
                return null;
            }
            default: {
                AdWebActivity adWebActivity = (AdWebActivity) target;
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) zzbkt.zzd.zze());
                StateHolder stateHolder = adWebActivity.queryState;
                String query = (String) stateHolder.query;
                if (query != null) {
                    builder.appendQueryParameter("query", query);
                }
                builder.appendQueryParameter("pubId", (String) stateHolder.publisherId);
                builder.appendQueryParameter("mappver", (String) stateHolder.appVersion);
                TreeMap treeMap = (TreeMap) stateHolder.extraParams;
                for (String string2 : (Set<String>) treeMap.keySet()) {
                    builder.appendQueryParameter(string2, (String) treeMap.get(string2));
                }
                Uri uri = builder.build();
                String string3 = adWebActivity.getBaseUrl();
                String string4 = uri.getEncodedQuery();
                StringBuilder stringBuilder = new StringBuilder(string3.length() + 1 + String.valueOf(string4).length());
                stringBuilder.append(string3);
                stringBuilder.append("#");
                stringBuilder.append(string4);
                return stringBuilder.toString();
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                List list = (List) object;
                Collections.sort(list);
                HistoryActivity historyActivity = (HistoryActivity) target;
                HistoryAdapter adapter = historyActivity.historyAdapter;
                adapter.history = list;
                adapter.notifyDataSetChanged();
                if (historyActivity.getSupportActionBar() != null) {
                    historyActivity.getSupportActionBar().u(historyActivity.getString(R.string.detected_amount, String.valueOf(historyActivity.historyAdapter.history.size())));
                }
                return;
            }
            case 1: {
                new BackgroundTask3((HistoryActivity) target, 0).execute(new Void[0]);
                return;
            }
            default: {
                WebView webView = ((AdWebActivity) target).webView;
                String url = (String) object;
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }
        }
    }
}

package jp.co.lorrara.networkconnectivity.lib.alphsspeed;

import java.util.Map;

/** Receives the result of one SpmsTools measurement: the result map and the caller's measurement id. */
public interface ResultCallback {
    void onResult(Map<String, String> result, int measureId);
}

/*
 * Declares the callbacks of a binder-backed listener: one per kind of parcelable payload, one for
 * a data holder, one for a list batch, and an exchange call that also receives a callback.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

public interface DataCallbackInterface extends IInterface {
    void onDataLoaded(DataHolder dataHolder);

    void onRequest(MessageEventParcelable messageEvent);

    void onStatusUpdate(StatusParcelable status);

    void onBatch(ArrayList list);

    void onRecord(RecordParcelable record);

    void onRoute(RouteParcelable route);

    void onStatus(StatusParcelable status);

    void onHeader(HeaderParcelable header);

    void onSession(SessionParcelable session);

    void onAck(AckParcelable ack);

    void onExchange(MessageEventParcelable messageEvent, ExchangeCallback callback);
}

/*
 * Packs up to four untyped arguments and an int kind into one Runnable; run casts the slots by
 * kind and performs one of twenty-one actions. Whoever builds one must pass objects matching that
 * kind's casts, or run throws ClassCastException. The actions cover status handling, submenu
 * opening, error reporting with executor cleanup, an insets animation start, Google Mobile Ads
 * loads, an activity launch, measurement service calls, chain recording and a binder call. Kind 14
 * hands a new kind 17 instance to the measurement client's runWhenConnected, so the two cooperate
 * across separate runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.zzbhh;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzcaq;
import com.google.android.gms.internal.ads.zzcdj;
import com.google.android.gms.internal.ads.zzcdu;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is chosen by {@code kind}; the four slots hold that work's arguments.
 */
public final class TaskRunnable implements Runnable {
    public final Object first;
    /**
     * Selects the action in run: values 0 to 19 have their own cases, and any other value takes
     * the binder call in the default branch.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // For kind 0, the second, third and fourth slots are the status, result listener and
            // callback passed to the StatusProcessor in the first slot; kinds 2 and 3 pass the
            // same trio to a handler.
            case 0:
                ((StatusProcessor) this.first).process((Status2) this.second, (ResultListener) this.third, (RequestCallback) this.fourth);
                return;
            case 1: {
                SubMenuHoverCallback hoverCallback = (SubMenuHoverCallback) this.first;
                OpenMenuInfo menuInfo = (OpenMenuInfo) this.second;
                MenuItemEntry item = (MenuItemEntry) this.third;
                MenuModel menu = (MenuModel) this.fourth;
                // If a menu is open, closeImmediately is raised on the popup only for the duration
                // of its close and then lowered again.
                if (menuInfo != null) {
                    ((CascadingPopup) hoverCallback.owner).closeImmediately = true;
                    menuInfo.menu.close(false);
                    ((CascadingPopup) hoverCallback.owner).closeImmediately = false;
                }
                // The item's action runs only when the item is enabled and has a submenu;
                // otherwise nothing else happens.
                if (item.isEnabled() && item.hasSubMenu()) {
                    menu.performItemAction(item, null, 4);
                    return;
                }
                return;
            }
            case 2:
                ((HandlerHolder) this.first).handler.handle((Status2) this.second, (ResultListener) this.third, (RequestCallback) this.fourth);
                return;
            case 3: {
                OneShotHandler oneShotHandler = (OneShotHandler) this.first;
                // fired is set before the handler runs, so it stays true even if handle throws.
                oneShotHandler.fired = true;
                oneShotHandler.handler.handle((Status2) this.second, (ResultListener) this.third, (RequestCallback) this.fourth);
                return;
            }
            case 4:
                // Under the registry's lock, the report goes out only when the holder's count is
                // zero. The finally block removes the reporter even if report throws, and once no
                // listeners remain the executor is shut down and nulled.
                synchronized (((ListenerRegistry) this.first)) {
                    if (((ScheduledFutureHolder) this.second).count == 0) {
                        try {
                            ((ErrorReporter) this.third).report(this.fourth);
                        } finally {
                            ((ListenerRegistry) this.first).listeners.remove((ErrorReporter) this.third);
                            if (((ListenerRegistry) this.first).listeners.isEmpty()) {
                                ((ListenerRegistry) this.first).executor.shutdown();
                                ((ListenerRegistry) this.first).executor = null;
                            }
                        }
                    }
                }
                return;
            case 5: {
                InsetsAnimation animation = (InsetsAnimation) this.third;
                TaggedHolder bounds = (TaggedHolder) this.fourth;
                // Start is dispatched to the view with the animation and bounds before the
                // animator itself is started.
                InsetsAnimationDispatcher.dispatchStart((View) this.second, animation, bounds);
                ((ValueAnimator) this.first).start();
                return;
            }
            case 6: {
                InterstitialLoadListener listener = (InterstitialLoadListener) this.first;
                AdRequestData request = (AdRequestData) this.fourth;
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                // Kinds 6, 7, 8, 10, 11 and 12 share one layout: listener, context, ad unit id,
                // request. An IllegalStateException from the load is handed, with a tag string
                // naming the call, to zzcaq.zza(context).zzh instead of propagating; any other
                // exception still escapes run.
                try {
                    new zzbtd(context, adUnitId).zza(request.parcel, listener);
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(context).zzh(e, "InterstitialAd.load");
                    return;
                }
            }
            case 7: {
                RewardedInterstitialLoadListener listener = (RewardedInterstitialLoadListener) this.first;
                // Kinds 7 and 10 require the request to be a ManagerAdRequestData, but only its
                // parcel is used, as in the other ad kinds.
                AdRequestData request = (ManagerAdRequestData) this.fourth;
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                try {
                    new zzcdu(context, adUnitId).zza(request.parcel, listener);
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(context).zzh(e, "RewardedInterstitialAdManager.load");
                    return;
                }
            }
            case 8: {
                AppOpenLoadListener listener = (AppOpenLoadListener) this.first;
                AdRequestData request = (AdRequestData) this.fourth;
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                try {
                    // The app open loader takes the parcel and listener in its constructor and is
                    // started by a no-argument call.
                    new zzbhh(context, adUnitId, request.parcel, listener).zza();
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(context).zzh(e, "AppOpenAd.load");
                    return;
                }
            }
            case 9: {
                HashMap extras = (HashMap) this.first;
                String label = (String) this.fourth;
                // For kind 9, the third and fourth slots and the extras map build the intent,
                // which is launched with request code 0.
                Intent intent = CoroutineLauncher.createIntent((String) this.third, label, extras);
                ((Activity) this.second).startActivityForResult(intent, 0);
                return;
            }
            case 10: {
                RewardedLoadListener listener = (RewardedLoadListener) this.first;
                AdRequestData request = (ManagerAdRequestData) this.fourth;
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                try {
                    new zzcdj(context, adUnitId).zza(request.parcel, listener);
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(context).zzh(e, "RewardedAd.loadAdManager");
                    return;
                }
            }
            case 11: {
                RewardedInterstitialLoadListener listener = (RewardedInterstitialLoadListener) this.first;
                AdRequestData request = (AdRequestData) this.fourth;
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                try {
                    new zzcdu(context, adUnitId).zza(request.parcel, listener);
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(context).zzh(e, "RewardedInterstitialAd.load");
                    return;
                }
            }
            case 12: {
                RewardedLoadListener listener = (RewardedLoadListener) this.first;
                AdRequestData request = (AdRequestData) this.fourth;
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                try {
                    new zzcdj(context, adUnitId).zza(request.parcel, listener);
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(context).zzh(e, "RewardedAd.load");
                    return;
                }
            }
            case 13: {
                MeasurementServiceClient client = ((MeasurementRuntime) ((TaskExecutorHolder) this.first).runtime).serviceClient();
                // Kinds 13, 14 and 16 call both client checks before building any request or
                // queueing work.
                client.checkOnWorkerThread();
                client.checkInitialized();
                AnalyticsRequest request = client.buildRequest(false);
                AtomicReference reference = (AtomicReference) this.second;
                String firstValue = (String) this.third;
                String secondValue = (String) this.fourth;
                // The queued task gets the reference, both strings, a request built with false,
                // and variant 2; kind 16 uses variant 3 with the receiver.
                client.runWhenConnected(new MeasurementTask(client, reference, firstValue, secondValue, request, 2));
                return;
            }
            case 14: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.first;
                zzcv receiver = (zzcv) this.second;
                MeasurementServiceClient client = service.A0.serviceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                MeasurementUtils utils = client.utils();
                int availability = PlayServicesChecker.instance.availabilityCode(12451000, ((MeasurementRuntime) utils.runtime).context);
                // Any availability code other than 0 means no bundling: a warning is logged and
                // the receiver still gets a reply, an empty byte array. Otherwise the event and
                // string go to a kind 17 instance, with the receiver in its fourth slot.
                if (availability != 0) {
                    client.logger().warnings.log("Not bundling data. Service unavailable or out of date");
                    client.utils().deliverBytes(receiver, new byte[0]);
                    return;
                } else {
                    client.runWhenConnected(new TaskRunnable(client, (EventParcel) this.third, (String) this.fourth, receiver, 17));
                    return;
                }
            }
            case 15: {
                AtomicReference reference = (AtomicReference) this.second;
                // notify must be called while holding the reference's monitor, so every path
                // inside this block calls it: after a result, after a missing service, after a
                // RemoteException, and before rethrowing anything else. Without it, a thread
                // waiting on the reference would stay waiting.
                synchronized (reference) {
                    try {
                        try {
                            MeasurementServiceClient client = (MeasurementServiceClient) this.first;
                            MeasurementService measurementService = client.service;
                            // When not connected, the reference keeps whatever value it had.
                            if (measurementService == null) {
                                client.logger().errors.log("Failed to get trigger URIs; not connected to service");
                            } else {
                                ((AtomicReference) this.second).set(measurementService.runEventBatch((Bundle) this.fourth, (AnalyticsRequest) this.third));
                                ((MeasurementServiceClient) this.first).onServiceUsed();
                            }
                            ((AtomicReference) this.second).notify();
                        } catch (RemoteException e) {
                            ((MeasurementServiceClient) this.first).logger().errors.log("Failed to get trigger URIs; remote exception", e);
                            ((AtomicReference) this.second).notify();
                        }
                    } catch (Throwable th) {
                        ((AtomicReference) this.second).notify();
                        throw th;
                    }
                }
                return;
            }
            case 16: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.first;
                zzcv receiver = (zzcv) this.second;
                String name = (String) this.third;
                MeasurementServiceClient client = service.A0.serviceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                client.runWhenConnected(new MeasurementTask(client, name, (String) this.fourth, client.buildRequest(false), receiver, 3));
                return;
            }
            case 17: {
                // payload stays null when the service is missing or throws a RemoteException.
                // deliverBytes runs on every path, before any rethrow, so the receiver is answered
                // once with either the bytes or null.
                byte[] payload = null;
                zzcv receiver = (zzcv) this.fourth;
                MeasurementServiceClient client = (MeasurementServiceClient) this.first;
                try {
                    try {
                        MeasurementService measurementService = client.service;
                        if (measurementService == null) {
                            client.logger().errors.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            payload = measurementService.logEventPayload((EventParcel) this.second, (String) this.third);
                            ((MeasurementServiceClient) this.first).onServiceUsed();
                        }
                    } catch (RemoteException e) {
                        ((MeasurementServiceClient) this.first).logger().errors.log("Failed to send event to the service to bundle", e);
                    }
                } catch (Throwable th) {
                    ((MeasurementServiceClient) this.first).utils().deliverBytes(receiver, payload);
                    throw th;
                }
                ((MeasurementServiceClient) this.first).utils().deliverBytes(receiver, payload);
                return;
            }
            case 18: {
                EventForwarder forwarder = (EventForwarder) this.first;
                EventBuilder builder = ((MeasurementEngine) forwarder.engine).eventBuilder();
                // The clock is fetched and getClass is called on it only as a null check; the time
                // itself comes from System.currentTimeMillis.
                MeasurementEngine engine = (MeasurementEngine) forwarder.engine;
                ((WallClock) engine.clock()).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The event is built from the third and fourth slots with the origin string auto,
                // then logged with the second slot.
                EventParcel event = builder.buildEvent((String) this.third, (Bundle) this.fourth, "auto", currentTimeMillis, false);
                Checks.notNull(event);
                engine.logEvent(event, (String) this.second);
                return;
            }
            case 19: {
                ChainRecorder recorder = (ChainRecorder) this.second;
                zzeae chain = (zzeae) this.third;
                // The fourth slot is recorded under "to" before the first slot is recorded under
                // "of".
                recorder.record(chain, (ArrayDeque) this.fourth, "to");
                recorder.record(chain, (ArrayDeque) this.first, "of");
                return;
            }
            // Without a bound service nothing is sent. Otherwise the package name, both strings,
            // the bundle and the callback are written in that order and sent as transaction 2, so
            // the remote side must read them in the same order.
            default: {
                HsdpClient client = (HsdpClient) this.second;
                String firstValue = (String) this.third;
                String secondValue = (String) this.fourth;
                Bundle bundle = (Bundle) this.first;
                try {
                    HsdpService service = (HsdpService) (IInterface) client.binding.service;
                    if (service != null) {
                        String packageName = client.context.getPackageName();
                        HsdpCallback callback = client.callback;
                        zza proxy = (HsdpServiceProxy) service;
                        Parcel parcel = proxy.zza();
                        parcel.writeString(packageName);
                        parcel.writeString(firstValue);
                        parcel.writeString(secondValue);
                        zzc.zzc(parcel, bundle);
                        zzc.zzd(parcel, callback);
                        proxy.zzb(2, parcel);
                        return;
                    }
                    return;
                } catch (DeadObjectException e) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                    return;
                } catch (RemoteException e) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e);
                    return;
                }
            }
        }
    }

    // Same as the main constructor, but the first slot is passed last.
    public TaskRunnable(Object second, Object third, Object fourth, Object first, int kind, boolean reordered) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }
}

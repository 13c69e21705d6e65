package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Wearable Data Layer's node and message clients (play-services-wearable's
 * NodeClient / MessageClient, which the code names WearMessageClient). The link to a watch is a
 * device; here the phone and the watch are two sides of one process. The watch side is made of
 * the components that the manifest runs in the ":wear" process, the phone side of all others.
 * Each side sees the other as its one connected node. A message sent to a node is handed, on the
 * main thread, to the WearableListenerService of that side (a service declared for the action
 * com.google.android.gms.wearable.MESSAGE_RECEIVED), as Play services would deliver it.
 */
public final class WearMessageClient {

    public static final String PHONE_NODE = "phone";
    public static final String WATCH_NODE = "watch";
    private static final String TAG = "WearMessageClient";
    private static final Map<String, WearableListenerService> listeners = new HashMap<>();
    private static final AtomicInteger requestIds = new AtomicInteger();

    private final Context context;
    private final String localNode;

    public WearMessageClient(Context context, Activity activity, Api<?> api, Api.ApiOptions options,
                             GoogleApi.Settings settings) {
        this(activity != null ? activity : context, settings);
    }

    public WearMessageClient(Context context, GoogleApi.Settings settings) {
        this.context = context.getApplicationContext();
        this.localNode = nodeOf(processOf(context));
    }

    public Task<List<Node>> getConnectedNodes() {
        String other = PHONE_NODE.equals(localNode) ? WATCH_NODE : PHONE_NODE;
        return Tasks.forResult(Collections.singletonList(new WearNode(other)));
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        int requestId = requestIds.incrementAndGet();
        Intent intent = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://" + localNode + "/" + path)).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            ServiceInfo service = info.serviceInfo;
            if (nodeOf(service.processName).equals(nodeId)) {
                WearEvent event = new WearEvent(requestId, path, localNode, data);
                new Handler(Looper.getMainLooper()).post(() -> listener(service.name).onMessageReceived(event));
            }
        }
        return Tasks.forResult(requestId);
    }

    private String processOf(Context component) {
        PackageManager pm = component.getPackageManager();
        try {
            if (component instanceof Activity) {
                return pm.getActivityInfo(((Activity) component).getComponentName(), 0).processName;
            }
            if (component instanceof Service) {
                return pm.getServiceInfo(new ComponentName(component, component.getClass()), 0).processName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "component not in the manifest: " + component);
        }
        return component.getApplicationInfo().processName;
    }

    private static String nodeOf(String processName) {
        return processName != null && processName.endsWith(":wear") ? WATCH_NODE : PHONE_NODE;
    }

    /** Creates the listener service once per application, as the system would, and keeps it. */
    private WearableListenerService listener(String className) {
        synchronized (listeners) {
            WearableListenerService service = listeners.get(className);
            if (service == null || service.getBaseContext() != context) {
                try {
                    service = (WearableListenerService) Class.forName(className).getDeclaredConstructor().newInstance();
                    Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(service, context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + className, e);
                }
                service.onCreate();
                listeners.put(className, service);
            }
            return service;
        }
    }

    private static final class WearNode implements Node {
        private final String id;

        WearNode(String id) {
            this.id = id;
        }

        @Override
        public String getDisplayName() {
            return id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    }

    private static final class WearEvent implements MessageEvent {
        private final int requestId;
        private final String path;
        private final String sourceNodeId;
        private final byte[] data;

        WearEvent(int requestId, String path, String sourceNodeId, byte[] data) {
            this.requestId = requestId;
            this.path = path;
            this.sourceNodeId = sourceNodeId;
            this.data = data;
        }

        @Override
        public int getRequestId() {
            return requestId;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public String getSourceNodeId() {
            return sourceNodeId;
        }

        @Override
        public byte[] getData() {
            return data;
        }
    }
}

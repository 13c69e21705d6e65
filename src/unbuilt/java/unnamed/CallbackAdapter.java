package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzfzg;
import com.google.android.gms.internal.ads.zzgsv;
import com.google.android.gms.internal.ads.zzgsw;
import com.talvofen.speedcam.SubscrActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Each method casts target to its own type, so only the methods matching the object passed to the
 * constructor can be called; the others throw ClassCastException.
 */
public final class CallbackAdapter implements MenuCallback, AnimationLookup, EventErrorHandler, WebViewProviderSource, zzfzg, CallbackTarget, zzgsw {
    public final Object target;

    /**
     * Builds one ScalarSpec per element of k, all sharing f; a k of size 3 yields three specs that
     * get(index) reads by position.
     */
    public CallbackAdapter(float f, Range k) {
        int count = k.size();
        ScalarSpec[] specs = new ScalarSpec[count];
        for (int i = 0; i < count; i++) {
            specs[i] = new ScalarSpec(f, k.get(i));
        }
        target = specs;
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * A null helper fails here rather than at a later cast.
     */
    public CallbackAdapter(DataCollectionHelper helper) {
        Objects.requireNonNull(helper);
        target = helper;
    }

    public CallbackAdapter(ContextBinder binder) {
        Objects.requireNonNull(binder);
        target = binder;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        Delegate delegate = ((Toolbar) target).o1;
        // This always returns false, so the selection is never reported as handled here.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) target;
        OverflowMenuPresenter actionMenuPresenter = toolbar.A0.T0;
        // Menu providers are asked to prepare the menu only while no overflow menu is showing; the
        // delegate is notified either way.
        if (actionMenuPresenter == null || !actionMenuPresenter.isOverflowMenuShowing()) {
            CopyOnWriteArrayList copyOnWriteArrayList = toolbar.g1.b;
            for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) copyOnWriteArrayList) {
                ((PrepareMenuProvider) provider).owner.onPrepareMenu(menu);
            }
        }
        Delegate delegate = toolbar.o1;
        if (delegate != null) {
            delegate.onMenuModeChange(menu);
        }
    }

    @Override
    public void handleEvent(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "", so only an empty origin is logged as
        // "_err"; any other value throws.
        if (!TextUtils.isEmpty(str)) {
            ((MeasurementHost) ((TaskExecutorHolder) target).host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementHost) ((TaskExecutorHolder) target).host).clock.getClass();
        ((TaskExecutorHolder) target).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void zza(int status, long delay) {
        // This turns the delay into an absolute time: at 10,000 ms with a delay of 250, the
        // reported time is 9,750.
        long sent = System.currentTimeMillis() - delay;
        ((ContextBinder) target).reporter.zzb(status, sent);
    }

    @Override
    public void zzb(int status, long delay, String message) {
        long sent = System.currentTimeMillis() - delay;
        ((ContextBinder) target).reporter.zzf(status, sent, message);
    }

    @Override
    public void zza(zzgsv event) {
        DataCollectionHelper gmsgHelper = (DataCollectionHelper) target;

        // The overlay token is taken from the event only when its value is non-empty and the flag
        // is off.
        if (!TextUtils.isEmpty(event.zzb())) {
            zzbix flag = zzbjg.zznh;
            if (!((Boolean) AdsConfig.INSTANCE.flags.zzd(flag)).booleanValue()) {
                gmsgHelper.overlayToken = event.zzb();
            }
        }
        // 8157 clears the stored overlay state without dispatching anything. Codes not listed here
        // are ignored.
        switch (event.zza()) {
            case 8152:
                Map<String, String> map1 = new HashMap<>();
                zzcgj.zzf.execute(new EventDispatchTask(gmsgHelper, "onLMDOverlayOpened", map1, 4));
                break;
            case 8153:
                Map<String, String> map2 = new HashMap<>();
                zzcgj.zzf.execute(new EventDispatchTask(gmsgHelper, "onLMDOverlayClicked", map2, 4));
                break;
            case 8157:
                gmsgHelper.overlayToken = null;
                gmsgHelper.overlayState = null;
                gmsgHelper.overlayActive = false;
                break;
            case 8155:
                Map<String, String> map3 = new HashMap<>();
                zzcgj.zzf.execute(new EventDispatchTask(gmsgHelper, "onLMDOverlayClose", map3, 4));
                break;
            // All three codes report the same failure and pass the numeric code under "error".
            case 8160:
            case 8161:
            case 8162:
                Map<String, String> map4 = new HashMap<>();
                map4.put("error", String.valueOf(event.zza()));
                zzcgj.zzf.execute(new EventDispatchTask(gmsgHelper, "onLMDOverlayFailedToOpen", map4, 4));
                break;
        }
    }

    @Override
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public ScalarAnimation get(int index) {
        return ((ScalarSpec[]) target)[index];
    }

    /**
     * The coordinates are window-relative. Integer division truncates odd sizes: at (100,200) with
     * width 51 and height 30, the result is (125,215).
     */
    public Point getCenterOnScreen() {
        int[] location = new int[2];
        View view = ((View) target);
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    public Rect getBoundsOnScreen() {
        int[] location = new int[2];
        View view = ((View) target);
        view.getLocationInWindow(location);
        // Uses the measured size, which can differ from the laid-out size before or between layout
        // passes.
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) CursorUtil.castTo(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) CursorUtil.castTo(
                ProfileStoreBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) CursorUtil.castTo(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    public void onBillingUnavailable() {
        Log.d("SubscrScreen", "inappAction onBillingUnavailable");
        int state = SubscrActivity.STATE;
        SubscrActivity subscrActivity = (SubscrActivity) target;
        // Launched in the view model's scope, so the action is cancelled with that view model
        // rather than with the activity.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(subscrActivity.getViewModel()), null, null, new BillingUnavailableAction(subscrActivity, null), 3);
    }
    public void onPaidFailed() {
        Log.d("SubscrScreen", "inappAction onPaidFailed");
        int state = SubscrActivity.STATE;
        SubscrActivity subscrActivity = (SubscrActivity) target;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(subscrActivity.getViewModel()), null, null, new PaidFailedAction(subscrActivity, null), 3);
    }
}

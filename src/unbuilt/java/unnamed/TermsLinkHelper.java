/*
 * Bundles many unrelated helpers into one class with two untyped slots, primary and secondary,
 * whose contents depend on which constructor made the instance. Each method casts the slots back
 * to the types its matching constructor stored, so calling a method on an instance from another
 * constructor ends in a ClassCastException or a null dereference. The roles are: building terms
 * and privacy link text, registering connectivity receivers, forwarding fragment lifecycle
 * dispatches to a parent manager, two task callbacks, a config resolver, string resource lookup,
 * preference reads and writes on a work database, and a cached digest key for disk entries.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.SCApplication;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The three interfaces map to onSuccess, then and resolve, and each of those reads the slots with
 * its own expected types, noted at each method.
 */
public final class TermsLinkHelper implements SuccessContinuation, OnSuccessListener, NameResolver {
    /**
     * Fixed at construction because it is final. Depending on the constructor it holds a context,
     * resources, an executor, a list, a cache, counters, a database or a holder.
     */
    public final Object primary;
    /**
     * Left writable because applyTermsLinks and registerConnectivityReceivers replace it after
     * construction. The Context-and-links constructor and kind 14 leave it null at first.
     */
    public Object secondary;

    /**
     * Stores both values unchecked, so the caller picks the layout: onSuccess needs a
     * TaskCompletionSource and a Context, and resolve needs a Context and a String.
     */
    public TermsLinkHelper(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public TermsLinkHelper(CoordinatorLayout root, MeasurementCollector actionbar, Toolbar toolbar) {
        this.primary = actionbar;
        this.secondary = toolbar;
    }

    /**
     * Only the Context is kept, as primary, so replaceWithClickableSpan can resolve strings.
     * secondary stays null until applyTermsLinks puts the text builder there.
     */
    public TermsLinkHelper(Context c, LegalLinks links, int buttonTextId) {
        this.primary = c;
    }

    /**
     * remoteFlags is null-checked and then dropped; only the two executors are stored.
     */
    public TermsLinkHelper(RemoteFlags remoteFlags, Executor poiEditManager, ScheduledExecutorService managementInstance) {
        PoiIcons.checkNotNull(remoteFlags);
        this.primary = poiEditManager;
        this.secondary = managementInstance;
    }

    /**
     * A copy-on-write list lets the dispatch loops walk a snapshot while dispatchViewDetached
     * removes holders, without a ConcurrentModificationException.
     */
    public TermsLinkHelper(FragmentManager fragmentManager){
        this.primary = new CopyOnWriteArrayList<FragmentHolder>();
        this.secondary = fragmentManager;
    }

    /**
     * Fills a TextView with terms text. The header resource is formatted with literal placeholder
     * tokens as its arguments; then %BTN% is replaced by the button label, and %TOS% and %PP% by
     * clickable link texts. termsLayout is the button label's string resource id, or -1 when there
     * is no button. Both URLs in links must be set, or the view gets null text.
     */
    public static void applyTermsLinks(Context c, LegalLinks links, int termsLayout, int termsHeader, TextView termsMessage) {
        TermsLinkHelper helper = new TermsLinkHelper(c, links, termsLayout);

        // -1 means no button label resource was passed.
        boolean termsLayout2 = termsLayout != -1;

        //Use the button placeholder only when a button label resource is given.
        String termsAndPrivacyText;
        // The non-short-circuit | checks both URLs. If either is empty the text stays null and no
        // placeholder work runs.
        if (TextUtils.isEmpty(links.termsOfServiceUrl) | TextUtils.isEmpty(links.privacyPolicyUrl)) {
            termsAndPrivacyText = null;
        } else if (termsLayout2) {
            // With a button, the header's first format argument receives %BTN%, its second %TOS%
            // and its third %PP%.
            termsAndPrivacyText = c.getString(
                    termsHeader,
                    "%BTN%",
                    "%TOS%",
                    "%PP%");
        } else {
            // Without a button the header gets only two arguments, %TOS% then %PP%, so a format
            // that references a third argument would fail here.
            termsAndPrivacyText = c.getString(termsHeader, "%TOS%", "%PP%");
        }

        if (termsAndPrivacyText != null) {

            //Fill in the button text
            SpannableStringBuilder disableBodyStyling =
                    new SpannableStringBuilder(termsAndPrivacyText);
            // Stored in secondary first because replaceWithClickableSpan reads the builder from
            // there, not from this local.
            helper.secondary = disableBodyStyling;
            // Only the first %BTN% is found, and its 5 characters are swapped for the label text.
            int indexOf = disableBodyStyling.toString().indexOf("%BTN%");
            if (indexOf != -1) {
                String termsLink;
                // Replacing %BTN% first shifts the later text. That is harmless, because each
                // later placeholder is searched again in the current text.
                termsLink = c.getString(termsLayout);
                ((SpannableStringBuilder) (helper.secondary)).replace(indexOf, indexOf + "%BTN%".length(), termsLink);
            }

            //Fill in the terms and conditions text
            helper.replaceWithClickableSpan(R.string.fui_terms_of_service, "%TOS%", links.termsOfServiceUrl);

            //Fill in the privacy policy
            helper.replaceWithClickableSpan(R.string.fui_privacy_policy, "%PP%", links.privacyPolicyUrl);
        }

        // LinkMovementMethod makes the link spans react to taps; without it they are only styled
        // text.
        termsMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // When either URL was empty, secondary is still null here and the view is given null text.
        termsMessage.setText((SpannableStringBuilder) helper.secondary);
    }

    /**
     * Needs primary to be the LinkedList from the kind 14 constructor. It builds a receiver list
     * and registers each receiver whose shouldRegister passes, using the API suited to the running
     * SDK level. Then, if FeatureCheck allows, it registers NetworkMonitor.INSTANCE as a network
     * callback and keeps it in secondary.
     */
    public void registerConnectivityReceivers(SCApplication application) {
        LinkedList receivers = (LinkedList) this.primary;

        // This receiver joins the list only when shouldRegister passes, and the loop below asks
        // shouldRegister again before registering it.
        ConditionalReceiver networkReceiver = new com.talvilor.android.library.PL();
        if (networkReceiver.shouldRegister(application)) {
            receivers.add(networkReceiver);
        }
        // The second receiver is always added, but whether it registers is still decided by its
        // own shouldRegister in the loop.
        receivers.add(new com.talvilor.android.library.NL());

        // The list is never cleared, so a second call walks and re-registers the receivers added
        // by earlier calls as well.
        Iterator iterator = receivers.iterator();
        while (iterator.hasNext()) {
            ConditionalReceiver receiver = (ConditionalReceiver) iterator.next();
            // A throw from one receiver is swallowed, so the remaining receivers still get
            // registered.
            try {
                if (receiver.shouldRegister(application)) {
                    // SDK 34 and up take the not-exported path, 26 to 33 the legacy helper, and
                    // older levels call registerReceiver directly.
                    if(Build.VERSION.SDK_INT>33){
                        ApiCompat.registerNotExportedAppReceiver(application, receiver, receiver.getIntentFilter());
                    }
                    else if(Build.VERSION.SDK_INT>25) {
                        ApiCompat.registerLegacyAppReceiver(application, receiver, receiver.getIntentFilter());
                    }
                    else {
                        application.registerReceiver(receiver, receiver.getIntentFilter());
                    }
                }
            }
            catch (Throwable ignore) {
            }
        }

        try
        {
            // The check's result gates the network callback. A throw anywhere in this block,
            // including from the system service, is ignored and leaves secondary unchanged.
            FeatureCheck featureCheck = new FeatureCheck(application, 26);
            if (featureCheck.isEnabled())
            {
                NetworkMonitor monitor = NetworkMonitor.INSTANCE;
                ConnectivityManager connectivityManager = (ConnectivityManager)application.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The request matches networks that use any of the four transports and also report
                // the internet capability.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
                connectivityManager.registerNetworkCallback(request, monitor);
                // secondary changes only after registerNetworkCallback returns normally.
                secondary = monitor;
            }
        }
        catch (Throwable ignore)
        {
        }
    }

    /**
     * This is the dispatch pattern shared by the methods below. When the manager's w field is
     * non-null, the same event is passed with recursive true to the m dispatcher of that
     * fragment's parent fragment manager. That dispatcher repeats the check for its own manager,
     * so the event climbs one level per call. primary must be the holder list and secondary the
     * FragmentManager, as the FragmentManager constructor stores them.
     */
    public void dispatchCreate(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchCreate(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
                //No-op
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Forwards activity-created upward exactly as dispatchCreate does, with recursive set to true
     * for the parent.
     */
    public void dispatchActivityCreated(boolean recursive)
    {
        FragmentManager manager = (FragmentManager)this.secondary;
        androidx.fragment.app.q host = manager.u_2.B0;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Start events climb to the parent fragment manager's dispatcher as in dispatchCreate.
     */
    public void dispatchStart(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchStart(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Resume uses the same upward forwarding. A call that arrives with recursive true still
     * forwards further up, because the flag never stops the forwarding.
     */
    public void dispatchResume(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchResume(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Pause is forwarded up the parent chain before the local holders are walked.
     */
    public void dispatchPause(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchPause(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Stop events follow the dispatchCreate pattern.
     */
    public void dispatchStop(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchStop(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Destroy-view events are forwarded upward the same way as activity-created ones.
     */
    public void dispatchDestroyView(boolean recursive)
    {
        FragmentManager manager = (FragmentManager)this.secondary;
        androidx.fragment.app.q host = manager.u_2.B0;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchDestroyView(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Destroy events climb the parent chain as in dispatchCreate.
     */
    public void dispatchDestroy(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchDestroy(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Detach events use the same forwarding before walking the local holders.
     */
    public void dispatchDetach(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchDetach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Save-state events are passed up the parent chain with recursive true.
     */
    public void dispatchSaveState(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchSaveState(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * View-created events follow the same upward forwarding.
     */
    public void dispatchViewCreated(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Attach events follow the same upward forwarding.
     */
    public void dispatchAttach(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchAttach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Besides forwarding upward like the others, a non-recursive call looks for holders whose
     * callback targets this exact fragment. For each match, it unregisters that callback from the
     * manager's m dispatcher and then has the callback's adapter add the detached view to the
     * callback's container frame.
     */
    public void dispatchViewDetached(Fragment fragment, View view, boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchViewDetached(fragment, view, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
                FragmentManager manager = (FragmentManager)this.secondary;
                // This is an identity comparison, so only the same Fragment instance matches, not
                // an equal one.
                if (fragment != (Fragment) callback.fragment) {}
                else {
                    // Unregister this callback before handing the view to its container
                    TermsLinkHelper dispatcher = manager.m;
                    // The search and the removal run under the list's monitor, so the index found
                    // still points at the same holder when remove runs. The break right after
                    // remove keeps the captured size from going stale.
                    synchronized (((CopyOnWriteArrayList)dispatcher.primary))
                    {
                        int index = 0;
                        for (int size = ((CopyOnWriteArrayList)dispatcher.primary).size(); index < size; ++index)
                        {
                            if (((FragmentHolder)((CopyOnWriteArrayList)dispatcher.primary).get(index)).callback == callback)
                            {
                                ((CopyOnWriteArrayList)dispatcher.primary).remove(index);
                                break;
                            }
                        }
                    }
                    // The first holder entry for this callback is already removed from the
                    // dispatcher's list when the view is handed to the container.
                    PageFragmentAdapter adapter = (PageFragmentAdapter)callback.adapter;
                    FrameLayout container = (FrameLayout)callback.container;
                    adapter.addViewToContainer(view, container);
                }
            }
        }
    }

    /**
     * Low-memory events climb the parent chain the same way as the lifecycle events.
     */
    public void dispatchLowMemory(boolean recursive)
    {
        Fragment parent = ((FragmentManager)this.secondary).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchLowMemory(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList)this.primary).iterator();
        while (iterator.hasNext())
        {
            FragmentHolder holder = (FragmentHolder) iterator.next();
            if (recursive)
            {
            }
            else
            {
                FragmentViewCallback callback = holder.callback;
            }
        }
    }

    /**
     * Keeps the Resources as primary. As secondary it keeps the name of the package that owns the
     * given string resource id, and getStringResourceByName uses that package for its lookups.
     */
    public TermsLinkHelper(Context context) {
        PoiIcons.checkNotNull(context);
        this.primary = context.getResources();
        this.secondary = ((Resources) this.primary).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Expects a TaskCompletionSource in primary and a Context in secondary. The response completes
     * the source before startup runs. setResult throws if that task was already completed, so this
     * listener must fire at most once per source.
     */
    @Override
    public void onSuccess(Object o) {
        AdResponseHolder response = (AdResponseHolder) o;
        ((TaskCompletionSource) this.primary).setResult(response);
        AppStartup.run((Context) this.secondary);
    }
    /**
     * Expects an ExecutorService in primary and a TaskRouter in secondary, as the TaskRouter
     * constructor stores them. Both branches return an already completed task holding null, so the
     * chain continues even when settings are missing.
     */
    @Override
    public Task then(Object o) {
        if ((AppSettings) o == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable) null);
            return Tasks.forResult((Void) null);
        } else {
            TaskRouter router = (TaskRouter) this.secondary;
            CrashTaskHolder holder = (CrashTaskHolder) router.taskHolder;
            // The controller is prepared before its cached reports are sent.
            CrashReportController.prepare((CrashReportController) holder.controller);
            CrashReportController controller = (CrashReportController) holder.controller;
            // Cached reports are sent using the executor from primary. trySetResult then marks
            // sendCompletion done, and does not throw if it was already completed.
            controller.reportManager.sendCachedReports(null, (ExecutorService) this.primary);
            controller.sendCompletion.trySetResult((Object)null);
            return Tasks.forResult((Void) null);
        }
    }

    /**
     * Expects a Context in primary and a String in secondary. The update task is started with the
     * given string, and SUCCESS is returned as soon as execute returns, without inspecting any
     * outcome.
     */
    @Override
    public ResolveResult resolve(String configUpdate) {
        ConfigValue defaultValue = GlobalConfig.DEFAULT;
        GlobalConfig config = AppConfig.instance.config;
        ConfigUpdateTask task = new ConfigUpdateTask((Context) this.primary, (String) this.secondary, configUpdate, null);
        task.execute();
        return ResolveResult.SUCCESS;
    }

    /**
     * Needs primary to be the WorkDatabase_Impl from the database constructor. It reads long_value
     * for the key and returns null both when no row matches and when the column is NULL, so
     * callers cannot tell the two apart.
     */
    public Long queryLongPreference(String key)
    {
        final WorkQuery statement = WorkQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, key);
        final DatabaseConnection database = (WorkDatabase_Impl)this.primary;
        // Precondition: the caller must not be inside a suspending transaction, or this check
        // fails.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = PurchaseHelper.query(database, statement);
        try {
            final boolean moveToFirst = cursor.moveToFirst();
            // Only the first row is read, so if several rows match the key, the first one's value
            // is returned.
            if (moveToFirst && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return null;
        }
        finally {
            // Runs on every exit, including the early return above, so the cursor is closed before
            // the statement is released.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Chooses the slot layout by kind. 9 gives two AtomicIntegers; 11 sets up the cache and digest
     * pool that computeDiskCacheKey needs; 13 gives a 16-slot reference list with a queue; 14
     * gives the receiver list for registerConnectivityReceivers and leaves secondary null. Any
     * other value, for example 0 or 12, takes the default branch with an AtomicReference and a
     * Counter.
     */
    public TermsLinkHelper(int kind) {
        switch (kind) {
            case 9:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            case 11:
                this.primary = new BoundedCache(1000L);
                this.secondary = PoolFactory.create(10, new InstanceFactory(13));
                return;
            case 13:
                this.primary = new ReferenceList(new Reference[16]);
                this.secondary = new ReferenceQueue<>();
                return;
            case 14:
                this.primary = new LinkedList<>();
                return;
            default:
                this.primary = new AtomicReference<>();
                this.secondary = new Counter(0);
                return;
        }
    }

    /**
     * Needs the kind 11 layout. It returns the cached hex string for the key; on a miss it digests
     * the key with a pooled holder, hex-encodes the digest and caches the result. The cache lock
     * is released between lookup and store, so two threads that miss together both compute the key
     * and both put the same string.
     */
    public String computeDiskCacheKey(CacheKey key) {
        String option1;
        synchronized (this.primary) {
            option1 = (String) ((BoundedCache) this.primary).get(key);
        }
        String s = option1;
        if (option1 == null) {
            // The holder comes from the pool in secondary and is released back to it in the
            // finally block, even if digesting throws.
            final DigestHolder holder = (DigestHolder) ((State) this.secondary).acquire();
            try {
                key.updateDiskCacheKey(holder.messageDigest);
                byte[] digest = holder.messageDigest.digest();
                char[] hexChars = HexUtil.HEX_BUFFER;
                // Hex-encode the digest into the shared buffer
                synchronized (hexChars) {
                    // Each byte becomes two hex chars at positions 2i and 2i+1. For byte -1, value
                    // & 0xff is 255, so the high and low nibbles both index digits[15]. For 0x3A
                    // the indexes are 3 and 10.
                    for (int index = 0; index < digest.length; index++) {
                        byte value = digest[index];
                        int position = index * 2;
                        char[] digits = HexUtil.HEX_DIGITS;
                        hexChars[position] = digits[(value & 0xff) >>> 4];
                        hexChars[position + 1] = digits[value & 0xf];
                    }
                    // The String copies the shared buffer while its lock is still held, so later
                    // encodes cannot change the returned key.
                    s = new String(hexChars);
                }
            } finally {
                ((State) this.secondary).release(holder);
            }
        }
        // The put also runs on a cache hit, storing the same value again.
        synchronized (this.primary) {
            ((BoundedCache) this.primary).put(key, s);
            return s;
        }
    }

    /**
     * secondary becomes a TagDao over the same database, and queryLongPreference and
     * runInTransaction rely on this pairing.
     */
    public TermsLinkHelper(WorkDatabase_Impl database) {
        this.primary = database;
        this.secondary = new TagDao((WorkDatabase_Impl)database, 1);
    }

    /**
     * Needs the Context constructor's layout. getIdentifier returns 0 when the stored package has
     * no string of that name, and that case returns null here instead of reaching getString.
     */
    public String getStringResourceByName(String s) {
        final String s2 = (String) this.secondary;
        final Resources resources = (Resources) this.primary;
        final int identifier = resources.getIdentifier(s, "string", s2);
        String string;
        if (identifier == 0) {
            string = null;
        }
        else {
            string = resources.getString(identifier);
        }
        return string;
    }

    /**
     * The callback is built around the holder and registered with the registrar before the holder
     * is kept as primary; the provider goes to secondary.
     */
    public TermsLinkHelper(Registrar registrar, Provider2 provider) {
        final RegistrarHolder holder = new RegistrarHolder();
        holder.registrar = registrar;
        registrar.addCallback(new RegistrarCallback(holder, 23));
        this.primary = holder;
        this.secondary = provider;
    }

    /**
     * Needs the database constructor's layout. A throw from insert skips setTransactionSuccessful,
     * and endTransaction in the finally block then ends the transaction without marking it
     * successful.
     */
    public void runInTransaction(PreferenceEntry entry) {
        final DatabaseConnection database = (WorkDatabase_Impl)this.primary;
        final DatabaseConnection db = (WorkDatabase_Impl)database;
        database.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((TagDao) this.secondary).insert(entry);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Needs the text builder in secondary and a Context in primary. It replaces the first
     * occurrence of the placeholder with the resource text and covers exactly that text with a
     * LinkSpan for the url. For example, with %TOS% at index 10 and a 16-char label, the span runs
     * from 10 to 26. If the placeholder is absent, nothing changes.
     */
    public void replaceWithClickableSpan(int stringResource, String placeholder, final String url) {
        final int index = ((SpannableStringBuilder) this.secondary).toString().indexOf(placeholder);
        if (index != -1) {
            final Context context = (Context) this.primary;
            final String text = context.getString(stringResource);
            ((SpannableStringBuilder) this.secondary).replace(index, placeholder.length() + index, (CharSequence) text);
            ((SpannableStringBuilder) this.secondary).setSpan((Object) new LinkSpan(context, url), index, text.length() + index, 0);
        }
    }

    /**
     * This layout, an executor in primary and a TaskRouter in secondary, is the one that then
     * expects.
     */
    public TermsLinkHelper(TaskRouter router, ExecutorService service) {
        this.secondary = router;
        this.primary = service;
    }
}

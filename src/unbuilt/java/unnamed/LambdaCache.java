/*
 * Keeps one composable lambda per key. Each lambda is created lazily and reused for as long as the
 * key's entry keeps the same arity value. Entries live in an EntryMap owned by the cache. track
 * hands keys the cache does not know to the item provider.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LambdaCache {
    public final ComposerContext context;
    public final ScopeProvider provider;
    public final EntryMap entries;

    public LambdaCache(ComposerContext composerContext, ScopeProvider scopeProvider) {
        this.context = composerContext;
        this.provider = scopeProvider;
        this.entries = new EntryMap();
    }

    public final Function2 lambdaFor(int i, Object obj) {
        EntryMap entryMap = this.entries;
        CacheEntry cacheEntry = (CacheEntry)entryMap.get(obj);
        // A missing entry, or one stored with a different arity, is replaced by a fresh entry for
        // this key.
        if(cacheEntry != null && cacheEntry.arity == i) {
            ComposableLambda lambda = cacheEntry.lambda;
            if(lambda != null) {
                return lambda;
            }
            else {
                // Creation wraps the entry in a Function21Impl of kind 5 and stores the result on
                // the entry, so later calls with the same key and arity return the same instance.
                Function21Impl content = new Function21Impl(cacheEntry.owner, cacheEntry, 5);
                ComposableLambda created = new ComposableLambda(1403994769, true, content);
                cacheEntry.lambda = created;
                return created;
            }
        }
        else {
            CacheEntry cacheEntry1 = new CacheEntry(this, i, obj);
            entryMap.put(obj, cacheEntry1);
            ComposableLambda lambda1 = cacheEntry1.lambda;
            if(lambda1 != null) {
                return lambda1;
            }
            else {
                Function21Impl content = new Function21Impl(this, cacheEntry1, 5);
                ComposableLambda created = new ComposableLambda(1403994769, true, content);
                cacheEntry1.lambda = created;
                return created;
            }
        }
    }

    public final Object track(Object obj) {
        if(obj == null) {
            return null;
        }
        else {
            // Returns null whether or not the key was known; a null key is ignored.
            if(this.entries.get(obj) != null) {
                return null;
            }
            else {
                ((ItemProvider) this.provider.invoke()).handleKey(obj);
                return null;
            }
        }
    }
}

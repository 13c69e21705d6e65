/*
 * Cache entry whose key is held only through a weak reference registered with a queue, so the
 * collector may clear the key and enqueue the entry. It stores the key's hash, a fixed link to the
 * next entry in its chain and a volatile status. It supports none of the access-order or
 * write-order operations, and each of them throws UnsupportedOperationException.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakKeyEntry extends WeakReference implements CacheEntry {

  /**
   * Stored separately from the key, so it stays available after the key has been collected.
   */
  public final int hash;
  /**
   * Final, so the chain after this entry cannot be relinked through this object.
   */
  public final CacheEntry next;
  /**
   * Starts as ValueMap.UNSET; volatile, so a status set on one thread is visible to readers on
   * other threads.
   */
  public volatile EntryStatus status;

  public WeakKeyEntry(ReferenceQueue queue, Object key, int hash, CacheEntry next) {
    super(key, queue);
    this.status = ValueMap.UNSET;
    this.hash = hash;
    this.next = next;
  }

  @Override
  public long getAccessTime() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setAccessTime(long time) {
    throw new UnsupportedOperationException();
  }

  @Override
  public CacheEntry getNextInAccessOrder() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setNextInAccessOrder(CacheEntry next) {
    throw new UnsupportedOperationException();
  }

  @Override
  public CacheEntry getPreviousInAccessOrder() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setPreviousInAccessOrder(CacheEntry previous) {
    throw new UnsupportedOperationException();
  }

  @Override
  public long getWriteTime() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setWriteTime(long time) {
    throw new UnsupportedOperationException();
  }

  @Override
  public CacheEntry getNextInWriteOrder() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setNextInWriteOrder(CacheEntry next) {
    throw new UnsupportedOperationException();
  }

  @Override
  public CacheEntry getPreviousInWriteOrder() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setPreviousInWriteOrder(CacheEntry previous) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final EntryStatus getStatus() {
    return this.status;
  }

  @Override
  public final void setStatus(EntryStatus valueStatus) {
    this.status = valueStatus;
  }

  @Override
  public final CacheEntry getNext() {
    return this.next;
  }

  @Override
  public final int getHash() {
    return this.hash;
  }

  /**
   * Returns the weak referent, which is null once the key has been collected.
   */
  @Override
  public final Object getKey() {
    return get();
  }
}

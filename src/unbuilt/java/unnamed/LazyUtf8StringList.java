/*
 * Holds a mutable list of strings whose entries may be stored as String, ByteString3 or byte[] and
 * are decoded as UTF-8 only when read. get() decodes a raw entry and, when the bytes check as
 * valid, replaces it in place with the String so later reads skip decoding; remove and set decode
 * the displaced entry without caching it. Each mutating method calls ensureMutable first and bumps
 * modCount for the base list's change tracking. toImmutable and mutableCopyWithCapacity let
 * callers freeze or copy the backing list.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyUtf8StringList extends BaseList implements ByteStringList, RandomAccess {
    /**
     * Backing storage holding String, ByteString3 or byte[] elements; getRaw and
     * asUnmodifiableList expose them without decoding.
     */
    public final ArrayList list;

    static {
        new LazyUtf8StringList(10).mutable = false;
    }

    public LazyUtf8StringList(int i) {
        this(new ArrayList(i));
    }

    @Override // unnamed.ByteStringList
    public final void addByteString(ByteString3 byteString3) {
        ensureMutable();
        this.list.add(byteString3);
        this.modCount++;
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        // Appends by delegating to the indexed addAll at the current end of the list.
        return addAll(this.list.size(), collection);
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List, java.util.Collection
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    // decodes raw entries and caches the string when the bytes are valid UTF-8
    @Override // unnamed.BaseList
    public final Object get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (!(obj instanceof ByteString3)) {
            byte[] bArr = (byte[]) obj;
            String str = new String(bArr, InternalHelpers.UTF_8);
            BitmapDescriptors bitmapDescriptors = Utf8Util.processor;
            int length = bArr.length;
            // Malformed bytes still decode to a String with replacement characters, but the raw
            // entry is kept, so every later read decodes it again.
            if (Utf8Util.processor.checkUtf8(0, bArr, length) == 0) {
                this.list.set(i, str);
            }
            return str;
        }
        ByteString3 byteString3 = (ByteString3) obj;
        byteString3.getClass();
        Charset charset = InternalHelpers.UTF_8;
        // An empty ByteString3 maps to "" without touching its bytes.
        String decoded = byteString3.size() == 0 ? "" : new String(byteString3.bytes, byteString3.offset(), byteString3.size(), charset);
        int iE = byteString3.offset();
        // The check spans offset to offset plus size, so a ByteString3 viewing a slice validates
        // only that slice, e.g. offset 4 and size 3 checks bytes 4 to 6.
        if (Utf8Util.processor.checkUtf8(iE, byteString3.bytes, byteString3.size() + iE) == 0) {
            this.list.set(i, decoded);
        }
        return decoded;
    }

    @Override // unnamed.ByteStringList
    public final MutableProtoList mutableCopyWithCapacity(int i) {
        ArrayList arrayList = this.list;
        // The new capacity may not be below the current size, e.g. a list of 5 entries rejects 4
        // with IllegalArgumentException; the copy shares the stored element objects.
        if (i < arrayList.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList2 = new ArrayList(i);
        arrayList2.addAll(arrayList);
        return new LazyUtf8StringList(arrayList2);
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        ensureMutable();
        // The removed entry is decoded only for the return value; nothing is cached because it has
        // left the list.
        Object objRemove = this.list.remove(i);
        this.modCount++;
        if (objRemove instanceof String) {
            return (String) objRemove;
        }
        if (objRemove instanceof ByteString3) {
            ByteString3 byteString3 = (ByteString3) objRemove;
            byteString3.getClass();
            Charset charset = InternalHelpers.UTF_8;
            return byteString3.size() == 0 ? "" : new String(byteString3.bytes, byteString3.offset(), byteString3.size(), charset);
        }
        byte[] bArr = (byte[]) objRemove;
        Charset charset2 = InternalHelpers.UTF_8;
        return new String(bArr, charset2);
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        // The new value is stored as a String, and the replaced entry is decoded the same way as
        // in remove.
        Object obj2 = this.list.set(i, str);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteString3) {
            ByteString3 byteString3 = (ByteString3) obj2;
            byteString3.getClass();
            Charset charset = InternalHelpers.UTF_8;
            return byteString3.size() == 0 ? "" : new String(byteString3.bytes, byteString3.offset(), byteString3.size(), charset);
        }
        byte[] bArr = (byte[]) obj2;
        Charset charset2 = InternalHelpers.UTF_8;
        return new String(bArr, charset2);
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List, java.util.Collection
    public final int size() {
        return this.list.size();
    }

    @Override // unnamed.ByteStringList
    public final List asUnmodifiableList() {
        // The view shows raw entries rather than decoded strings and reflects later changes to the
        // backing list.
        return Collections.unmodifiableList(this.list);
    }

    @Override // unnamed.ByteStringList
    public final ByteStringList toImmutable() {
        // A still-mutable list is wrapped in a ReadOnlyStringList; one already frozen is returned
        // as is.
        return this.mutable ? new ReadOnlyStringList(this) : this;
    }

    @Override // unnamed.ByteStringList
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    public LazyUtf8StringList(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override // unnamed.BaseList, java.util.AbstractList, java.util.List, java.util.Collection
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // Another ByteStringList contributes its raw entries, so undecoded bytes are copied across
        // without forcing any decoding.
        if (collection instanceof ByteStringList) {
            collection = ((ByteStringList) collection).asUnmodifiableList();
        }
        boolean zAddAll = this.list.addAll(i, collection);
        this.modCount++;
        return zAddAll;
    }
}

/*
 * Parcelable two-way map between string names and int ids, with a version number. The constructor
 * fills a HashMap from name to id and a SparseArray from id to name out of a list of IdNamePair.
 * writeToParcel rebuilds a pair list from nameToId alone and writes the version as field 1 and
 * that list as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class IdNameMapParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdNameMapParcelable> CREATOR = new IdNameMapParcelableCreator(16);
    public final HashMap nameToId;
    public final SparseArray idToName;
    public final int version;

    public IdNameMapParcelable(ArrayList arrayList, int i) {
        this.version = i;
        this.nameToId = new HashMap();
        this.idToName = new SparseArray();
        int size = arrayList.size();
        // Later pairs overwrite earlier ones: ("a",1) then ("a",2) leave nameToId with a→2, while
        // idToName keeps both 1→a and 2→a.
        for (int i2 = 0; i2 < size; i2++) {
            IdNamePair idNamePair = (IdNamePair) arrayList.get(i2);
            String str = idNamePair.name;
            int i3 = idNamePair.id;
            this.nameToId.put(str, Integer.valueOf(i3));
            this.idToName.put(i3, str);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = MapFactory.beginObjectHeader(20293, parcel);
        // Field 1 is declared with a 4-byte payload, which matches the writeInt that follows.
        MapFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = this.nameToId;
        // HashMap iteration order is undefined, so pairs may be written in a different order from
        // the constructor's list.
        for (String str : (Set<String>) hashMap.keySet()) {
            arrayList.add(new IdNamePair(str, ((Integer) hashMap.get(str)).intValue()));
        }
        MapFactory.writeTypedList(parcel, 2, arrayList, false);
        MapFactory.finishObjectHeader(header, parcel);
    }
}

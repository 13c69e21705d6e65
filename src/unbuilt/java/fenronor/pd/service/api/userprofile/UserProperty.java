/*
 * Holds a named user property with a confidence score plus lists of property types and providers,
 * and carries it through both Java serialization and Android parcels. Each transport writes and
 * reads name, confidence, types and providers in the same order, so each write/read pair must
 * change together. The update methods merge incoming entries into the stored lists by
 * case-insensitive name, keeping the higher confidence.
 */
package fenronor.pd.service.api.userprofile;

import fenronor.pd.internal.ObjectCloner;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class UserProperty implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	
	private String mName;
	private float mConfidence;
	/**
	 * Both constructors and readObject overwrite these empty lists, so a null argument leaves the
	 * field null.
	 */
	private ArrayList<PropertyType> mPropertyTypes = new ArrayList<PropertyType>();
	private ArrayList<PropertyProvider> mPropertyProviders = new ArrayList<PropertyProvider>();
	
	/**
	 * Keeps the caller's lists by reference, so the caller and the update methods change the same
	 * lists.
	 */
	public UserProperty(String name,
			float confidence,
			ArrayList<PropertyType> propertyTypes,
			ArrayList<PropertyProvider> propertyProviders) {
		
		mName = name;
		mConfidence = confidence;
		mPropertyTypes = propertyTypes;
		mPropertyProviders = propertyProviders;
	}

	/**
	 * Field order here must match readObject exactly, since these values are read back by
	 * position, not by name.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(mName);
		out.writeFloat(mConfidence);
		out.writeObject(mPropertyTypes);
		out.writeObject(mPropertyProviders);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {

		mName = (String) in.readObject();
		mConfidence = in.readFloat();
		mPropertyTypes = (ArrayList<PropertyType>) in.readObject();
		mPropertyProviders = (ArrayList<PropertyProvider>) in.readObject();

	}
	
	public UserProperty deepCopy() {
		return (UserProperty)ObjectCloner.deepCopy(this);
	}
	
	public void updateProviders(ArrayList<PropertyProvider> newProviders) {
		if (newProviders != null) {
			//Providers are matched by name only; the one with the higher confidence is kept
			for (PropertyProvider newPP : newProviders) {
				for (PropertyProvider currentProvider : mPropertyProviders) {
					if (currentProvider.getName().equalsIgnoreCase(newPP.getName())) {
						if (currentProvider.getConfidence()<newPP.getConfidence()) {
							mPropertyProviders.remove(currentProvider);
							mPropertyProviders.add(newPP);
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same merge as updateProviders, applied to the type list.
	 */
	public void updateTypes(ArrayList<PropertyType> newTypes) {
		if (newTypes != null) {
			for (PropertyType newPT : newTypes) {
				for (PropertyType currentType : mPropertyTypes) {
					if (currentType.getName().equalsIgnoreCase(newPT.getName())) {
						if (currentType.getConfidence()<newPT.getConfidence()) {
							mPropertyTypes.remove(currentType);
							mPropertyTypes.add(newPT);
							break;
						}
					}
				}
			}
		}
	}
	
	public String getName() {
		return mName;
	}
	
	public float getConfidence() {
		return mConfidence;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<PropertyType> getPropertyTypes() {
		return mPropertyTypes;
	}
	
	public ArrayList<PropertyProvider> getPropertyProviders() {
		return mPropertyProviders;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append("Name: ").append(mName).append(";");
		sb.append("Confidence: ").append(mConfidence).append(";");
		// Providers are left out of this text.
		for (PropertyType pt : mPropertyTypes) {
			sb.append("Type: ").append(pt.getName()).append(";");
			sb.append("Confidence: ").append(pt.getConfidence()).append(";");
		}
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Reads in the order writeToParcel writes; CREATOR calls this.
	 */
	public UserProperty(Parcel in) {
		mName = in.readString();
		mConfidence = in.readFloat();
		mPropertyTypes = in.createTypedArrayList(PropertyType.CREATOR);
		mPropertyProviders = in.createTypedArrayList(PropertyProvider.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mName);
		out.writeFloat(mConfidence);
		out.writeTypedList(mPropertyTypes);
		out.writeTypedList(mPropertyProviders);
	}
	
	public static final Parcelable.Creator<UserProperty> CREATOR = new Parcelable.Creator<UserProperty>() {
		@Override
		public UserProperty createFromParcel(Parcel in) {
			return new UserProperty(in);
		}

		@Override
		public UserProperty[] newArray(int size) {
			return new UserProperty[size];
		}

	};
}

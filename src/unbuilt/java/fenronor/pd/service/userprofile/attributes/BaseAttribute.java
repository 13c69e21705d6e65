/*
 * Builds one user-profile attribute as a UserProperty from two sources. The first is profile rows
 * read from a ProfileStore and interpreted through per-name AttributeData. The second is visit
 * time at points of interest, kept as weekly per-POI statistics and matched against PoiRule
 * sub-rules. fetchProperty sends a call to queryProperties or computePoiProperty based on
 * params[0]. Each path refreshes its own cached property (dbProperty or statisticsProperty) and
 * returns both merged by confidence. pendingNames carries the names that feed dbProperty from one
 * call to the next. Custom serialization keeps that state but none of the three stores, so they
 * must be set again after reading.
 */
package fenronor.pd.service.userprofile.attributes;

import fenronor.pd.internal.AttributeData;
import fenronor.pd.internal.AttributeDataStore;
import fenronor.pd.internal.PoiKeys;
import fenronor.pd.internal.PoiRule;
import fenronor.pd.internal.PoiRuleStore;
import fenronor.pd.internal.ProfileRow;
import fenronor.pd.internal.ProfileStore;
import fenronor.pd.internal.SelectionBuilder;
import fenronor.pd.internal.ServiceLogger;
import fenronor.pd.internal.TypeData;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userprofile.PropertyProvider;
import fenronor.pd.service.api.userprofile.PropertyType;
import fenronor.pd.service.api.userprofile.UserProperty;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BaseAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	// Decodes a string from the encoded table.
	private static String decode(int offset, char mask, int length) {
		char[] chars = new char[length];
		for (int i = 0; i < length; ++i) {
			chars[i] = (char) (encoded[offset + i] ^ i * key ^ mask);
		}
		return new String(chars);
	}

	private static char[] encoded = {'\ue5f3', '\u9a7d', '\u1aa7', '\u9ac7', '\u1b65', '\u9bb9', '\u1bd2', 'A', '\u7fdb',
			'\uff2a', '\u7f7f', '\ufed5', '\u7e09', '\ufe6f', '\u7dbd', '\ufd1d', '\u7d1d', '\ufcf6', 'T', '\u7fd6',
			'\uff2e', '\u7f68', '\ufe9c', '\u7e46', '\ufe3a', 'a', '\u7fdf', '\uff2e', '\u058f', '\u7a3f', '\ufac8',
			'h', '\u7fce', '\uff30', '\u7f69', '\ufed0', '\u7e0e', '\ufe4a', '\u7da6', '\ufd11', '\u7d72', '\ufca6',
			'\u7ce1', '\ufc55', '\u7b97', '\ufbf7', '\u7b32', 'N', '\u7fc0', '\uff30', '\u7f68', '\ub8c2', '\uc768',
			'\u478d', '\uc7db', '\u467f', '\uc6b9', '\u46fe', '\uc50a', '\u45ae', '\uc5e4', '\u4408', '\uc441',
			'\u44f7', '\uc33d', '\u4346', '\uc385', 'c', '\u7fc0', '\uff33', '\u7f6f', '\ufed5', '\u7e05', '\ufe7f',
			'\u7d9b', '\ufd1d', '\u7d54', '\ufca6', '\u7cea', '\ufc5a', '\u7b90', '\ufbf7', 'n', '\u7fc0', '\uff2a',
			'\u7f40', '\ufed9', '\u7e19', '\ufe7d', '\u7dac', '\ufd1c', '\u5b16', '\u24a2', '\ua44a', '\u2419', 'm',
			'\u7fca', '\uff2c', '\u7f6a', '\ufed9', '\u7e3e', '\ufe69', '\u7dac', '\ufd0a', '\u7d77', '\ufca4',
			'\u7cea', '\ufc44', '\u7b86', '\ufbe0', '\u7b35', '\ufa99', '\u7afa', '\ufa3d', 'I', '\u7fe1', '\uff0d',
			'\u7f59', '\ufefd', '\u7e27', '\ufe56', '\u7d8c', '\ufd3c', '\u2fea', '\u505e', '\ud0a8', '\u50fc',
			'\ud150', '\u5180', '\ud1e4', '\u523a', '\ud28b', '\u52dd', '\ud32d', 'h', '\u7fce', '\uff30', '\u7f69',
			'\ufed0', '\u7e0e', '\ufe5b', '\u7db9', '\ufd08', '\u7d4b', '\ufcbf', '\u7ce6', '\ufc55', '\u7b97',
			'\ufbfb', '\u7b2e', '\ufa9e', '\u7aec', '\ufa1b', '\u798d', '\uf9c8', '\u793a', '\uf97e', '\u78dc', '[',
			'\u7ff2', '\uf54e', '\u8ae3', '\u0a19', '\u8a41', '\u0be7', '\u8b23', '\u0b5f'};
	private static long key = 9053544356890443695L;
	/**
	 * Set by aggregateProperty to the highest AttributeData confidence seen in its latest pass,
	 * and saved with the object.
	 */
	private float totalConfidence;

	/**
	 * Starts with no statistics, no pending names and both cached properties null, so the first
	 * getProperty computes them.
	 */
	public BaseAttribute(String attributeName, AttributeDataStore dataStore, PoiRuleStore db, ProfileStore profileStore, boolean keepAllTypes) {
		this.profileStore = profileStore;
		this.database = db;
		this.dataStore = dataStore;
		this.attributeName = attributeName;
		this.keepAllTypes = keepAllTypes;
		statistics = new HashMap<String, BaseAttributeStatistics>();
	}

	/**
	 * The write order here must match readObject exactly, since the stream carries no field names;
	 * dataStore, profileStore and database are not written.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.writeObject(pendingNames);
		
		oos.writeObject(attributeName);
		oos.writeFloat(totalConfidence);
		oos.writeBoolean(keepAllTypes);
		oos.writeObject(statistics);
		
		oos.writeInt(version);
		oos.writeObject(dbProperty);
		oos.writeObject(statisticsProperty);
	}

	/**
	 * No defaultReadObject call is made, so dataStore, profileStore and database stay null after
	 * reading and must be assigned before any query or POI update.
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream ois) throws IOException,
			ClassNotFoundException {
		this.pendingNames = (HashSet<String>) ois.readObject();
		
		this.attributeName = (String) ois.readObject();
		this.totalConfidence = ois.readFloat();
		this.keepAllTypes = ois.readBoolean();
		this.statistics = (Map<String, BaseAttributeStatistics>) ois.readObject();
		
		this.version = ois.readInt();
		this.dbProperty = (UserProperty) ois.readObject();
		this.statisticsProperty = (UserProperty) ois.readObject();
	}

	/**
	 * params must hold at least one non-null element. For one command params[1] is a Set of names;
	 * for the other, params[1] is a POI and params[2] and params[3] are Long start and duration in
	 * milliseconds. Any other command returns null.
	 */
	public UserProperty fetchProperty(Object... params) {
		UserProperty result = null;
		ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(0, '\ue5bc', 7).intern(), decode(7, '\0', 11).intern() + attributeName, decode(18, '\0', 7).intern() + params[0]);
		if (params[0].equals(decode(25, '\0', 3).intern())) {
			@SuppressWarnings("unchecked")
			Set<String> names = (Set<String>) params[1];
			result = queryProperties(names);
		} else if (params[0].equals(decode(28, '\u05ff', 3).intern())) {
			POI poi = (POI) params[1];
			long startTime = (Long) params[2];
			long duration = (Long) params[3];

			result = computePoiProperty(poi, startTime, duration);

		}
		return result;
	}

	/**
	 * Returns null when the POI has no rule for this attribute, or the visit is shorter than the
	 * rule's minimum. The minute count truncates, so 179,999 ms counts as 2 minutes.
	 */
	private UserProperty computePoiProperty(POI poi, long startTime, long duration) {
		UserProperty result = null;
		String entityId = PoiKeys.keyOf(poi);

		PoiRule entityData = (PoiRule) this.database.get(entityId, this.attributeName);
		if (entityData != null) {
			if (entityData.minDurationMinutes <= duration / 60000) {

				String poiId = PoiKeys.keyOf(poi);
				// The first visit to a POI creates its statistics, stamped with the current time
				// rather than the visit start.
				if (!this.statistics.containsKey(poiId)) {
					this.statistics.put(poiId, new BaseAttributeStatistics(
							System.currentTimeMillis()));
				}
				BaseAttributeStatistics poiStt = this.statistics.get(poiId);

				
				// Adds weeks until the visit falls in the last one, each starting 8 days after the
				// previous start. With the last week at T and a visit at T+10 days, one week at
				// T+8 days is added, and the loop stops because T+10 is not past T+15.
				while (startTime > (poiStt.weeks.getLast().startTime + 604800000L)) {
					Week lastWeek = poiStt.weeks.getLast();
					long weekStart = lastWeek.startTime + 86400000L + 604800000L;
					poiStt.addWeek(weekStart);
				}

				Date d1 = new Date();
				Date d2 = new Date();
				d1.setTime(startTime);
				d2.setTime(startTime + duration);

				Calendar date1 = Calendar.getInstance();
				Calendar date2 = Calendar.getInstance();
				date1.setTime(d1);
				date2.setTime(d2);

				// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so st and end fall in 0..6 with
				// Sunday as 0.
				int st = date1.get(Calendar.DAY_OF_WEEK) - 1;
				int end = date2.get(Calendar.DAY_OF_WEEK) - 1;

				// The visit starts and ends on the same weekday, so the whole duration goes to
				// that day.
				if (st == end) {
					poiStt.recordSample(duration, poiStt.weeks.getLast(), st);
				} else {

					// diff is the milliseconds past the local midnight before the end instant, and
					// diff2 is the part before that midnight. For example, a local start at 23:00
					// with a 2 h duration gives diff = diff2 = 3,600,000.
					long diff = (startTime + duration + date2.get(Calendar.ZONE_OFFSET) + date2.get(Calendar.DST_OFFSET)) % 86400000L;
					long diff2 = duration - diff;
					// One millisecond past the local midnight where the visit changes day.
					long nextDay = startTime + diff2 + 1;

					// The part before midnight is recorded through recordSample. The part after it
					// is added straight to the end day's hours and totals, so the visit passes
					// through recordSample only once.
					if (st < end) {
						poiStt.recordSample(diff2, poiStt.weeks.getLast(), st);
						Week w = poiStt.weeks.getLast();
						int active = poiStt.activeDays;
						// The end day adds to the active-day counts only if it had no hours before
						// this visit.
						int newDay = (w.days[end].hours == 0) ? 1 : 0;
						w.activeDays += newDay;
						poiStt.activeDays = active + newDay;
						double currsum = poiStt.totalHours;
						double hours = BaseAttributeStatistics.toHours(diff);
						w.days[end].hours += hours;
						w.totalHours += hours;
						poiStt.totalHours = currsum + hours;
					} else {
						// Here the end weekday precedes the start, as when crossing from Saturday
						// into Sunday. A new week opens at the midnight just crossed, and the
						// second part goes to its day 0.
						poiStt.recordSample(diff2, poiStt.weeks.getLast(), st);
						poiStt.addWeek(nextDay);
						poiStt.recordSample(diff, poiStt.weeks.getLast(), 0);
						// Lowers the count by one after the two recordSample calls, so the split
						// visit is not counted twice if each call adds a sample.
						poiStt.sampleCount--;
					}

				}

				ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(51, '\ub8b7', 16).intern(),
						statistics.get(poiId).toString());

				// buildProperty returns null when no sub-rule matches; the merge then keeps the
				// current statisticsProperty.
				statisticsProperty = mergeProperties(statisticsProperty, buildProperty(entityId, entityData));

				ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(31, '\0', 16).intern(), decode(7, '\0', 11).intern() + attributeName, dbProperty == null ? decode(47, '\0', 4).intern() : dbProperty.toString());

				// With no statistics-based property the result stays null, even if dbProperty has
				// content.
				if (statisticsProperty != null) {
					result = mergeProperties(dbProperty, statisticsProperty);
				}
			}
		}
		return result;
	}
	
	/**
	 * A side counts as empty when it is null or has zero confidence. Two empty sides give null,
	 * and one empty side returns the other instance uncopied. Otherwise the higher-confidence side
	 * is deep-copied and absorbs the other's types and providers; ties go to p2. For example, p1
	 * at 0.4 and p2 at 0.7 give a copy of p2 updated with p1.
	 */
	private static UserProperty mergeProperties(UserProperty p1, UserProperty p2) {
		UserProperty result;
		boolean p1Empty = p1 == null || p1.getConfidence() == 0;
		boolean p2Empty = p2 == null || p2.getConfidence() == 0;
		if (p1Empty && p2Empty) {
			ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(67, '\0', 15).intern(), decode(82, '\0', 9).intern(), decode(91, '\u5b78', 4).intern());
			return null;
		}
		if (p1Empty && p2 != null && p2.getConfidence() > 0) {
			ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(67, '\0', 15).intern(), decode(82, '\0', 9).intern(), p2.toString());
			return p2;
		}
		if (p1 != null && p1.getConfidence() > 0 && p2Empty) {
			ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(67, '\0', 15).intern(), decode(82, '\0', 9).intern(), p1.toString());
			return p1;
		}
		if (p1.getConfidence() > p2.getConfidence()) {
			result = p1.deepCopy();
			result.updateTypes(p2.getPropertyTypes());
			result.updateProviders(p2.getPropertyProviders());
		} else {
			result = p2.deepCopy();
			result.updateTypes(p1.getPropertyTypes());
			result.updateProviders(p1.getPropertyProviders());
		}

		ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(67, '\0', 15).intern(), decode(95, '\0', 19).intern(), result.toString());
		return result;
	}

	/**
	 * Adds one type, with the sub-rule's name and confidence, for each sub-rule the POI's
	 * statistics satisfy. The provider list is always empty, and no match yields null. id must
	 * already have an entry in statistics.
	 */
	private UserProperty buildProperty(String id, PoiRule entityData) {
		UserProperty result = null;

		ArrayList<PropertyType> resultTypes = new ArrayList<PropertyType>();
		ArrayList<PropertyProvider> resultProviders = new ArrayList<PropertyProvider>();

		for (PoiRule rule : entityData.subRules) {
			BaseAttributeStatistics stt = statistics.get(id);
			if (stt.matchesRules(rule)) {
				resultTypes.add(new PropertyType(null, null, rule.name, rule.confidence));
			}
		}
		if (!resultTypes.isEmpty()) {
			result = new UserProperty(entityData.name, entityData.confidence, resultTypes, resultProviders);
		}
		return result;
	}

	/**
	 * Row values decide how names move in pendingNames. An empty value or one marker value adds
	 * the name, another marker value removes it, and all other values are ignored. A closed store
	 * reads no rows, but dbProperty is still rebuilt from the names already pending.
	 */
	private UserProperty queryProperties(Set<String> names) {
		ProfileRow row = new ProfileRow();
		ProfileStore store = this.profileStore;
		Cursor qres;
		if (!store.isOpen) {
			qres = null;
		} else {
			qres = store.dbHelper.query(ProfileRow.COLUMNS, SelectionBuilder.forNames(names));
		}
		while (qres != null && qres.moveToNext()) {

			// Columns 0 and 1 follow the order of ProfileRow.COLUMNS; the same row object is
			// reused for every result.
			row.name = qres.getString(0);
			row.value = qres.getString(1);

			if (TextUtils.isEmpty(row.value)) {
				pendingNames.add(row.name);
				continue;
			}

			if (row.value.equalsIgnoreCase(decode(114, '\0', 9).intern())) {
				pendingNames.add(row.name);
				continue;
			}

			if (!row.value.equalsIgnoreCase(decode(123, '\u2fbf', 11).intern())) {
				continue;
			}

			if (pendingNames.contains(row.name)) {
				pendingNames.remove(row.name);
			}
		}
		if (qres != null) {
			qres.close();
		}

		this.dbProperty = aggregateProperty();

		ServiceLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_PROFILE, decode(134, '\0', 24).intern(), decode(7, '\0', 11).intern() + attributeName, dbProperty == null ? decode(158, '\0', 2).intern() : dbProperty.toString());

		return mergeProperties(dbProperty, statisticsProperty);

	}

	/**
	 * Rebuilds the database property from the rows of pendingNames, always returning a non-null
	 * UserProperty. Its confidence is the highest AttributeData confidence among the rows used.
	 * Types are merged by name and keep their highest confidence, and providers are merged by
	 * provider name the same way.
	 */
	private UserProperty aggregateProperty() {
		UserProperty result = null;

		HashMap<String, PropertyType> tmpTypes = new HashMap<String, PropertyType>();
		
		Map<String, PropertyProvider> localProviders = new HashMap<String, PropertyProvider>();
		ArrayList<String> resultedNames = new ArrayList<String>();
	
		float providerConfidence = 0;
	
		ProfileRow row = new ProfileRow();
		ProfileStore store = this.profileStore;
		Cursor qres;
		if (!store.isOpen) {
			qres = null;
		} else {
			qres = store.dbHelper.query(ProfileRow.COLUMNS, SelectionBuilder.forNames(pendingNames));
		}
		while (qres != null && qres.moveToNext()) {

			row.name = qres.getString(0);
			row.value = qres.getString(1);

			if (TextUtils.isEmpty(row.value)) {
				continue;
			}

			// Rows with the value that removes a name in queryProperties do not contribute.
			if (row.value.equalsIgnoreCase(decode(123, '\u2fbf', 11).intern())) {
				continue;
			}
		
			AttributeData attrData = (AttributeData) dataStore.get(row.name, attributeName);
		
			// Names with no data for this attribute are collected and dropped from pendingNames
			// after the cursor is closed.
			if (attrData == null) {
				resultedNames.add(row.name);
				continue;
			}

			if (attrData.confidence > providerConfidence) {
				providerConfidence = attrData.confidence;
			}
			for (int i = 0; i < attrData.types.size(); i++) {

				String typeName = attrData.types.get(i).name;
			
				// A type's first sighting carries its own provider. Later sightings may raise its
				// confidence and add a provider, except for one type name that never gains extra
				// providers.
				if (!tmpTypes.containsKey(typeName)) {
					tmpTypes.put(typeName, createType(attrData.types.get(i)));
				} else {
				
					if (tmpTypes.get(typeName).getConfidence() < attrData.types.get(i).confidence) {
						tmpTypes.get(typeName).setConfidence(attrData.types.get(i).confidence);
					}
					if (!typeName.equalsIgnoreCase(decode(160, '\uf529', 7).intern())) {
						PropertyProvider pp = createProvider(attrData.types.get(i));
						if (pp != null) {
							tmpTypes.get(typeName).addProvider(pp);
						}
					}
				}
			}
		
			if (!TextUtils.isEmpty(attrData.providerName)) {
				String providerName = attrData.providerName;
			
				if (!localProviders.containsKey(providerName)) {
					localProviders.put(providerName, createProvider(attrData));
				} else {
					if (localProviders.get(providerName).getConfidence() < attrData.confidence) {
						localProviders.get(providerName).setConfidence(attrData.confidence);
					}
				}
			}

		}
		if (qres != null) {
			qres.close();
		}
		
		// The query was built from pendingNames beforehand, so removing names here does not change
		// the rows already read.
		if (!resultedNames.isEmpty()) {
			pendingNames.removeAll(resultedNames);
		}
		this.totalConfidence = providerConfidence;
		// Unless all types are kept, only a unique top type survives. With none, confidence drops
		// to 0, which mergeProperties treats as empty.
		if (!keepAllTypes) {
			tmpTypes = pickBestType(tmpTypes);
			if (tmpTypes.isEmpty()) {
				providerConfidence = 0;
			}
		}
		result = new UserProperty(attributeName, providerConfidence, 
				new ArrayList<PropertyType>(tmpTypes.values()), 
				new ArrayList<PropertyProvider>(localProviders.values()));
	
		return result;
	}

	/**
	 * Returns the one type with the strictly highest positive confidence, or an empty map when the
	 * top value is shared or none is positive. The result does not depend on HashMap order. For
	 * example, 0.8, 0.8, 0.9 gives the 0.9 type, while 0.9, 0.9, 0.5 gives nothing.
	 */
	private static HashMap<String, PropertyType> pickBestType(HashMap<String, PropertyType> in) {

		float conf = 0;
		PropertyType best = null;
		for (PropertyType t : in.values()) {
			if (t.getConfidence() > conf) {
				best = t;
				conf = t.getConfidence();
			} else if (t.getConfidence() == conf) {
				best = null;
			}
		}

		HashMap<String, PropertyType> result = new HashMap<String, PropertyType>();
		if (best != null) {
			result.put(best.getName(), best);
		}
		return result;
	}

	/**
	 * Merges a property rebuilt from every POI's statistics into the current statisticsProperty
	 * without clearing it first. It needs database set and a rule present for each stored POI key.
	 */
	public final void refreshStatistics() {
		if (statistics != null
				&& !statistics.isEmpty()) {
			for (Map.Entry<String, BaseAttributeStatistics> entry : statistics
					.entrySet()) {
				PoiRule rule = (PoiRule) this.database
						.get(entry.getKey(), attributeName);
				UserProperty p = buildProperty(entry.getKey(), rule);
				statisticsProperty = mergeProperties(statisticsProperty, p);
			}
		}
	}

	/**
	 * Returns null when the type names no provider; otherwise the provider starts with no types
	 * and takes the type's confidence.
	 */
	private static PropertyProvider createProvider(TypeData typeData) {
		PropertyProvider result = null;
		if (!TextUtils.isEmpty(typeData.providerName)) {
			result = new PropertyProvider(
					new ArrayList<PropertyType>(), typeData.providerName, typeData.confidence);
		}
		return result;
	}

	/**
	 * Same as the TypeData overload, but takes the provider name and confidence from the whole
	 * attribute entry.
	 */
	private static PropertyProvider createProvider(AttributeData attrData) {
		PropertyProvider result = null;
		if (!TextUtils.isEmpty(attrData.providerName)) {
			result = new PropertyProvider(new ArrayList<PropertyType>(),
					attrData.providerName, attrData.confidence);
		}
		return result;
	}

	/**
	 * The type lists its own provider only when one is named, so the provider list may be empty.
	 */
	private static PropertyType createType(TypeData typeData) {
		PropertyType result = null;
		ArrayList<PropertyProvider> pp = new ArrayList<PropertyProvider>();
		PropertyProvider ppp = createProvider(typeData);
		if (ppp != null) {
			pp.add(ppp);
		}
		result = new PropertyType(pp, null, typeData.name, typeData.confidence);
		return result;
	}

	/**
	 * Each cache is computed only while null. With no statistics, statisticsProperty stays null,
	 * so the refresh repeats on every call.
	 */
	public UserProperty getProperty() {
		if (this.dbProperty == null) {
			this.dbProperty = aggregateProperty();
		}
		if (this.statisticsProperty == null) {
			refreshStatistics();
		}
		return mergeProperties(this.dbProperty, this.statisticsProperty);
	}

	/**
	 * Saved and restored by the custom serialization methods.
	 */
	public int version = 1;
	
	/**
	 * Latest result of aggregateProperty, replaced on each queryProperties call.
	 */
	private UserProperty dbProperty;
	/**
	 * Accumulated result of rule matches on POI statistics; it only grows by merging.
	 */
	private UserProperty statisticsProperty;
	
	public transient AttributeDataStore dataStore = null;
	public transient ProfileStore profileStore = null;
	
	public PoiRuleStore database;
	private String attributeName;
	private boolean keepAllTypes = false;
	/**
	 * Keyed by PoiKeys.keyOf of the visited POI, the same key used to look up its PoiRule.
	 */
	private Map<String, BaseAttributeStatistics> statistics;
	
	/**
	 * Names whose profile rows feed dbProperty; queryProperties adds and removes them, and
	 * aggregateProperty drops names that have no data.
	 */
	public HashSet<String> pendingNames = new HashSet<String>();

}

/*
 * Holds a single zzdf event that is given at construction and never changes.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdf;

public final class MeasurementHolder {
	public final zzdf event;

	public MeasurementHolder(zzdf event) {
		this.event = event;
	}
}

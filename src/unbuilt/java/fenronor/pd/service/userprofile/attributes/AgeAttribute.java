/*
 * Age attribute built on BaseAttribute, always passing true as the last constructor argument. Its
 * private writeObject and readObject are empty, so serialization neither writes nor reads any
 * fields declared at this class level.
 */
package fenronor.pd.service.userprofile.attributes;

import fenronor.pd.internal.AttributeContext;
import fenronor.pd.internal.AttributeOptions;
import fenronor.pd.internal.AttributeSource;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AgeAttribute extends BaseAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	public AgeAttribute(String name, AttributeSource source,
			AttributeOptions options, AttributeContext context) {
		super(name, source, options, context, true);
	}

	private void writeObject(ObjectOutputStream out) {
		// Nothing is written
	}

	private void readObject(ObjectInputStream in) {
		// Nothing is read
	}
}

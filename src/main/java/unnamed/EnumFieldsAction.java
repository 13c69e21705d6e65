/*
 * Collects the enum constants declared by a class as reflective Field objects and makes them
 * accessible, packaged as a PrivilegedAction whose run() does the work on the class stored at
 * construction.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class enumClass;

    public EnumFieldsAction(Class cls) {
        this.enumClass = cls;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        Field[] declaredFields = this.enumClass.getDeclaredFields();
        ArrayList arrayList = new ArrayList(declaredFields.length);
        // Only fields flagged as enum constants are kept; any other static or instance fields the
        // class declares are dropped.
        for (Field field : declaredFields) {
            if (field.isEnumConstant()) {
                arrayList.add(field);
            }
        }
        Field[] fieldArr = (Field[]) arrayList.toArray(new Field[0]);
        // Access checks are switched off on the whole array in one call, which throws
        // SecurityException if a security manager forbids it.
        AccessibleObject.setAccessible(fieldArr, true);
        return fieldArr;
    }
}

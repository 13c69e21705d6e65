/*
 * Two fixed string values, one per kind of place, shared as constants.
 */
package com.fenronor.jedai.common.poi;

public class PoiType {
    public static final String HOME = "my_home";
    public static final String WORK = "my_work";
}

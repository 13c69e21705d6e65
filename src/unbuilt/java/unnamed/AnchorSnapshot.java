/*
 * Collects twelve DurationField and twenty-three DateTimeField references taken from a
 * ConverterBase. copyAnchors calls each matching getter once, in declaration order, and stores the
 * result only when it is non-null and reports isUsable(). Otherwise the field keeps its earlier
 * value. Calling it again with another converter therefore merges the two: usable anchors
 * overwrite, and unusable or missing ones leave the earlier anchor in place. All fields start as
 * null and are public and mutable, so callers read and may reset them directly.
 */
package unnamed;

public final class AnchorSnapshot {
    /**
     * The twelve duration slots, primary through duodenary. Each slot is filled only from the
     * converter getter of the same name.
     */
    public DurationField primaryAnchor;
    public DurationField secondaryAnchor;
    public DurationField tertiaryAnchor;
    public DurationField quaternaryAnchor;
    public DurationField quinaryAnchor;
    public DurationField senaryAnchor;
    public DurationField septenaryAnchor;
    public DurationField octonaryAnchor;
    public DurationField nonaryAnchor;
    public DurationField denaryAnchor;
    public DurationField undenaryAnchor;
    public DurationField duodenaryAnchor;

    /**
     * The fourteen numbered helper slots hold date-time fields. Each is filled from the
     * getHelperAnchor getter with the same number.
     */
    public DateTimeField helperAnchor1;
    public DateTimeField helperAnchor2;
    public DateTimeField helperAnchor3;
    public DateTimeField helperAnchor4;
    public DateTimeField helperAnchor5;
    public DateTimeField helperAnchor6;
    public DateTimeField helperAnchor7;
    public DateTimeField helperAnchor8;
    public DateTimeField helperAnchor9;
    public DateTimeField helperAnchor10;
    public DateTimeField helperAnchor11;
    public DateTimeField helperAnchor12;
    public DateTimeField helperAnchor13;
    public DateTimeField helperAnchor14;

    /**
     * The nine numbered guide slots are also date-time fields. Each is paired with the
     * getGuideAnchor getter of the same number.
     */
    public DateTimeField guideAnchor1;
    public DateTimeField guideAnchor2;
    public DateTimeField guideAnchor3;
    public DateTimeField guideAnchor4;
    public DateTimeField guideAnchor5;
    public DateTimeField guideAnchor6;
    public DateTimeField guideAnchor7;
    public DateTimeField guideAnchor8;
    public DateTimeField guideAnchor9;

    /**
     * The null check comes first, so isUsable() is never called on a null reference. A null and an
     * unusable field are both rejected the same way.
     */
    public static boolean isValidWidgetAnchor(DateTimeField anchor) {
        return anchor != null && anchor.isUsable();
    }

    /**
     * Same rule as the date-time check, applied to duration fields: non-null and usable, or
     * rejected.
     */
    public static boolean isValidDurationAnchor(DurationField anchor) {
        return anchor != null && anchor.isUsable();
    }

    /**
     * The converter must not be null, because its first getter is called without a check. Each
     * getter is called exactly once, so a getter that does work or has side effects runs once per
     * call. Adding an anchor needs three matching pieces: a field, a getter on ConverterBase, and
     * a get-check-assign pair here.
     */
    public final void copyAnchors(ConverterBase converter) {
        DurationField durationAnchor;
        DateTimeField widgetAnchor;

        // Duration anchors come first. The same local variable is reused for every pair, since
        // each value is stored or dropped before the next getter runs.
        durationAnchor = converter.getPrimaryAnchor();
        // For example, if a first converter gave a usable primary anchor and a second one returns
        // null, the field still holds the first converter's anchor after the second call.
        if (isValidDurationAnchor(durationAnchor)) primaryAnchor = durationAnchor;
        durationAnchor = converter.getSecondaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) secondaryAnchor = durationAnchor;
        durationAnchor = converter.getTertiaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) tertiaryAnchor = durationAnchor;
        durationAnchor = converter.getQuaternaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) quaternaryAnchor = durationAnchor;
        durationAnchor = converter.getQuinaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) quinaryAnchor = durationAnchor;
        durationAnchor = converter.getSenaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) senaryAnchor = durationAnchor;
        durationAnchor = converter.getSeptenaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) septenaryAnchor = durationAnchor;
        durationAnchor = converter.getOctonaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) octonaryAnchor = durationAnchor;
        durationAnchor = converter.getNonaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) nonaryAnchor = durationAnchor;
        durationAnchor = converter.getDenaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) denaryAnchor = durationAnchor;
        durationAnchor = converter.getUndenaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) undenaryAnchor = durationAnchor;
        durationAnchor = converter.getDuodenaryAnchor();
        if (isValidDurationAnchor(durationAnchor)) duodenaryAnchor = durationAnchor;

        // The helper anchors come next, numbered 1 to 14. They are checked with the date-time
        // rule, not the duration rule.
        widgetAnchor = converter.getHelperAnchor1();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor1 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor2();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor2 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor3();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor3 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor4();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor4 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor5();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor5 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor6();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor6 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor7();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor7 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor8();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor8 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor9();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor9 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor10();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor10 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor11();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor11 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor12();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor12 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor13();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor13 = widgetAnchor;
        widgetAnchor = converter.getHelperAnchor14();
        if (isValidWidgetAnchor(widgetAnchor)) helperAnchor14 = widgetAnchor;

        // The guide anchors come last, numbered 1 to 9. They go through the same date-time check
        // as the helpers.
        widgetAnchor = converter.getGuideAnchor1();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor1 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor2();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor2 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor3();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor3 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor4();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor4 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor5();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor5 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor6();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor6 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor7();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor7 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor8();
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor8 = widgetAnchor;
        widgetAnchor = converter.getGuideAnchor9();
        // After this last pair, every field holds either the newest usable anchor or whatever it
        // held before the call.
        if (isValidWidgetAnchor(widgetAnchor)) guideAnchor9 = widgetAnchor;
    }
}

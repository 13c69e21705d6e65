/*
 * Base span that adds a fixed SpanContext on top of SpanBase. One constructor takes an explicit
 * trace UUID and id, and the other builds a child of a parent span. Both hand context.valid to
 * ap.a before storing the context. getExtras merges that stored context with getContext().
 */
package com.google.android.libraries.navigation.internal.tracing;

import com.google.android.libraries.navigation.internal.acb.ap;

import java.util.UUID;

abstract class AbstractSpan extends SpanBase {
    private final SpanContext context;

    @Override
    public final SpanContext getExtras() {
        return SpanContext.merge(context, getContext());
    }

    public AbstractSpan(String label, String categories, String major, int minor, UUID uuid, String id, SpanContext context, ThreadSpanState spanStateLocal) {
        super(label, uuid, id, spanStateLocal);
        ap.a(context.valid);
        this.context = context;
    }

    public AbstractSpan(String label, String categories, String major, int minor, TraceSpan parent, SpanContext context, ThreadSpanState spanStateLocal) {
        super(label, parent, spanStateLocal);
        ap.a(context.valid);
        this.context = context;
    }
}

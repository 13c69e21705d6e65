/*
 * Empty event type carrying no data; its type alone is the signal.
 */
package com.talvofen.speedcam.event;

public final class EventClearDetection {}

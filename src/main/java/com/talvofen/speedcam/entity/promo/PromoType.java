package com.talvofen.speedcam.entity.promo;

/**
 * What an activated promo code unlocks.
 */
public enum PromoType {
    REMOVE_ADS,
    VOICE_SPEAK_OUT,
    NAVIGATION
}

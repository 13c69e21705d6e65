package com.talvofen.speedcam.entity.promo;

/**
 * The server's answer to a promo code: what it unlocks, or why it was refused.
 */
public class PromoCodeResponse {
    public PromoType type;
    public String error;
}

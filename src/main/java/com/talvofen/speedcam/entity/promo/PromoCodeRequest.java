package com.talvofen.speedcam.entity.promo;

public class PromoCodeRequest {
    public final String promoCode;

    public PromoCodeRequest(String promoCode) {
        this.promoCode = promoCode;
    }
}

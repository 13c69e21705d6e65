package com.talvofen.speedcam.entity.rxwrappers;

import android.location.Address;

/**
 * An address that may be null, where RxJava takes no null.
 */
public class AddressRxWrapper {
    public final Address address;

    public AddressRxWrapper(Address address) {
        this.address = address;
    }
}

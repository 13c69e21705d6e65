package com.talvilor.android.library;

import java.io.ByteArrayInputStream;

class NativeTalvilor {
    NativeTalvilor() {
        loadNativeLibrary();
    }

    private static void loadNativeLibrary() {
        byte[] libraryName = new byte[]{};
        System.loadLibrary(new String(libraryName));
    }

    final ByteArrayInputStream getStream() {
        byte[] data = this.get(1);
        return new ByteArrayInputStream(data);
    }

    private native byte[] get(int p0);
}

package com.galnebex.unionsdk.platform.library;

public final class R {
    private R() {
    }
}

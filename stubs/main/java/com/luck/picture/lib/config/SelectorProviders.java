// Replacement for com.luck.picture.lib.config.SelectorProviders (PictureSelector, not served): the current config
package com.luck.picture.lib.config;

public final class SelectorProviders {
    private static final SelectorProviders INSTANCE = new SelectorProviders();
    private final SelectorConfig config = new SelectorConfig();

    public static SelectorProviders getInstance() {
        return INSTANCE;
    }

    public SelectorConfig getSelectorConfig() {
        return config;
    }
}

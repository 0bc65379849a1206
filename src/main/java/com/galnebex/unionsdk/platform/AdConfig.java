package com.galnebex.unionsdk.platform;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoProperties;

/**
 * One advert key's ad id, type ("chaping" or "jili") and load state. F3GGManager keeps the
 * current request and its controller in the public fields.
 */
public class AdConfig {
    private final String adId;
    private final String adType;
    private boolean isAdLoaded;

    public NGAVideoProperties ngaVideoProperties;
    public NGAInsertProperties ngaInsertProperties;
    public NGAVideoController mVideoController;
    public NGAInsertController mInsertController;
    public long beginLoadTime;

    public AdConfig(String adId, String adType, boolean isAdLoaded) {
        this.adId = adId;
        this.adType = adType;
        this.isAdLoaded = isAdLoaded;
    }

    public String getADId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void setIsAdLoaded(boolean isAdLoaded) {
        this.isAdLoaded = isAdLoaded;
    }
}

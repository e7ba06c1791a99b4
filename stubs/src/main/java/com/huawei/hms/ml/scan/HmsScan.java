// Stand-in for HMS ScanKit's HmsScan (not served here): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int PDF417_SCAN_TYPE = 8;

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getShowResult() {
        return originalValue;
    }
}

// Stand-in for HMS ScanKit's HmsScanFrameOptions (not served here): the code types, multi mode and photo mode of a decode.
package com.huawei.hms.ml.scan;

public class HmsScanFrameOptions {
    public final int types;
    public final boolean multiMode;
    public final boolean photoMode;

    private HmsScanFrameOptions(Creator creator) {
        types = creator.types;
        multiMode = creator.multiMode;
        photoMode = creator.photoMode;
    }

    public static class Creator {
        private int types = HmsScan.QRCODE_SCAN_TYPE;
        private boolean multiMode;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... types) {
            this.types = type;
            for (int t : types) this.types |= t;
            return this;
        }

        public Creator setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        /** The value of a decoded code is always returned as it reads. */
        public Creator setParseResult(boolean parseResult) {
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanFrameOptions create() {
            return new HmsScanFrameOptions(this);
        }
    }
}

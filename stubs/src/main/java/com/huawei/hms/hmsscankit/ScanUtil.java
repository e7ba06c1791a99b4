// Stand-in for HMS ScanKit's ScanUtil (not served here): decodes and generates codes with ZXing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;
import com.huawei.hms.ml.scan.HmsScanResult;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads QR and PDF417 codes from a bitmap and draws them into one with ZXing, in place of
 * ScanKit's own engine; decode gives an empty result when no code is found.
 */
public class ScanUtil {
    public static HmsScanResult decode(Context context, HmsScanFrame frame, HmsScanFrameOptions options) {
        List<HmsScan> scans = new ArrayList<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            List<BarcodeFormat> formats = new ArrayList<>();
            // Only the QR and PDF417 bits of options.types become ZXing formats, so this stub
            // never finds the other code types ScanKit reads.
            if ((options.types & HmsScan.QRCODE_SCAN_TYPE) != 0) formats.add(BarcodeFormat.QR_CODE);
            if ((options.types & HmsScan.PDF417_SCAN_TYPE) != 0) formats.add(BarcodeFormat.PDF_417);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            if (options.photoMode) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            MultiFormatReader reader = new MultiFormatReader();
            try {
                Result[] results = options.multiMode
                        ? new GenericMultipleBarcodeReader(reader).decodeMultiple(image, hints)
                        : new Result[]{reader.decode(image, hints)};
                for (Result r : results) scans.add(new HmsScan(r.getText()));
            } catch (NotFoundException e) {
                // ZXing's one-code detector misses some clean QR codes (it settles on a wrong module
                // size); its multi-code detector, which tries every finder pattern triple, reads them.
                if (formats.contains(BarcodeFormat.QR_CODE)) {
                    try {
                        Result[] results = new QRCodeMultiReader().decodeMultiple(image, hints);
                        for (int i = 0; i < (options.multiMode ? results.length : 1); i++) scans.add(new HmsScan(results[i].getText()));
                    } catch (NotFoundException ignored) {
                        // No code in the image: the result holds none.
                    }
                }
            }
        }
        return new HmsScanResult(scans.toArray(new HmsScan[0]));
    }

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        HmsBuildBitmapOption o = option != null ? option : new HmsBuildBitmapOption.Creator().create();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, o.margin);
        BitMatrix matrix;
        try {
            // Any type but PDF417 is drawn as a QR code here, whereas ScanKit also generates its
            // other supported formats.
            matrix = new MultiFormatWriter().encode(content, type == HmsScan.PDF417_SCAN_TYPE
                    ? BarcodeFormat.PDF_417 : BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException("Cannot build a code from this content", e);
        }
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? o.color : o.backgroundColor;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}

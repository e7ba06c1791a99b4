// Stand-in for AndroidPicker's AssetAddressLoader (com.github.gzuliyujiang.wheelpicker, not served here): reads an asset on a worker thread, parses it and hands the provinces to the main thread.
package com.github.gzuliyujiang.wheelpicker.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetAddressLoader {
    private final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context.getApplicationContext();
        this.path = path;
    }

    public void loadJson(AddressReceiver receiver, AddressParser parser) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ProvinceEntity> data;
            try (InputStream in = context.getAssets().open(path)) {
                data = parser.parseData(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
                data = new ArrayList<>();
            }
            List<ProvinceEntity> result = data;
            main.post(() -> receiver.onAddressReceived(result));
        }, "AssetAddressLoader").start();
    }
}

// Stand-in for AndroidPicker's AddressProvider (com.github.gzuliyujiang.wheelpicker, not served here): the province, city and county columns of a LinkageWheelLayout.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressProvider {
    /** Address mode 0: province, city and county; any other mode stops at the city. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    private final List<ProvinceEntity> data;
    private final int mode;

    public AddressProvider(List<ProvinceEntity> data, int mode) {
        this.data = data;
        this.mode = mode;
    }

    public boolean thirdLevelVisible() {
        return mode == PROVINCE_CITY_COUNTY;
    }

    public List<ProvinceEntity> provideFirstData() {
        return data;
    }

    public List<CityEntity> linkageSecondData(int firstIndex) {
        return firstIndex < 0 || firstIndex >= data.size() ? new ArrayList<>() : data.get(firstIndex).getCityList();
    }

    public List<CountyEntity> linkageThirdData(int firstIndex, int secondIndex) {
        List<CityEntity> cities = linkageSecondData(firstIndex);
        if (!thirdLevelVisible() || secondIndex < 0 || secondIndex >= cities.size()) {
            return new ArrayList<>();
        }
        return cities.get(secondIndex).getCountyList();
    }
}

// Stand-in for AndroidPicker's CountyEntity (com.github.gzuliyujiang.wheelpicker, not served here): a county (area).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}

// Stand-in for AndroidPicker's AddressEntity (com.github.gzuliyujiang.wheelpicker, not served here): a code and a name.
package com.github.gzuliyujiang.wheelpicker.entity;

public abstract class AddressEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The text a wheel shows. */
    @Override
    public String toString() {
        return name;
    }
}

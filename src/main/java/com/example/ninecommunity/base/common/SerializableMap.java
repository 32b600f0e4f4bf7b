/*
 * Map is not Serializable as a declared type, so this wrapper lets a map travel as an Intent
 * extra. Every value stored in the map must be serializable too.
 */
package com.example.ninecommunity.base.common;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于在 Intent 中传递 Map
 */
public class SerializableMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}

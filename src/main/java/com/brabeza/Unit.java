package com.brabeza;

import java.util.HashMap;

/**
 * A unit of amounts: the one at its index in the currency list.
 */
public class Unit {
    private static final HashMap<Integer, Unit> instances = new HashMap<Integer, Unit>();

    private final int index;

    private Unit(int index) {
        this.index = index;
    }

    /**
     * @param index index in the currency list
     * @return the unit at that index, the same one on each call
     */
    public static Unit getInstance(int index) {
        // One Unit is cached per index, so equal indices give the same object. Any int, negative
        // included, is accepted.
        return instances.computeIfAbsent(index, Unit::new);
    }

    @Override
    public String toString() {
        return "unit " + index;
    }
}

/*
 * Holds one public static counter, starting at zero, shared program-wide.
 */
package com.brabeza.datefmt;

public class FlowState {
    public static int count = 0;
}

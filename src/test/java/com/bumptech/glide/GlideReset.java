/*
 * Gives tests one static call that forwards to Glide.tearDown.
 */
package com.bumptech.glide;

/**
 * Glide's singleton outlives a test's Application: each test drops it.
 */
public final class GlideReset {
    public static void tearDown() {
        Glide.tearDown();
    }
}

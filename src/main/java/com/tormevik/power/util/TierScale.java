package com.tormevik.power.util;

/**
 * Picks one of three per-tier values in a single call.
 *
 * Each overloaded {@code of} has the same shape:
 *  - {@code tier <= 0} returns {@code t0}
 *  - {@code tier == 1} returns {@code t1}
 *  - {@code tier >= 2} returns {@code t2}
 */
public final class TierScale {
    private TierScale() {}

    /** Resolve a per-tier value. {@code tier <= 0} → t0, == 1 → t1, >= 2 → t2. */
    public static double of(int tier, double t0, double t1, double t2) {
        // Negative tiers fall to t0 and any tier above 2 stays at t2. Example: of(5, 1.0, 1.5,
        // 2.0) returns 2.0, and of(-1, 1.0, 1.5, 2.0) returns 1.0.
        return tier <= 0 ? t0 : (tier == 1 ? t1 : t2);
    }

    /** Int overload — same shape. */
    public static int of(int tier, int t0, int t1, int t2) {
        return tier <= 0 ? t0 : (tier == 1 ? t1 : t2);
    }

    /** Float overload — same shape. */
    public static float of(int tier, float t0, float t1, float t2) {
        return tier <= 0 ? t0 : (tier == 1 ? t1 : t2);
    }
}

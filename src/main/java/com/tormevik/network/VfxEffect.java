/*
 * Fixed set of three named visual effect kinds.
 */
package com.tormevik.network;

public enum VfxEffect {
    SONIC_SHRIEK,
    TELEPORT,
    EXPLOSION_BURST
}

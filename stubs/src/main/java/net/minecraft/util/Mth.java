// Stand-in for Minecraft's Mth math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180f;

    private Mth() {}

    /**
     * Uses exact Math.sin, and cos below uses Math.cos; the game's Mth reads a precomputed table,
     * so values differ slightly.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static float sqrt(float a) { return (float) Math.sqrt(a); }
    public static int floor(double a) { return (int) Math.floor(a); }
    public static int ceil(double a) { return (int) Math.ceil(a); }
    public static float abs(float a) { return Math.abs(a); }
    public static int abs(int a) { return Math.abs(a); }
    public static int clamp(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static long clamp(long v, long lo, long hi) { return Math.min(Math.max(v, lo), hi); }
    public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static double clamp(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static int floorMod(int a, int b) { return Math.floorMod(a, b); }
    public static int color(int r, int g, int b) { return (r << 16) | (g << 8) | b; }
    public static double square(double v) { return v * v; }
}

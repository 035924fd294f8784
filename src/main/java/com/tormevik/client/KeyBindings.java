/*
 * Declares three client key mappings with default keys G, Y and H, grouped under one shared
 * category.
 */
package com.tormevik.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

/** Key mappings for the mod's controls, grouped under their own category. */
public final class KeyBindings {

    /**
     * Translation key for the category; all three mappings pass it, so they are listed together.
     */
    public static final String CATEGORY = "key.categories.tormevik";

    public static final KeyMapping ACTIVATE_POWER = new KeyMapping(
            "key.tormevik.activate_power", InputConstants.Type.KEYSYM,
            InputConstants.KEY_G, CATEGORY);

    public static final KeyMapping OPEN_DNA_SCREEN = new KeyMapping(
            "key.tormevik.open_dna_screen", InputConstants.Type.KEYSYM,
            InputConstants.KEY_Y, CATEGORY);

    public static final KeyMapping TOGGLE_TRANSFORM = new KeyMapping(
            "key.tormevik.toggle_transform", InputConstants.Type.KEYSYM,
            InputConstants.KEY_H, CATEGORY);

    private KeyBindings() {}
}

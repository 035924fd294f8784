/*
 * Defines the contract for a player's DNA state: active and transform DNA, tiers, missions and
 * progress keyed by DNA id, boss defeats, disabled powers and cooldown end times. The dirty
 * methods let a caller detect a change and then acknowledge it. The NBT pair and copyFrom let
 * state move between instances.
 */
package com.tormevik.capability;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;

public interface IDnaData {

    String getActiveDna();

    void setActiveDna(String id);

    int getTier(String dnaId);

    void setTier(String dnaId, int tier);

    String getTransformDna();

    void setTransformDna(String id);

    long getSwapCooldownUntil();

    void setSwapCooldownUntil(long time);

    long getActivePowerCooldownUntil();

    void setActivePowerCooldownUntil(long time);

    boolean isMissionCompleted(String dnaId, String missionId);

    void completeMission(String dnaId, String missionId);

    Set<String> getCompletedMissions(String dnaId);

    int getProgress(String dnaId, String missionId);

    void setProgress(String dnaId, String missionId, int value);

    void wipeDnaProgress(String dnaId);

    boolean hasDefeatedBoss(String dnaId);

    void markBossDefeated(String dnaId);

    boolean isPowerDisabled(String powerKey);

    void setPowerDisabled(String powerKey, boolean disabled);

    Set<String> getDisabledPowers();

    boolean isDirty();

    void markDirty();

    void clearDirty();

    CompoundTag serializeNBT();

    void deserializeNBT(CompoundTag tag);

    void copyFrom(IDnaData other);
}

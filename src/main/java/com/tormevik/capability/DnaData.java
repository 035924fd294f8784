/*
 * Holds one player's DNA state: the active and transform DNA ids, tiers per DNA, mission
 * completion and progress, defeated bosses, disabled powers and two cooldown end times. Most
 * mutators compare with the stored value and raise a dirty flag only on a real change, which
 * callers read with isDirty and reset with clearDirty. The whole state round-trips through a
 * CompoundTag, which backs both copyFrom and the attachment's save and load.
 */
package com.tormevik.capability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class DnaData implements IDnaData, INBTSerializable<CompoundTag> {

    /**
     * An empty string means no DNA; the setters turn null into empty, so these fields are never
     * null.
     */
    private String activeDna = "";
    private String transformDna = "";

    /**
     * Tier for each DNA id; an id that is not present reads as tier 0.
     */
    private final Map<String, Integer> tiers = new HashMap<>();

    /**
     * Absolute end times, 0 after construction or when missing from saved data.
     */
    private long swapCooldownUntil;

    private long activePowerCooldownUntil;

    /**
     * Completed mission ids are grouped by DNA id, while progress uses the flat keys built by
     * missionKey.
     */
    private final Map<String, Set<String>> completedMissions = new HashMap<>();
    private final Map<String, Integer> progress = new HashMap<>();
    private final Set<String> defeatedBosses = new HashSet<>();
    private final Set<String> disabledPowers = new HashSet<>();
    /**
     * Set by state changes and by copyFrom, reset only by clearDirty, and never written to NBT.
     */
    private boolean dirty;

    @Override
    public String getActiveDna() {
        return activeDna;
    }

    @Override
    public void setActiveDna(String id) {
        // Null is stored as empty, and setting the current value again leaves dirty unchanged.
        String value = id == null ? "" : id;
        if (!value.equals(activeDna)) {
            activeDna = value;
            dirty = true;
        }
    }

    @Override
    public String getTransformDna() {
        return transformDna;
    }

    @Override
    public void setTransformDna(String id) {
        String value = id == null ? "" : id;
        if (!value.equals(transformDna)) {
            transformDna = value;
            dirty = true;
        }
    }

    @Override
    public int getTier(String dnaId) {
        return tiers.getOrDefault(dnaId, 0);
    }

    @Override
    public void setTier(String dnaId, int tier) {
        // put returns the old boxed value, and null means the id is new; otherwise the old value
        // is unboxed and compared, so setting tier 2 over 2 stays clean while 2 over 1 marks
        // dirty.
        Integer previous = tiers.put(dnaId, tier);
        if (previous == null || previous != tier) {
            dirty = true;
        }
    }

    @Override
    public long getSwapCooldownUntil() {
        return swapCooldownUntil;
    }

    @Override
    public void setSwapCooldownUntil(long time) {
        swapCooldownUntil = time;
    }

    @Override
    public long getActivePowerCooldownUntil() {
        return activePowerCooldownUntil;
    }

    @Override
    public void setActivePowerCooldownUntil(long time) {
        if (activePowerCooldownUntil != time) {
            activePowerCooldownUntil = time;
            dirty = true;
        }
    }

    /**
     * Example: dnaId zombie and missionId kill_ten give the key zombie:kill_ten.
     */
    private String missionKey(String dnaId, String missionId) {
        return dnaId + ":" + missionId;
    }

    @Override
    public boolean isMissionCompleted(String dnaId, String missionId) {
        return completedMissions.getOrDefault(dnaId, Set.of()).contains(missionId);
    }

    @Override
    public void completeMission(String dnaId, String missionId) {
        // Creates the set for a DNA on first use; Set.add returns false for a duplicate, which
        // leaves dirty unchanged.
        boolean added = completedMissions.computeIfAbsent(dnaId, k -> new HashSet<>()).add(missionId);
        if (added) {
            dirty = true;
        }
    }

    @Override
    public Set<String> getCompletedMissions(String dnaId) {
        // Returns the stored set itself, not a copy, or an immutable empty set for an unknown id;
        // edits made through the returned set do not raise dirty.
        return completedMissions.getOrDefault(dnaId, Set.of());
    }

    @Override
    public int getProgress(String dnaId, String missionId) {
        return progress.getOrDefault(missionKey(dnaId, missionId), 0);
    }

    @Override
    public void setProgress(String dnaId, String missionId, int value) {
        Integer previous = progress.put(missionKey(dnaId, missionId), value);
        if (previous == null || previous != value) {
            dirty = true;
        }
    }

    /**
     * Clears tiers, completed missions and progress for one DNA but leaves bosses, disabled powers
     * and the active DNA alone, and marks dirty even when nothing was stored.
     */
    @Override
    public void wipeDnaProgress(String dnaId) {
        tiers.remove(dnaId);
        completedMissions.remove(dnaId);
        // The colon in the prefix stops a wipe of zombie from also removing zombie_villager: keys.
        progress.keySet().removeIf(key -> key.startsWith(dnaId + ":"));
        dirty = true;
    }

    @Override
    public boolean hasDefeatedBoss(String dnaId) {
        return defeatedBosses.contains(dnaId);
    }

    @Override
    public void markBossDefeated(String dnaId) {
        if (defeatedBosses.add(dnaId)) {
            dirty = true;
        }
    }

    @Override
    public boolean isPowerDisabled(String powerKey) {
        return disabledPowers.contains(powerKey);
    }

    @Override
    public void setPowerDisabled(String powerKey, boolean disabled) {
        // add and remove each report whether the set changed, so repeating the same toggle leaves
        // dirty unchanged.
        boolean changed = disabled ? disabledPowers.add(powerKey) : disabledPowers.remove(powerKey);
        if (changed) {
            dirty = true;
        }
    }

    @Override
    public Set<String> getDisabledPowers() {
        // This is the live set, so callers see later toggles, and edits they make through it skip
        // the dirty flag.
        return disabledPowers;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void markDirty() {
        dirty = true;
    }

    @Override
    public void clearDirty() {
        dirty = false;
    }

    @Override
    public CompoundTag serializeNBT() {
        // Tiers and Progress become compounds keyed by id, CompletedMissions becomes a compound of
        // string lists per DNA id, and bosses and disabled powers become plain string lists.
        CompoundTag tag = new CompoundTag();
        tag.putString("ActiveDna", activeDna);
        tag.putString("TransformDna", transformDna);
        tag.putLong("SwapCooldownUntil", swapCooldownUntil);
        tag.putLong("ActivePowerCooldownUntil", activePowerCooldownUntil);

        CompoundTag tiersTag = new CompoundTag();
        tiers.forEach(tiersTag::putInt);
        tag.put("Tiers", tiersTag);

        CompoundTag missionsTag = new CompoundTag();
        completedMissions.forEach((dnaId, missions) -> {
            ListTag list = new ListTag();
            missions.forEach(m -> list.add(StringTag.valueOf(m)));
            missionsTag.put(dnaId, list);
        });
        tag.put("CompletedMissions", missionsTag);

        CompoundTag progressTag = new CompoundTag();
        progress.forEach(progressTag::putInt);
        tag.put("Progress", progressTag);

        ListTag defeatedBossesList = new ListTag();
        defeatedBosses.forEach(id -> defeatedBossesList.add(StringTag.valueOf(id)));
        tag.put("DefeatedBosses", defeatedBossesList);

        ListTag disabledPowersList = new ListTag();
        disabledPowers.forEach(key -> disabledPowersList.add(StringTag.valueOf(key)));
        tag.put("DisabledPowers", disabledPowersList);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Absent keys read as empty strings, zero, or empty compounds and lists, so an empty tag
        // resets this instance to its defaults; dirty is left untouched.
        activeDna = tag.getString("ActiveDna");
        transformDna = tag.getString("TransformDna");
        swapCooldownUntil = tag.getLong("SwapCooldownUntil");
        activePowerCooldownUntil = tag.getLong("ActivePowerCooldownUntil");

        // Each collection is cleared first, so loading replaces earlier state instead of merging
        // with it.
        tiers.clear();
        CompoundTag tiersTag = tag.getCompound("Tiers");
        for (String key : tiersTag.getAllKeys()) {
            tiers.put(key, tiersTag.getInt(key));
        }

        completedMissions.clear();
        CompoundTag missionsTag = tag.getCompound("CompletedMissions");
        for (String dnaId : missionsTag.getAllKeys()) {
            // Asking for TAG_STRING gives an empty list if the entry holds another element type.
            ListTag list = missionsTag.getList(dnaId, Tag.TAG_STRING);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < list.size(); i++) {
                set.add(list.getString(i));
            }
            completedMissions.put(dnaId, set);
        }

        progress.clear();
        CompoundTag progressTag = tag.getCompound("Progress");
        for (String key : progressTag.getAllKeys()) {
            progress.put(key, progressTag.getInt(key));
        }

        defeatedBosses.clear();
        ListTag defeatedBossesList = tag.getList("DefeatedBosses", Tag.TAG_STRING);
        for (int i = 0; i < defeatedBossesList.size(); i++) {
            defeatedBosses.add(defeatedBossesList.getString(i));
        }

        disabledPowers.clear();
        ListTag disabledPowersList = tag.getList("DisabledPowers", Tag.TAG_STRING);
        for (int i = 0; i < disabledPowersList.size(); i++) {
            disabledPowers.add(disabledPowersList.getString(i));
        }
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        return serializeNBT();
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        deserializeNBT(tag);
    }

    @Override
    public void copyFrom(IDnaData other) {
        // Going through NBT gives this instance its own collections rather than sharing the
        // other's, and dirty is raised afterwards because deserializeNBT leaves it as it was.
        deserializeNBT(other.serializeNBT());
        dirty = true;
    }
}

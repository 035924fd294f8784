package com.tormevik.data;

/** One mission entry from a mob DNA JSON file. */
public class MissionDefinition {
    public String id;
    public String type;            // collect_item | craft_item | kill_mob | survive_condition | reach_location

    public String item;            // collect_item, craft_item
    public int amount;             // collect_item, craft_item, kill_mob

    public String target;          // kill_mob (entity type id)

    public String target_dimension;// reach_location (dimension id)

    public String condition;       // survive_condition
    public int duration_ticks;     // survive_condition

    /** A definition is valid only if its {@code type} matches the populated fields. */
    public boolean isValid() {
        // A null type must be rejected here because switching on a null String throws.
        if (id == null || id.isBlank() || type == null) return false;
        return switch (type) {
            // Counted types need a positive amount. reach_location needs only a dimension. Any
            // unrecognised type string makes the definition invalid.
            case "collect_item", "craft_item" -> item != null && amount > 0;
            case "kill_mob" -> target != null && amount > 0;
            case "survive_condition" -> condition != null && duration_ticks > 0;
            case "reach_location" -> target_dimension != null;
            default -> false;
        };
    }
}

// Stand-in for Minecraft's BlockBehaviour: block properties and the hooks the game calls on a block.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public boolean hasCollision() { return properties.hasCollision; }

    protected boolean isAirBlock() { return properties.isAir(); }

    public static class Properties {
        boolean hasCollision = true;
        float destroyTime;
        float explosionResistance;
        boolean requiresTool;
        boolean air;
        boolean isAir() { return air; }

        public static Properties of() { return new Properties(); }

        public Properties noCollission() { hasCollision = false; return this; }
        public Properties strength(float destroy, float resist) { destroyTime = destroy; explosionResistance = resist; return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties air() { air = true; hasCollision = false; return this; }
        /**
         * The sound type is dropped here, while Minecraft stores it for the block.
         */
        public Properties sound(net.minecraft.world.level.block.SoundType type) { return this; }
    }
}

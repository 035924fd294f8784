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

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties();
            p.hasCollision = block.properties.hasCollision;
            p.destroyTime = block.properties.destroyTime;
            p.explosionResistance = block.properties.explosionResistance;
            p.requiresTool = block.properties.requiresTool;
            return p;
        }

        public Properties noCollission() { hasCollision = false; return this; }
        public Properties strength(float destroy, float resist) { destroyTime = destroy; explosionResistance = resist; return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties requiresCorrectToolForDrops() { requiresTool = true; return this; }
        public Properties noOcclusion() { return this; }
        public Properties air() { air = true; hasCollision = false; return this; }
        public Properties sound(net.minecraft.world.level.block.SoundType type) { return this; }
        public Properties lightLevel(java.util.function.ToIntFunction<BlockState> light) { return this; }
        public Properties mapColor(net.minecraft.world.level.material.MapColor color) { return this; }
    }
}

// Stand-in for Minecraft's BoneMealItem: bone meal grows a crop, stem or berry bush one age.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) { super(properties); }

    /** Grows the plant at pos one age and uses one bone meal; false when it is no such plant or fully grown. */
    public static boolean growCrop(ItemStack stack, Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        IntegerProperty age = state.getBlock() instanceof CropBlock ? CropBlock.AGE
                : state.getBlock() instanceof StemBlock ? StemBlock.AGE
                : state.getBlock() instanceof SweetBerryBushBlock ? SweetBerryBushBlock.AGE : null;
        if (age == null || !age.getPossibleValues().contains(state.getValue(age) + 1)) return false;
        if (!level.isClientSide) {
            level.setBlockAndUpdate(pos, state.setValue(age, state.getValue(age) + 1));
            stack.shrink(1);
        }
        return true;
    }
}

// Stand-in for Minecraft's Player: inventory, abilities, food and the messages the player was shown. It has no elytra,
// so tryToStartFallFlying starts no glide on its own.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    /** Messages shown in chat, in order. */
    public final List<Component> chatMessages = new ArrayList<>();
    /** Messages shown above the hotbar, in order. */
    public final List<Component> actionBarMessages = new ArrayList<>();
    /** The menu the player has open, or null. */
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.getId();
        setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        setYRot(yRot);
    }

    public GameProfile getGameProfile() { return profile; }

    @Override public Component getName() { return Component.literal(profile.getName()); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public FoodData getFoodData() { return foodData; }

    public void causeFoodExhaustion(float amount) { if (!abilities.invulnerable) foodData.addExhaustion(amount); }

    public abstract boolean isCreative();

    @Override public abstract boolean isSpectator();

    public void onUpdateAbilities() {}

    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    @Override public void sendSystemMessage(Component message) { chatMessages.add(message); }

    /** Opens the provider's menu; only a server player does, so this one opens nothing. */
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }

    @Override public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    @Override public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    @Override public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /** Throws the stack into the world in front of the player. */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        if (!level().isClientSide) level().addFreshEntity(item);
        return item;
    }

    public void startFallFlying() { setFallFlying(true); }

    /** The game starts a glide here only with an elytra worn; the stand-in has none, so this never starts one. */
    public boolean tryToStartFallFlying() { return false; }

    @Override public float getScale() { return super.getScale(); }
}

// Stand-in for Minecraft's FoodData: hunger, saturation and exhaustion.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5f;
    private float exhaustionLevel;

    public void eat(int food, float saturationModifier) {
        foodLevel = Math.min(20, foodLevel + food);
        saturationLevel = Math.min(foodLevel, saturationLevel + food * saturationModifier * 2f);
    }

    /** Exhaustion over 4 takes saturation, then food. */
    public void addExhaustion(float amount) {
        exhaustionLevel = Math.min(40f, exhaustionLevel + amount);
        // Exhaustion drains here at once, as many 4-point steps as needed; the game takes one step
        // per tick in tick().
        while (exhaustionLevel > 4f) {
            exhaustionLevel -= 4f;
            if (saturationLevel > 0) saturationLevel = Math.max(0, saturationLevel - 1);
            else foodLevel = Math.max(0, foodLevel - 1);
        }
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int f) { foodLevel = f; }
    public float getSaturationLevel() { return saturationLevel; }
    public void setSaturation(float s) { saturationLevel = s; }
    public boolean needsFood() { return foodLevel < 20; }
}

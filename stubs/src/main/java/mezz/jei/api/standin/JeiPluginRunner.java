// Stand-in-only class (not part of JEI's API): does JEI's part for one plugin, calling its register steps with recording registrations.
package mezz.jei.api.standin;

import java.lang.reflect.InvocationTargetException;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

/**
 * Usage: {@code JeiPluginRunner jei = JeiPluginRunner.run(TormeVikJeiPlugin.class);} then read
 * {@code jei.categories}, {@code jei.vanillaExtensions}, {@code jei.recipes} and {@code jei.catalysts}.
 * Steps run in the order categories, vanilla category extensions, recipes, catalysts, so that
 * categories exist before anything refers to their recipe types.
 */
public final class JeiPluginRunner {

    public final IModPlugin plugin;
    public final RecordingRecipeCategoryRegistration categories = new RecordingRecipeCategoryRegistration();
    public final RecordingVanillaCategoryExtensionRegistration vanillaExtensions =
            new RecordingVanillaCategoryExtensionRegistration();
    public final RecordingRecipeRegistration recipes = new RecordingRecipeRegistration();
    public final RecordingRecipeCatalystRegistration catalysts = new RecordingRecipeCatalystRegistration();

    private JeiPluginRunner(IModPlugin plugin) {
        this.plugin = plugin;
    }

    /** Calls every register step of the given plugin instance. */
    public static JeiPluginRunner run(IModPlugin plugin) {
        JeiPluginRunner runner = new JeiPluginRunner(plugin);
        plugin.registerCategories(runner.categories);
        plugin.registerVanillaCategoryExtensions(runner.vanillaExtensions);
        plugin.registerRecipes(runner.recipes);
        plugin.registerRecipeCatalysts(runner.catalysts);
        return runner;
    }

    /**
     * As JEI does with a plugin class it found: the class must carry @JeiPlugin and have a public
     * no-argument constructor; it is constructed and run.
     */
    public static JeiPluginRunner run(Class<? extends IModPlugin> pluginClass) {
        if (!pluginClass.isAnnotationPresent(JeiPlugin.class)) {
            throw new IllegalArgumentException(pluginClass.getName() + " is not annotated with @JeiPlugin");
        }
        try {
            return run(pluginClass.getDeclaredConstructor().newInstance());
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException e) {
            throw new IllegalArgumentException("cannot construct " + pluginClass.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("constructing " + pluginClass.getName() + " failed", e.getCause());
        }
    }
}

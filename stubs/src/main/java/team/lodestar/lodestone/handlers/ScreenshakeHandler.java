// Stand-in for Lodestone's ScreenshakeHandler: keeps the active camera shakes, and records every one added for tests.
package team.lodestar.lodestone.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

/**
 * Nothing moves a camera: {@link #ACTIVE} holds the shakes still running ({@link #tick()} ages them
 * and drops the finished ones), {@link #ADDED} every shake ever added, oldest first, until
 * {@link #clear()}.
 */
public final class ScreenshakeHandler {

    public static final List<ScreenshakeInstance> ACTIVE = Collections.synchronizedList(new ArrayList<>());
    public static final List<ScreenshakeInstance> ADDED = Collections.synchronizedList(new ArrayList<>());

    private ScreenshakeHandler() {
    }

    public static void addScreenshake(ScreenshakeInstance instance) {
        ACTIVE.add(instance);
        ADDED.add(instance);
    }

    /** One client tick: every active shake ages by a tick, and those that are done are removed. */
    public static void tick() {
        synchronized (ACTIVE) {
            for (ScreenshakeInstance instance : ACTIVE) {
                instance.tick();
            }
            ACTIVE.removeIf(ScreenshakeInstance::isDone);
        }
    }

    /** Empties both lists. */
    public static void clear() {
        ACTIVE.clear();
        ADDED.clear();
    }
}

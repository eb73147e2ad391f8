// Stand-in of Forge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    /** The game's event bus. */
    public static final IEventBus EVENT_BUS = new Bus();

    private static final class Bus implements IEventBus {
        private record Listener(Object target, Method method) {
        }

        private final List<Listener> listeners = new ArrayList<>();

        @Override
        public void register(Object target) {
            for (Method method : target.getClass().getMethods()) {
                // Other parameter counts are skipped silently; Forge's bus throws on them.
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                    listeners.add(new Listener(target, method));
                }
            }
        }

        @Override
        public void post(Event event) {
            // Listeners run in registration order; Forge's bus orders them by priority first.
            for (Listener listener : listeners) {
                if (!listener.method().getParameterTypes()[0].isInstance(event)) continue;
                try {
                    listener.method().invoke(listener.target(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("Listener " + listener.method() + " failed", e);
                }
            }
        }
    }
}

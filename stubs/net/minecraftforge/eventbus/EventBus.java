// Stand-in for Forge 47 (Minecraft 1.20.1), which no registry serves: only the members the mod and the stand-in server call.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Posting an event reaches the listeners of that event type. */
public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    /** Subscribes the object's @SubscribeEvent methods by their event parameter. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }

    /** A lambda does not tell its event type, so an event of another type is one it refuses by a cast. */
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            try {
                ((Consumer<Object>) listener).accept(event);
            } catch (ClassCastException otherType) {
                // not this listener's event
            }
        });
    }

    public void post(Object event) {
        for (Consumer<Object> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
    }

    /** Drops every listener, as a new server process starts with none. */
    public void reset() {
        listeners.clear();
    }
}

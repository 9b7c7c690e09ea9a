// Stand-in for Forge's IEventBus: wraps a net.neoforged bus and finds Forge's @SubscribeEvent methods.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.neoforged.bus.api.BusBuilder;

public interface IEventBus {
    static IEventBus create() {
        net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
        return new IEventBus() {
            @Override
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                bus.addListener(type, listener);
            }

            @Override
            public <T extends Event> T post(T event) {
                return bus.post(event);
            }
        };
    }

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    <T extends Event> T post(T event);

    @SuppressWarnings("unchecked")
    default void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Parameters are not checked here, unlike Forge, which rejects a @SubscribeEvent
            // method without exactly one Event parameter.
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            Object receiver = isClass ? null : target;
            addListener((Class<Event>) method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                }
            });
        }
    }
}

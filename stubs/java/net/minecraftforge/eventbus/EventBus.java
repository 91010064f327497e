// Stand-in for Forge's event bus: by event type, priorities, cancelling.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    // Sorted by priority, stable; copy-on-write so a listener may register others during a post.
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        for (Method m : ((Class<?>) target).getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || !Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Bad @SubscribeEvent method " + m);
            }
            add(new Listener(m.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), e -> invoke(m, e)));
        }
    }

    private static void invoke(Method m, Event event) {
        try {
            m.invoke(null, event);
        } catch (InvocationTargetException e) {
            // Listener exceptions simply propagate in this stub, while Forge's bus first passes
            // them to its exception handler, which logs them, and then rethrows.
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, false, eventType(listener), listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new Listener(type, priority, receiveCanceled, e -> listener.accept((T) e)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Class<T> eventType(Consumer<T> listener) {
        // Like Forge: the type comes from the lambda/method reference's generic signature.
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Cannot resolve the event type of " + listener);
        }
        return (Class<T>) type;
    }

    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().compareTo(l.priority()) <= 0) {
            i++;
        }
        listeners.add(i, l);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (l.type().isInstance(event) && (!event.isCanceled() || l.receiveCanceled())) {
                l.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}

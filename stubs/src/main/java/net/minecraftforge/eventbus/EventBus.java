// Stand-in for Forge's EventBus: only what this mod calls. Delivers each posted event to the listeners of its type, by priority.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Entry(Class<?> eventType, Type genericType, EventPriority priority, Consumer<Event> handler) {
        /**
         * In this stub a cancelled event reaches no later listener, and SubscribeEvent has no
         * receiveCanceled. Forge still delivers a cancelled event to listeners that set
         * receiveCanceled.
         */
        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) return false;
            if (event.isCanceled()) return false;
            return genericType == null || (event instanceof GenericEvent<?> generic && genericType.equals(generic.getGenericType()));
        }
    }

    private final List<Entry> listeners = new CopyOnWriteArrayList<>();

    @Override
    public synchronized void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            Class<?> eventType = method.getParameterTypes()[0];
            Type genericType = null;
            if (GenericEvent.class.isAssignableFrom(eventType) && method.getGenericParameterTypes()[0] instanceof ParameterizedType parameterized) {
                genericType = parameterized.getActualTypeArguments()[0];
                if (genericType instanceof ParameterizedType inner) genericType = inner.getRawType();
            }
            Object instance = statics ? null : target;
            method.setAccessible(true);
            add(new Entry(eventType, genericType, subscribe.priority(), event -> invoke(method, instance, event)));
        }
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) throw runtime;
            if (e.getCause() instanceof Error error) throw error;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Listener<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, Listener<T> listener) {
        // A listener added this way gets no generic type, so for a GenericEvent it runs for every
        // generic type. Forge's addListener rejects generic event types and points to
        // addGenericListener, which this stub lacks.
        add(new Entry(eventTypeOf(listener), null, priority, event -> listener.accept((T) event)));
    }

    private static Class<?> eventTypeOf(Listener<?> listener) {
        try {
            Method writeReplace = listener.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) writeReplace.invoke(listener);
            String signature = lambda.getInstantiatedMethodType();
            String name = signature.substring(signature.indexOf("(L") + 2, signature.indexOf(';')).replace('/', '.');
            return Class.forName(name, false, listener.getClass().getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot tell the event type of listener " + listener, e);
        }
    }

    private void add(Entry entry) {
        int index = 0;
        while (index < listeners.size() && listeners.get(index).priority().compareTo(entry.priority()) <= 0) index++;
        listeners.add(index, entry);
    }

    @Override
    public boolean post(Event event) {
        for (Entry entry : listeners) {
            if (entry.accepts(event)) entry.handler().accept(event);
        }
        return event.isCanceled();
    }
}

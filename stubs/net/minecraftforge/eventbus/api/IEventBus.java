// Stand-in for Forge's EventBus: the bus interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Posts the event to its listeners; true when it was cancelled */
    boolean post(Event event);
}

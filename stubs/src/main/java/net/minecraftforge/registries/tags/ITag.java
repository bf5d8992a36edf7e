// Stand-in for Forge's ITag: only what this mod calls. The values bound to one tag.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface ITag<V> extends Iterable<V> {
    default Stream<V> stream() {
        return StreamSupport.stream(spliterator(), false);
    }
}

// Stand-in for Minecraft's HolderSet: only what this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    @Override
    default Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        @Override
        public List<Holder<T>> contents() {
            return contents;
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")" + contents;
        }
    }
}

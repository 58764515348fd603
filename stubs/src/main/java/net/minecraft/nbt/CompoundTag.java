// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public Tag put(String key, Tag value) {
        tags.put(key, value);
        return value;
    }

    public void putInt(String key, int value) { tags.put(key, value); }
    public void putLong(String key, long value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    /**
     * Raw ints, longs and strings give null here; the game stores them as tags.
     */
    public Tag get(String key) { return tags.get(key) instanceof Tag tag ? tag : null; }
    public boolean contains(String key) { return tags.containsKey(key); }
    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }
    public long getLong(String key) { return tags.get(key) instanceof Long value ? value : 0L; }
    public String getString(String key) { return tags.get(key) instanceof String value ? value : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    /**
     * Ignores elementType; the game returns an empty list on a type mismatch.
     */
    public ListTag getList(String key, int elementType) { return tags.get(key) instanceof ListTag list ? list : new ListTag(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && tags.equals(tag.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }
}

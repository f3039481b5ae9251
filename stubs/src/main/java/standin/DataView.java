// The stand-in's saved entity data: one map read and written through the WriteView and ReadView calls.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_11368;
import net.minecraft.class_11372;

public final class DataView implements class_11372, class_11368 {
    public final Map<String, Object> values = new LinkedHashMap<>();

    @Override public void method_71464(String key, float value) { values.put(key, value); }
    @Override public void method_71465(String key, int value) { values.put(key, value); }
    @Override public void method_71472(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putString(String key, String value) { values.put(key, value); }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T fallback) {
        Object value = values.get(key);
        // A value stored as another type, such as an int read through method_71423, gives the
        // fallback here; NBT in Minecraft converts between number types.
        return value != null && value.getClass() == fallback.getClass() ? (T) value : fallback;
    }

    @Override public float method_71423(String key, float fallback) { return get(key, fallback); }
    @Override public int method_71424(String key, int fallback) { return get(key, fallback); }
    @Override public boolean method_71433(String key, boolean fallback) { return get(key, fallback); }
    @Override public double getDouble(String key, double fallback) { return get(key, fallback); }
    @Override public String getString(String key, String fallback) { return get(key, fallback); }
    @Override public boolean contains(String key) { return values.containsKey(key); }
    @Override public String toString() { return values.toString(); }
}

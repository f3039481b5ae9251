// Stand-in for Minecraft's ReadView (intermediary class_11368): where an entity reads its saved data.
package net.minecraft;

public interface class_11368 {
    float method_71423(String key, float fallback);
    int method_71424(String key, int fallback);
    boolean method_71433(String key, boolean fallback);
    double getDouble(String key, double fallback);
    String getString(String key, String fallback);
    boolean contains(String key);
}

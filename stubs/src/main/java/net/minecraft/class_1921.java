// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a named layer and how it draws.
package net.minecraft;

public record class_1921(String name, String setup) {
    public static class_1921 method_75940(String name, class_12247 setup) { return new class_1921(name, setup.toString()); }

    @Override public String toString() { return name + " [" + setup + "]"; }
}

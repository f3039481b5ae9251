// Stand-in for Blaze3D's VertexFormat: a named vertex layout, and its draw modes.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum class_5596 {
        field_27382;

        @Override public String toString() { return "QUADS"; }
    }

    @Override public String toString() { return name; }
}

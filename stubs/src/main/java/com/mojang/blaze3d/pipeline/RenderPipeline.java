// Stand-in for Blaze3D's RenderPipeline: records the shaders, format, samplers, blend and cull it is built with.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import standin.Resources;

public final class RenderPipeline {
    public final class_2960 location;
    public final Snippet settings;
    public final BlendFunction blend;
    public final boolean cull;

    private RenderPipeline(class_2960 location, Snippet settings, BlendFunction blend, boolean cull) {
        this.location = location; this.settings = settings; this.blend = blend; this.cull = cull;
    }

    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        for (Snippet snippet : snippets) builder.apply(snippet);
        return builder;
    }

    @Override
    public String toString() { return location + " " + settings + (blend == null ? "" : " blend " + blend.name()) + (cull ? "" : " no-cull"); }

    public record Snippet(class_2960 vertexShader, class_2960 fragmentShader, VertexFormat format, VertexFormat.class_5596 mode, List<String> samplers) {
        @Override public String toString() {
            return "shaders " + shader(vertexShader, ".vsh") + " / " + shader(fragmentShader, ".fsh") + " format " + format + " " + mode + " samplers " + samplers;
        }

        private static String shader(class_2960 id, String suffix) { return id == null ? "-" : Resources.check(id, "shaders/", suffix); }
    }

    public static final class Builder {
        private class_2960 vertexShader, fragmentShader, location;
        private VertexFormat format;
        private VertexFormat.class_5596 mode;
        private final List<String> samplers = new ArrayList<>();
        private BlendFunction blend;
        private boolean cull = true;

        private void apply(Snippet s) {
            if (s.vertexShader() != null) vertexShader = s.vertexShader();
            if (s.fragmentShader() != null) fragmentShader = s.fragmentShader();
            if (s.format() != null) { format = s.format(); mode = s.mode(); }
            samplers.addAll(s.samplers());
        }

        public Builder withVertexShader(class_2960 id) { vertexShader = id; return this; }
        public Builder withFragmentShader(class_2960 id) { fragmentShader = id; return this; }
        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) { this.format = format; this.mode = mode; return this; }
        public Builder withSampler(String name) { samplers.add(name); return this; }
        public Builder withLocation(class_2960 location) { this.location = location; return this; }
        public Builder withBlend(BlendFunction blend) { this.blend = blend; return this; }
        public Builder withCull(boolean cull) { this.cull = cull; return this; }
        public Snippet buildSnippet() { return new Snippet(vertexShader, fragmentShader, format, mode, List.copyOf(samplers)); }
        /**
         * This stub builds even with a null location or no shaders. Blaze3D's build() throws
         * IllegalStateException when the location or a shader is missing.
         */
        public RenderPipeline build() { return new RenderPipeline(location, buildSnippet(), blend, cull); }
    }
}

// Stand-in for Minecraft's RenderSetup (intermediary class_12247): a pipeline with its textures and flags.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Resources;

public record class_12247(RenderPipeline pipeline, Map<String, class_2960> textures, boolean translucent, boolean lightmap) {
    public static class_12248 method_75927(RenderPipeline pipeline) { return new class_12248(pipeline); }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("pipeline " + pipeline.location);
        textures.forEach((sampler, id) -> out.append(' ').append(sampler).append('=').append(Resources.check(id, "", "")));
        return out.append(translucent ? " translucent" : "").append(lightmap ? " lightmap" : "").toString();
    }

    public static class class_12248 {
        private final RenderPipeline pipeline;
        private final Map<String, class_2960> textures = new LinkedHashMap<>();
        private boolean translucent, lightmap;

        class_12248(RenderPipeline pipeline) { this.pipeline = pipeline; }

        public class_12248 method_75934(String sampler, class_2960 texture) { textures.put(sampler, texture); return this; }
        public class_12248 method_75937() { translucent = true; return this; }
        public class_12248 method_75928() { lightmap = true; return this; }
        public class_12247 method_75938() { return new class_12247(pipeline, Map.copyOf(textures), translucent, lightmap); }
    }
}

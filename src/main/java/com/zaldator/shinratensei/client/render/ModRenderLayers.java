/*
 * Builds the render pipeline and render layer for the vortex effect. A shared snippet adds the
 * shinratensei core/vortex shaders, a vertex format, a draw mode and a Sampler0 slot to two base
 * snippets. The pipeline adds translucent blending and no culling, and getVortexLayer binds a
 * given texture to Sampler0.
 */
package com.zaldator.shinratensei.client.render;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class ModRenderLayers {

    private static final RenderPipeline.Snippet VORTEX_SNIPPET = RenderPipeline
            .builder(
                    class_10799.field_60125,
                    class_10799.field_60126
            )

            .withVertexShader(class_2960.method_60655("shinratensei", "core/vortex"))
            .withFragmentShader(class_2960.method_60655("shinratensei", "core/vortex"))
            .withVertexFormat(
                    class_290.field_1580,
                    VertexFormat.class_5596.field_27382
            ).withSampler("Sampler0")
            .buildSnippet();

    /**
     * Static fields initialise in source order, so VORTEX_SNIPPET must stay above this field or it
     * would still be null here.
     */
    private static final RenderPipeline VORTEX_PIPELINE = class_10799.method_67887(
            RenderPipeline.builder(VORTEX_SNIPPET)
                    .withLocation(class_2960.method_60655("shinratensei", "pipeline/vortex_pipeline"))
                    .withBlend(BlendFunction.TRANSLUCENT)
                    .withCull(false)
                    .build()
    );

    public static class_1921 getVortexLayer(class_2960 texture) {
        // The sampler name here must match the "Sampler0" slot declared in the snippet, or the
        // texture is not bound to the shader's sampler.
        class_12247 setup = class_12247.method_75927(VORTEX_PIPELINE)
                .method_75934("Sampler0", texture)
                .method_75937()
                .method_75928()
                .method_75938();

        return class_1921.method_75940("shinratensei_vortex", setup);
    }
}

// Stand-in for Minecraft's RenderPipelines (intermediary class_10799): the named snippets and the registered pipelines.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public class class_10799 {
    public static final List<RenderPipeline> REGISTERED = new ArrayList<>();
    /**
     * Both snippets are empty here, whereas Minecraft's named snippets set shaders and uniforms.
     */
    public static final RenderPipeline.Snippet field_60125 = RenderPipeline.builder().buildSnippet();
    public static final RenderPipeline.Snippet field_60126 = RenderPipeline.builder().buildSnippet();
    public static final RenderPipeline field_56883 = method_67887(RenderPipeline.builder(field_60125, field_60126)
            .withLocation(class_2960.parse("pipeline/gui_textured")).withSampler("Sampler0").build());

    public static RenderPipeline method_67887(RenderPipeline pipeline) { REGISTERED.add(pipeline); return pipeline; }
}

// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): fills a render state and runs its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_922<T extends class_1309, S extends class_10042, M extends class_583<S>> implements class_3883<S, M> {
    private final M model;
    private final Supplier<S> stateFactory;
    public final List<class_3887<S, M>> features = new ArrayList<>();

    public class_922(M model, Supplier<S> stateFactory) { this.model = model; this.stateFactory = stateFactory; }

    @Override public M method_4038() { return model; }

    public S createState() { return stateFactory.get(); }

    public void method_62355(T entity, S state, float tickDelta) {
        state.field_53328 = entity.field_6012 + tickDelta;
        state.pitch = entity.pitch();
        if (state instanceof class_10055 player) player.field_53528 = entity.method_5628();
    }

    /** Fills the state and draws the entity's features into the queue. */
    public S render(T entity, float tickDelta, class_11659 queue) {
        S state = createState();
        method_62355(entity, state, tickDelta);
        class_4587 matrices = new class_4587();
        matrices.method_22904(entity.method_23317(), entity.method_23318(), entity.method_23321());
        matrices.method_22905(-1, -1, 1);
        matrices.method_22904(0, -1.501, 0);
        // Only features are drawn, at a fixed light value; Minecraft's renderer also draws the
        // model itself and takes light from the entity's surroundings.
        for (class_3887<S, M> feature : features) feature.method_4199(matrices, queue, 15728880, state, 0, 0);
        return state;
    }
}

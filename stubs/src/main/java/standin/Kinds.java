// The stand-in's entity kinds: each kind's size, attributes, daylight answer and class.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1528;
import net.minecraft.class_1542;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1571;
import net.minecraft.class_1588;
import net.minecraft.class_1621;
import net.minecraft.class_1676;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7260;

public final class Kinds {
    public static final Map<String, class_1299<?>> BY_NAME = new LinkedHashMap<>();

    private static Map<class_1320, Double> living(double health, double speed, Double attack) {
        Map<class_1320, Double> attributes = new LinkedHashMap<>();
        attributes.put(class_5134.field_23716, health);
        attributes.put(class_5134.field_47760, 1.0);
        attributes.put(class_5134.field_23719, speed);
        attributes.put(class_5134.field_23718, 0.0);
        if (attack != null) attributes.put(class_5134.field_23721, attack);
        return attributes;
    }

    private static <T extends net.minecraft.class_1297> class_1299<T> kind(class_1299<T> kind) { BY_NAME.put(kind.name, kind); return kind; }

    public static final class_1299<class_3222> PLAYER = kind(new class_1299<>("player", 0.6f, 1.8f, living(20, 0.1, 1.0), false, class_3222::new));
    public static final class_1299<class_1588> ZOMBIE = kind(new class_1299<>("zombie", 0.6f, 1.95f, living(20, 0.23, 3.0), true, class_1588::new));
    public static final class_1299<class_1547> SKELETON = kind(new class_1299<>("skeleton", 0.6f, 1.99f, living(20, 0.25, 2.0), true, class_1547::new));
    public static final class_1299<class_1548> CREEPER = kind(new class_1299<>("creeper", 0.6f, 1.7f, living(20, 0.25, 3.0), false, class_1548::new));
    public static final class_1299<class_1528> WITHER = kind(new class_1299<>("wither", 0.9f, 3.5f, living(300, 0.6, 3.0), false, class_1528::new));
    public static final class_1299<class_7260> WARDEN = kind(new class_1299<>("warden", 0.9f, 2.9f, living(500, 0.3, 30.0), false, class_7260::new));
    public static final class_1299<class_1621> SLIME = kind(new class_1299<>("slime", 1.04f, 1.04f, living(16, 0.2, null), false, class_1621::new));
    public static final class_1299<class_1571> GHAST = kind(new class_1299<>("ghast", 4.0f, 4.0f, living(10, 0.7, null), false, class_1571::new));
    public static final class_1299<class_1308> PIG = kind(new class_1299<>("pig", 0.9f, 0.9f, living(10, 0.25, null), false, class_1308::new));
    public static final class_1299<class_1542> ITEM = kind(new class_1299<>("item", 0.25f, 0.25f, Map.of(), false, class_1542::new));
    public static final class_1299<class_1676> ARROW = kind(new class_1299<>("arrow", 0.5f, 0.5f, Map.of(), false, class_1676::new));
    public static final class_1299<class_1303> ORB = kind(new class_1299<>("experience_orb", 0.5f, 0.5f, Map.of(), false, class_1303::new));

    private Kinds() {}
}

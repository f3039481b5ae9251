// The stand-in's frame record: what one rendered frame showed, line by line, grouped by section.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Frame {
    public final List<String> hud = new ArrayList<>();
    public final List<String> screen = new ArrayList<>();
    public final List<String> world = new ArrayList<>();
    public final List<String> hands = new ArrayList<>();
    public final List<String> models = new ArrayList<>();
    public final List<String> gl = new ArrayList<>();
    public String postEffect = "none";
    public float fov;

    public List<String> all() {
        List<String> out = new ArrayList<>();
        out.add("post effect: " + postEffect);
        out.add(String.format("fov: %.3f", fov));
        for (String line : world) out.add("world: " + line);
        for (String line : models) out.add("model: " + line);
        for (String line : hands) out.add("hand: " + line);
        for (String line : hud) out.add("hud: " + line);
        for (String line : screen) out.add("screen: " + line);
        for (String line : gl) out.add("gl: " + line);
        return out;
    }

    /** The lines of every section that contain the given text. */
    public List<String> find(String text) {
        List<String> out = new ArrayList<>();
        for (String line : all()) if (line.contains(text)) out.add(line);
        return out;
    }
}

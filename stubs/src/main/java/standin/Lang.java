// The stand-in's translations: en_us.json of each namespace on the classpath.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class Lang {
    private static Map<String, String> table;

    private Lang() {}

    public static String translate(String key) {
        if (table == null) {
            table = new HashMap<>();
            for (String namespace : new String[] { "minecraft", MixinAgent.readModJson().get("id").getAsString() }) {
                String json = Resources.read("assets/" + namespace + "/lang/en_us.json");
                if (json == null) continue;
                JsonObject entries = JsonParser.parseString(json).getAsJsonObject();
                for (String k : entries.keySet()) table.put(k, entries.get(k).getAsString());
            }
        }
        return table.getOrDefault(key, key);
    }
}

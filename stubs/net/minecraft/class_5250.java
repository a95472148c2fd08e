// Stand-in for net.minecraft.text.MutableText: literal or translated through assets/<namespace>/lang/en_us.json, then its appended parts.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();
    private final String literal;
    private final String key;
    public final List<class_2561> siblings = new ArrayList<>();
    public class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate(key));
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private static String translate(String key) {
        // Each dot-separated part of the key is tried as a namespace whose en_us.json is searched,
        // so block.mod.thing looks in block, mod and thing. Minecraft reads one merged table for
        // the selected language.
        for (String namespace : key.split("\\.")) {
            Object value = LANGUAGES.computeIfAbsent(namespace, class_5250::load).get(key);
            if (value != null) return value.toString();
        }
        return key;
    }

    private static Map<?, ?> load(String namespace) {
        try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

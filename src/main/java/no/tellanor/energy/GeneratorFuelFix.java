/*
 * Fuel values live in a per-world map returned by the static generators method of
 * TellaNorEnergyMod, looked up by class name and reflection on every call. Both operations key the
 * map by the result of calling the pos object's no-argument method_10062. A read yields 0 on any
 * failure. A write stores the value and then calls machineDirty with the world; any failure there
 * is swallowed.
 */
package no.tellanor.energy;

import java.lang.reflect.Method;
import java.util.Map;

/** Reads and writes generator fuel in the mod's live generator map through reflection. */
public final class GeneratorFuelFix {
    private GeneratorFuelFix() {}

    /**
     * Returns 0 both when the key is absent and when any reflective step throws, so a caller
     * cannot tell a missing entry from a failure.
     */
    public static int currentFuel(Object world, Object pos) {
        try { Map<Object,Integer> g = generators(world); return g.getOrDefault(invoke(pos, "method_10062"), 0); }
        catch (Throwable ignored) { return 0; }
    }

    public static void store(Object world, Object pos, int fuel) {
        try {
            Map<Object,Integer> g = generators(world);
            // Negative fuel is clamped to 0 before it is stored, so a value of -5 is stored as 0.
            g.put(invoke(pos, "method_10062"), Math.max(0, fuel));
            // machineDirty is called after the put; if that call throws, the new value still stays
            // in the map.
            find(Class.forName("no.tellanor.energy.TellaNorEnergyMod"), "machineDirty", 1).invoke(null, world);
        } catch (Throwable ignored) {}
    }

    private static Map<Object,Integer> generators(Object world) throws Exception {
        Method m = find(Class.forName("no.tellanor.energy.TellaNorEnergyMod"), "generators", 1);
        return (Map<Object,Integer>) m.invoke(null, world);
    }
    private static Object invoke(Object target, String name) throws Exception { return find(target.getClass(), name, 0).invoke(target); }
    /**
     * Takes the first declared method in getDeclaredMethods order whose name and parameter count
     * match, so overloads with equal counts are not told apart and inherited methods are never
     * searched.
     */
    private static Method find(Class<?> type, String name, int count) throws Exception {
        for (Method m : type.getDeclaredMethods()) if (m.getName().equals(name) && m.getParameterCount() == count) { m.setAccessible(true); return m; }
        throw new NoSuchMethodException(type.getName() + "." + name + "/" + count);
    }
}

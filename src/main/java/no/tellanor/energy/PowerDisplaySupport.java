/*
 * On a server world, every fifth tick, a display finds an adjacent POWER_BOX and gathers the
 * positions reachable from that box's other sides. It then writes three totals to its own block
 * entity: generator production, powered demand and total demand. The inputs come from private
 * per-world maps and helpers in TellaNorEnergyMod, which are reached by reflection and cached in
 * static fields on the first tick. The Roadworks bridge may add to the same totals array. Any
 * exception zeroes all three stats.
 */
package no.tellanor.energy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/** Server-side power display stats, read from the mod's private power state through reflection. */
public final class PowerDisplaySupport {
    /**
     * Demand credited for each active machine: it always counts toward total demand, and toward
     * powered demand only when the machine has power.
     */
    private static final int MACHINE_DEMAND = 10;
    /**
     * Credited once per fuelled generator in the network, whatever its fuel amount.
     */
    private static final int GENERATOR_PRODUCTION = 40;
    /**
     * initReflection fills these once; reachable being non-null is the sign that initialization
     * has already run.
     */
    private static Method reachable, generators, smelters, crushers, saws, plateMakers, batteries, findBattery, directPower;

    private PowerDisplaySupport() {}

    public static void tick(class_1937 rawWorld, class_2338 pos, class_2680 state, TellaNorEnergyMod.PowerBoxBlockEntity box) {
        if (!(rawWorld instanceof class_3218 world)) return;
        // Proceeds only when the method_8510 world value is a multiple of 5, so stats refresh
        // every fifth tick and stay unchanged in between.
        if (world.method_8510() % 5L != 0L) return;
        // Failures anywhere below, including the reflective lookups on the first run, end in the
        // catch, which shows all zeros.
        try {
            initReflection();
            class_2338 powerBox = findAdjacentPowerBox(world, pos);
            // With no adjacent power box, the display shows all zeros.
            if (powerBox == null) { box.setDisplayStats(0, 0, 0); return; }

            Set<class_2338> network = monitoredNetwork(world, pos, powerBox);
            Map<class_2338, Integer> liveGenerators = castMap(generators.invoke(null, world));
            Map<class_2338, Object> liveSmelters = castMap(smelters.invoke(null, world));
            Map<class_2338, Object> liveCrushers = castMap(crushers.invoke(null, world));
            Map<class_2338, Object> liveSaws = castMap(saws.invoke(null, world));
            Map<class_2338, Object> livePlateMakers = castMap(plateMakers.invoke(null, world));
            Map<class_2338, Integer> energyPos = castMap(batteries.invoke(null, world));

            int production = 0;
            // Generators with null or zero fuel are skipped; for example, three fuelled generators
            // and one empty one give 3 * 40 = 120.
            for (Map.Entry<class_2338, Integer> e : liveGenerators.entrySet())
                if (network.contains(e.getKey()) && e.getValue() != null && e.getValue() > 0) production += GENERATOR_PRODUCTION;

            // stats[0] collects powered demand and stats[1] total demand; every accumulate helper
            // and the bridge add into this same array.
            int[] stats = new int[2];
            accumulateSmelters(world, network, liveSmelters, liveGenerators, energyPos, stats);
            accumulateProcesses(world, network, liveCrushers, liveGenerators, energyPos, stats);
            accumulateProcesses(world, network, liveSaws, liveGenerators, energyPos, stats);
            accumulateProcesses(world, network, livePlateMakers, liveGenerators, energyPos, stats);
            RoadworksPowerDisplayBridge.accumulate(world, network, stats);

            // Arguments are passed in the order production, powered demand, total demand.
            box.setDisplayStats(production, stats[0], stats[1]);
        } catch (Throwable ignored) { box.setDisplayStats(0, 0, 0); }
    }

    /**
     * Checks neighbours in class_2350.values() order and returns the first POWER_BOX found, so
     * when several boxes are adjacent, only that first one is monitored.
     */
    private static class_2338 findAdjacentPowerBox(class_3218 world, class_2338 pos) {
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            if (world.method_8320(n).method_27852(TellaNorEnergyMod.POWER_BOX)) return n;
        }
        return null;
    }

    /**
     * Starts with the box's own position, taken through method_10062. It then merges the
     * connectors reachable from each neighbour of the box, skipping this display and any
     * POWER_DISPLAY block; overlapping results collapse into one set.
     */
    private static Set<class_2338> monitoredNetwork(class_3218 world, class_2338 pos, class_2338 powerBox) throws Exception {
        Set<class_2338> out = new HashSet<>();
        out.add(powerBox.method_10062());
        for (class_2350 d : class_2350.values()) {
            class_2338 n = powerBox.method_10093(d);
            if (!n.equals(pos) && !world.method_8320(n).method_27852(TellaNorEnergyMod.POWER_DISPLAY))
                out.addAll((Set<class_2338>) reachable.invoke(null, world, n));
        }
        return out;
    }

    /**
     * A smelter counts as active when inputCount is above 0 and outputCount is below 256; for
     * example, 3 inputs and 10 outputs add 10 to total demand, and also 10 to powered demand when
     * the smelter has power.
     */
    private static void accumulateSmelters(class_3218 world, Set<class_2338> network, Map<class_2338, Object> map, Map<class_2338, Integer> gens, Map<class_2338, Integer> batteries, int[] out) throws Exception {
        for (Map.Entry<class_2338, Object> e : map.entrySet()) {
            if (!network.contains(e.getKey())) continue;
            Object s = e.getValue();
            int inputs = intField(s, "inputCount"), outputs = intField(s, "outputCount");
            if (inputs <= 0 || outputs >= 256) continue;
            out[1] += MACHINE_DEMAND;
            if (hasPowerNow(world, e.getKey(), gens, batteries)) out[0] += MACHINE_DEMAND;
        }
    }

    /**
     * Uses the same activity test as for smelters, and additionally requires that outputItem is
     * not class_1802.field_8162.
     */
    private static void accumulateProcesses(class_3218 world, Set<class_2338> network, Map<class_2338, Object> map, Map<class_2338, Integer> gens, Map<class_2338, Integer> batteries, int[] out) throws Exception {
        for (Map.Entry<class_2338, Object> e : map.entrySet()) {
            if (!network.contains(e.getKey())) continue;
            Object p = e.getValue();
            int inputs = intField(p, "inputCount"), outputs = intField(p, "outputCount");
            Object output = objectField(p, "outputItem");
            if (inputs <= 0 || outputs >= 256 || output == class_1802.field_8162) continue;
            out[1] += MACHINE_DEMAND;
            if (hasPowerNow(world, e.getKey(), gens, batteries)) out[0] += MACHINE_DEMAND;
        }
    }

    /**
     * Checks for a battery with energy first, and falls back to hasDirectGeneratorPower only when
     * findBatteryWithEnergy returns null.
     */
    private static boolean hasPowerNow(class_3218 world, class_2338 machine, Map<class_2338, Integer> gens, Map<class_2338, Integer> batteries) throws Exception {
        if (findBattery.invoke(null, world, machine, batteries) != null) return true;
        return (Boolean) directPower.invoke(null, world, machine);
    }
    /**
     * getDeclaredField searches only the object's own class, not its superclasses, so each machine
     * object must declare inputCount, outputCount and outputItem itself; otherwise the lookup
     * throws and tick zeroes the stats.
     */
    private static int intField(Object o, String name) throws Exception { Field f = o.getClass().getDeclaredField(name); f.setAccessible(true); return f.getInt(o); }
    private static Object objectField(Object o, String name) throws Exception { Field f = o.getClass().getDeclaredField(name); f.setAccessible(true); return f.get(o); }
    @SuppressWarnings("unchecked") private static <K, V> Map<K, V> castMap(Object o) { return (Map<K, V>) o; }

    /**
     * Each method is looked up by exact parameter types, so a signature that differs in
     * TellaNorEnergyMod makes getDeclaredMethod throw, and tick then shows zeros.
     */
    private static void initReflection() throws Exception {
        if (reachable != null) return;
        reachable = privateMethod("reachableConnectors", class_3218.class, class_2338.class);
        generators = privateMethod("generators", class_3218.class); smelters = privateMethod("smelters", class_3218.class);
        crushers = privateMethod("crushers", class_3218.class); saws = privateMethod("saws", class_3218.class); plateMakers = privateMethod("plateMakers", class_3218.class);
        batteries = privateMethod("batteries", class_3218.class);
        findBattery = privateMethod("findBatteryWithEnergy", class_3218.class, class_2338.class, Map.class);
        directPower = privateMethod("hasDirectGeneratorPower", class_3218.class, class_2338.class);
    }
    private static Method privateMethod(String name, Class<?>... types) throws Exception { Method method = TellaNorEnergyMod.class.getDeclaredMethod(name, types); method.setAccessible(true); return method; }
}

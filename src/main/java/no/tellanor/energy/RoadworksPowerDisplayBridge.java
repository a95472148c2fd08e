/*
 * Passes the display totals array to a public static accumulate method of an optional add-on
 * class. The method is found by name on first use and cached in a volatile field. If the class is
 * absent, a volatile flag turns every later call into a no-op. Other failures are ignored, and the
 * next call tries again.
 */
package no.tellanor.energy;

import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Soft integration with the Roadworks addon without making Energy depend on it. */
public final class RoadworksPowerDisplayBridge {
    private static volatile Method accumulateMethod;
    private static volatile boolean unavailable;

    private RoadworksPowerDisplayBridge() {}

    public static void accumulate(class_3218 world, Set<class_2338> network, int[] out) {
        if (unavailable) return;
        try {
            Method method = accumulateMethod;
            if (method == null) {
                Class<?> bridge = Class.forName("no.tellanor.roadworks.PowerDisplayBridge");
                // getMethod needs a public method with exactly these parameter types; if none
                // exists, the general catch takes the exception, and the lookup repeats on the
                // next call.
                method = bridge.getMethod("accumulate", class_3218.class, Set.class, int[].class);
                accumulateMethod = method;
            }
            // Whatever the add-on adds into out is what tick then passes to the display.
            method.invoke(null, world, network, out);
        } catch (ClassNotFoundException absentAddon) {
            unavailable = true;
        } catch (Throwable ignored) {
            // Failures inside the optional add-on are ignored.
        }
    }
}

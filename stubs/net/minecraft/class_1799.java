// Stand-in for net.minecraft.item.ItemStack.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.entries.contains(method_7909());
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int getMaxCount() {
        return method_7909().maxCount;
    }

    public class_1799 split(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.count = taken;
        method_7934(taken);
        return part;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (item.maxDamage <= 0 || entity instanceof class_1657 player && player.method_7337()) return;
        int damage = method_7948().method_10550("Damage") + amount;
        method_7948().method_10569("Damage", damage);
        if (damage >= item.maxDamage) {
            breakCallback.accept(entity);
            method_7934(1);
            method_7948().method_10569("Damage", 0);
        }
    }

    public class_2487 writeNbt() {
        class_2487 out = new class_2487();
        out.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        // Count is written as an int here; Minecraft writes it as a byte.
        out.method_10569("Count", method_7947());
        if (nbt != null) out.method_10566("tag", nbt.copy());
        return out;
    }

    public static class_1799 fromNbt(class_2487 in) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(in.method_10558("id"))), in.method_10550("Count"));
        if (in.method_10545("tag")) stack.nbt = in.method_10562("tag").copy();
        return stack.method_7960() ? field_8037 : stack;
    }
}

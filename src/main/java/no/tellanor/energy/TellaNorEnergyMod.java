package no.tellanor.energy;

import com.mojang.serialization.MapCodec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Every block, item and screen type is a static field created when the class loads, and all
 * simulation runs in static methods. Apart from the open-screen registries further down, the
 * mutable game state lives in per-world saved data rather than in fields of this class, so each
 * world keeps its own machines, batteries and wires.
 */
public class TellaNorEnergyMod implements ModInitializer {
	public static final String MOD_ID = "tellanor_energy";
	/**
	 * ON and POWERED are boolean block-state properties shared by several blocks. ON is the switch
	 * state that the network walk reads on power boxes, and POWERED is the indicator that
	 * updatePowerIndicators writes back every fifth tick.
	 */
	public static final class_2746 ON = class_2746.method_11825("on");
	public static final class_2746 POWERED = class_2746.method_11825("powered");
	/**
	 * FACING is filled from the clicked face when a cable or power box is placed, so it records
	 * the face the block sits against. MACHINE_FACING is filled from the direction the placer
	 * faces, turned around, so a machine's front points back at the player.
	 */
	public static final class_2753 FACING = class_2741.field_12525;
	public static final class_2753 MACHINE_FACING = class_2741.field_12481;
	/**
	 * The six CABLE_* flags say whether a surface cable draws an arm toward that neighbour. Only
	 * SurfaceCableBlock.connections writes them, and the network walk never reads them: it
	 * re-checks the neighbouring blocks directly.
	 */
	public static final class_2746 CABLE_UP = class_2746.method_11825("up");
	public static final class_2746 CABLE_DOWN = class_2746.method_11825("down");
	public static final class_2746 CABLE_NORTH = class_2746.method_11825("north");
	public static final class_2746 CABLE_SOUTH = class_2746.method_11825("south");
	public static final class_2746 CABLE_EAST = class_2746.method_11825("east");
	public static final class_2746 CABLE_WEST = class_2746.method_11825("west");

	/**
	 * Registry key for the creative tab. The tab itself, its title, icon and entry order are
	 * registered in onInitialize under this key.
	 */
	public static final net.minecraft.class_5321<net.minecraft.class_1761> GROUP = net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_44688, id("energy"));
	/**
	 * Blocks register while the class loads, through register, which also adds a matching block
	 * item under the same id. The machines copy base settings from one existing block and share a
	 * hardness of 2.5.
	 */
	public static final class_2248 COAL_GENERATOR = register("coal_generator", new CoalGeneratorBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F)));
	/**
	 * The cable copies base settings from a different block, has a low hardness and chains several
	 * extra settings after it. Its placement, connections and thin shape come from
	 * SurfaceCableBlock.
	 */
	public static final class_2248 POWER_CABLE = register("power_cable", new SurfaceCableBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_27119).method_9632(0.4F).method_22488().method_9634().method_9624().method_45477()));
	public static final class_2248 BATTERY = register("battery", new BatteryBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F)));
	public static final class_2248 ELECTRIC_SMELTER = register("electric_smelter", new ElectricSmelterBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F)));
	/**
	 * Crusher, saw and plate maker share ProcessingMachineBlock and differ only by MachineKind.
	 * That value selects their state map, recipe table, display name, dropped block and
	 * open-screen registry.
	 */
	public static final class_2248 ORE_CRUSHER = register("ore_crusher", new ProcessingMachineBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F), MachineKind.CRUSHER));
	public static final class_2248 ELECTRIC_SAW = register("electric_saw", new ProcessingMachineBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F), MachineKind.SAW));
	public static final class_2248 POWER_BOX = register("power_box", new PowerBoxBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.0F)));
	public static final class_2248 POWER_DISPLAY = register("power_display", new PowerDisplayBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.0F).method_22488()));
	public static final class_2248 TRANSITION_BOX = register("transition_box", new TransitionBoxBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.0F)));
	public static final class_2248 POWER_REPEATER = register("power_repeater", new PowerRepeaterBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(3.0F)));
	public static final class_2248 TIER1_WORKBENCH = register("tier1_workbench", new Tier1WorkbenchBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(3.5F)));
	public static final class_2248 TIER1_STORAGE_BOX = register("tier1_storage_box", new Tier1StorageBoxBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F)));
	public static final class_2248 PLATE_MAKER = register("plate_maker", new ProcessingMachineBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_10085).method_9632(2.5F), MachineKind.PLATE_MAKER));
	public static final class_2248 CONNECTOR = register("connector", new ConnectorBlock(net.minecraft.class_4970.class_2251.method_9630(net.minecraft.class_2246.field_27119).method_9632(1.0F).method_22488()));

	/**
	 * Items without a block register directly. The spool stacks to 64 and one is spent per
	 * completed link; the cutter stacks to 1, has 256 durability and loses one point per cut.
	 */
	public static final class_1792 WIRE_SPOOL = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("wire_spool"), new WireSpoolItem(new net.minecraft.class_1792.class_1793().method_7889(64)));
	public static final class_1792 WIRE_CUTTER = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("wire_cutter"), new WireCutterItem(new net.minecraft.class_1792.class_1793().method_7889(1).method_7895(256)));

	/**
	 * Dusts and plates are plain items with no behaviour of their own. The crusher and plate maker
	 * produce them, and the smelter accepts the three dusts as its only inputs.
	 */
	public static final class_1792 COPPER_DUST = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("copper_dust"), new class_1792(new net.minecraft.class_1792.class_1793()));
	public static final class_1792 IRON_DUST = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("iron_dust"), new class_1792(new net.minecraft.class_1792.class_1793()));
	public static final class_1792 GOLD_DUST = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("gold_dust"), new class_1792(new net.minecraft.class_1792.class_1793()));
	public static final class_1792 COPPER_PLATE = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("copper_plate"), new class_1792(new net.minecraft.class_1792.class_1793()));
	public static final class_1792 IRON_PLATE = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("iron_plate"), new class_1792(new net.minecraft.class_1792.class_1793()));
	public static final class_1792 GOLD_PLATE = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id("gold_plate"), new class_1792(new net.minecraft.class_1792.class_1793()));

	/**
	 * The block entity types stay null until onInitialize assigns them. The connector, power box
	 * and storage box entity constructors pass these fields to the superclass, so none of them may
	 * be built before initialisation.
	 */
	public static class_2591<ConnectorBlockEntity> CONNECTOR_BE;
	public static class_2591<PowerBoxBlockEntity> POWER_BOX_BE;
	public static class_2591<Tier1StorageBoxBlockEntity> TIER1_STORAGE_BOX_BE;
	/**
	 * Screen handler types register eagerly, using the two-argument constructor as the factory.
	 * That constructor carries no world or position, so screens built through it cannot change
	 * side modes or the master switch.
	 */
	public static final class_3917<MachineScreenHandler> MACHINE_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, id("machine_9x1"), new class_3917<MachineScreenHandler>(MachineScreenHandler::new, class_7701.field_40182));
	public static final class_3917<Tier1WorkbenchScreenHandler> TIER1_WORKBENCH_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, id("tier1_workbench"), new class_3917<Tier1WorkbenchScreenHandler>(Tier1WorkbenchScreenHandler::new, class_7701.field_40182));
	/**
	 * Energy constants in units per tick. An empty battery fills in 12000 / 20 = 600 ticks from
	 * one generator, and a full battery feeds one machine for 12000 / 10 = 1200 ticks, which is 15
	 * smelts of 80 ticks each.
	 */
	private static final int BATTERY_CAPACITY = 12000;
	private static final int BATTERY_CHARGE_RATE = 20;
	private static final int BATTERY_DISCHARGE_RATE = 10;

	/**
	 * Block entity for a connector that remembers the single position its wire leads to. The saved
	 * wire set is the authority: reconcileWireEndpoints rewrites this field whenever it drifts
	 * from the set.
	 */
	public static class ConnectorBlockEntity extends net.minecraft.class_2586 {
		private class_2338 linkedPos;
		public ConnectorBlockEntity(class_2338 pos, class_2680 state) {
			super(CONNECTOR_BE, pos, state);
		}
		public class_2338 getLinkedPos() {
			return linkedPos;
		}
		/**
		 * Sets the link, or clears it when given null. When the entity is in a world it marks
		 * itself for saving, pushes a block update with flag 3 and, on a server world, flags the
		 * position with the chunk manager, so tracking clients receive the new value.
		 */
		public void setLinkedPos(class_2338 p) {
			linkedPos = p == null ? null : p.method_10062();
			method_5431();
			if (field_11863 != null) {
				field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
				if (field_11863 instanceof class_3218 sw) {
					sw.method_14178().method_14128(field_11867);
				}
			}
		}
		/**
		 * Writes the link as a packed long only when one exists. An unlinked connector therefore
		 * saves no key at all and reads back as null.
		 */
		@Override
		protected void method_11007(class_2487 nbt) {
			super.method_11007(nbt);
			if (linkedPos != null) {
				nbt.method_10544("LinkedPos", linkedPos.method_10063());
			}
		}
		/**
		 * Reads the packed long back, or clears the link when the key is absent, so a stale link
		 * never survives a reload.
		 */
		@Override
		public void method_11014(class_2487 nbt) {
			super.method_11014(nbt);
			linkedPos = nbt.method_10545("LinkedPos") ? class_2338.method_10092(nbt.method_10537("LinkedPos")) : null;
		}
		/**
		 * Supplies the standard block-entity update packet, and the initial chunk data below uses
		 * the full NBT. Together these let clients learn the linked position both on later updates
		 * and when the chunk first loads.
		 */
		public class_2596<class_2602> method_38235() {
			return class_2622.method_38585(this);
		}
		public class_2487 method_16887() {
			return method_38244();
		}
	}

	/**
	 * Block that flips its ON property when used and reports the new state on the player's action
	 * bar. Both sides return the same result, but only the server changes the block or sends the
	 * message.
	 */
	public static class GridSwitchBlock extends net.minecraft.class_2248 {
		public GridSwitchBlock(net.minecraft.class_4970.class_2251 s) {
			super(s);
			// The default state starts switched on.
			method_9590(method_9595().method_11664().method_11657(ON, true));
		}
		@Override
		protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> b) {
			b.method_11667(ON);
		}
		@Override
		public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			boolean next = !state.method_11654(ON);
			// The state write and the message run only on the server, which then syncs the new
			// state to clients. The client computes next as well, but it is never used there.
			if (!world.field_9236) {
				world.method_8652(pos, state.method_11657(ON, next), 3);
				player.method_7353(net.minecraft.class_2561.method_43470("Grid Switch: " + (next ? "ON" : "OFF")), true);
			}
			return net.minecraft.class_1269.field_5812;
		}
	}

	/**
	 * Builds an identifier in this mod's namespace. Every block, item, block entity type and
	 * screen type registered here uses it.
	 */
	private static class_2960 id(String path) {
		return class_2960.method_43902(MOD_ID, path);
	}

	/**
	 * Registers the block and a block item that wraps it under one id, then returns the block.
	 * Returning it lets each static field be set up in a single expression.
	 */
	private static net.minecraft.class_2248 register(String name, net.minecraft.class_2248 block) {
		net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41175, id(name), block);
		net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, id(name), new net.minecraft.class_1747(block, new net.minecraft.class_1792.class_1793()));
		return block;
	}

	@Override
	public void onInitialize() {
		// The block entity types are registered here because their fields start null. POWER_BOX_BE
		// serves both the power box and the power display blocks, so both of them get a
		// PowerBoxBlockEntity.
		CONNECTOR_BE = class_2378.method_10230(class_7923.field_41181, id("connector"), FabricBlockEntityTypeBuilder.create(ConnectorBlockEntity::new, CONNECTOR).build());
		POWER_BOX_BE = class_2378.method_10230(class_7923.field_41181, id("power_box"), FabricBlockEntityTypeBuilder.create(PowerBoxBlockEntity::new, POWER_BOX, POWER_DISPLAY).build());
		TIER1_STORAGE_BOX_BE = class_2378.method_10230(class_7923.field_41181, id("tier1_storage_box"), FabricBlockEntityTypeBuilder.create(Tier1StorageBoxBlockEntity::new, TIER1_STORAGE_BOX).build());
		// Builds the creative tab with a fixed text title and the coal generator as its icon.
		// Entries are added in the order listed below, which is the order they appear in the tab.
		class_2378.method_39197(class_7923.field_44687, GROUP, class_1761.method_47307(null, -1)
			.method_47321(class_2561.method_43470("TellaNor Energy"))
			.method_47320(() -> new class_1799(COAL_GENERATOR))
			.method_47317((ctx, e) -> {
				e.method_45421(COAL_GENERATOR);
				e.method_45421(POWER_CABLE);
				e.method_45421(BATTERY);
				e.method_45421(ELECTRIC_SMELTER);
				e.method_45421(ORE_CRUSHER);
				e.method_45421(ELECTRIC_SAW);
				e.method_45421(POWER_BOX);
				e.method_45421(POWER_DISPLAY);
				e.method_45421(TRANSITION_BOX);
				e.method_45421(POWER_REPEATER);
				e.method_45421(TIER1_WORKBENCH);
				e.method_45421(TIER1_STORAGE_BOX);
				e.method_45421(PLATE_MAKER);
				e.method_45421(CONNECTOR);
				e.method_45421(WIRE_SPOOL);
				e.method_45421(WIRE_CUTTER);
				e.method_45421(COPPER_DUST);
				e.method_45421(IRON_DUST);
				e.method_45421(GOLD_DUST);
				e.method_45421(COPPER_PLATE);
				e.method_45421(IRON_PLATE);
				e.method_45421(GOLD_PLATE);
			}).method_47324());
		// All simulation is driven by this single hook at the end of each world tick. Each server
		// world is ticked separately and uses its own saved data.
		ServerTickEvents.END_WORLD_TICK.register(TellaNorEnergyMod::tickWorld);
	}

	/**
	 * Generator block whose remaining fuel lives in the machine saved data, keyed by position,
	 * rather than in a block entity. Breaking it carries the fuel onto the dropped item, and
	 * placing that item restores the fuel.
	 */
	public static class CoalGeneratorBlock extends net.minecraft.class_2248 {
		public CoalGeneratorBlock(net.minecraft.class_4970.class_2251 s) {
			super(s);
			method_9590(method_9595().method_11664().method_11657(MACHINE_FACING, net.minecraft.class_2350.field_11043).method_11657(POWERED, false));
		}
		@Override
		protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> builder) {
			builder.method_11667(MACHINE_FACING, POWERED);
		}
		/**
		 * Runs only for a player who is not in creative mode, on a server world. It drops a
		 * generator item tagged with its fuel when any fuel remains, then forgets the position. A
		 * creative break skips all of this, and the stale map entry is then pruned by tickWorld.
		 */
		@Override
		public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			if (!world.field_9236 && world instanceof class_3218 sw && !player.method_31549().field_7477) {
				int fuel = generators(sw).getOrDefault(pos.method_10062(), 0);
				net.minecraft.class_1799 stack = new net.minecraft.class_1799(COAL_GENERATOR.method_8389());
				if (fuel > 0) {
					stack.method_7948().method_10556("TellaNorStoredMachine", true);
					stack.method_7948().method_10569("TellaNorFuel", fuel);
				}
				// The drop is spawned, the entry removed and the data marked dirty all in this one
				// call, so no tick ever sees the block gone while its fuel is still stored.
				net.minecraft.class_2248.method_9577(world, pos, stack);
				generators(sw).remove(pos);
				machineDirty(sw);
			}
			return super.method_9576(world, pos, state, player);
		}
		/**
		 * Places the generator facing back toward the placer. On the server it registers the
		 * position in the fuel map with the fuel from the item tag, or 0 for a plain item, and
		 * raises negative values to 0. This write always replaces any stale entry at the same
		 * position.
		 */
		@Override
		public class_2680 method_9605(net.minecraft.class_1750 ctx) {
			class_2680 state = method_9564().method_11657(MACHINE_FACING, ctx.method_8042().method_10153()).method_11657(POWERED, false);
			if (!ctx.method_8045().field_9236 && ctx.method_8045() instanceof class_3218 sw) {
				net.minecraft.class_2487 nbt = ctx.method_8041().method_7969();
				int fuel = nbt != null && nbt.method_10577("TellaNorStoredMachine") ? nbt.method_10550("TellaNorFuel") : 0;
				generators(sw).put(ctx.method_8037().method_10062(), Math.max(0, fuel));
				machineDirty(sw);
			}
			return state;
		}
		/**
		 * Shows the fuel as a coal stack and a number of seconds. Coal is the ceiling of ticks /
		 * 6400, capped at 64, and seconds are ticks / 80. Example: 7000 fuel shows 2 coal and 87
		 * s, while 0 fuel shows an empty slot and a red marker.
		 */
		@Override
		public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			// The client returns success without opening anything. The server reads the state and
			// opens the screen.
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			int ticks = generators(sw).getOrDefault(pos.method_10062(), 0);
			// The screen inventory is a nine-slot helper built with this block, the world and the
			// position. Only slot 0 is filled here, with the coal estimate.
			net.minecraft.class_1277 inv = new TellaNorEnergyModCoalGeneratorBlockClosure(this, 9, sw, pos);
			// (ticks + 6399) / 6400 is integer ceiling division, so even a partial coal's worth of
			// fuel shows as one item. Dividing by 80 for seconds matches 4 fuel used per tick at
			// 20 ticks per second.
			int coal = Math.min(64, (ticks + 6399) / 6400);
			if (coal > 0) inv.method_5447(0, new net.minecraft.class_1799(net.minecraft.class_1802.field_8713, coal));
			net.minecraft.class_2561 title = net.minecraft.class_2561.method_43470("Coal Generator | ")
				.method_10852(net.minecraft.class_2561.method_43470("■").method_10862(net.minecraft.class_2583.field_24360.method_27703(net.minecraft.class_5251.method_27717(ticks > 0 ? 0x2E8B57 : 0xB22222))))
				.method_10852(net.minecraft.class_2561.method_43470(" | fuel " + (ticks / 80) + " s"));
			// The screen reads side modes, cable presence and live values through
			// machineSideDelegate. Those values are recomputed from the world on every read, not
			// copied when the screen opens.
			player.method_17355(new net.minecraft.class_747((syncId, pinv, p) -> new MachineScreenHandler(syncId, pinv, inv, machineSideDelegate(sw, pos), sw, pos.method_10062()), title));
			return net.minecraft.class_1269.field_21466;
		}
	}

	/**
	 * Per-world battery charge keyed by position. It is saved as one flat int array holding an x,
	 * y, z, charge group for each battery.
	 */
	private static class BatterySavedData extends net.minecraft.class_18 {
		final Map<class_2338, Integer> values = new HashMap<>();
		/**
		 * Fetches the instance saved under a fixed name, or creates it, through the world's
		 * persistent state manager. That manager caches the instance, so every call for one world
		 * reaches the same map.
		 */
		static BatterySavedData get(class_3218 world) {
			net.minecraft.class_18.class_8645<BatterySavedData> type = new net.minecraft.class_18.class_8645<>(BatterySavedData::new, BatterySavedData::fromNbt, null);
			return world.method_17983().method_17924(type, "tellanor_energy_batteries");
		}
		static BatterySavedData fromNbt(net.minecraft.class_2487 nbt) {
			BatterySavedData data = new BatterySavedData();
			int[] raw = nbt.method_10561("Batteries");
			// Only whole groups of four are read, and a trailing partial group is ignored.
			// Example: a 9-int array yields two batteries, and its last value is dropped.
			for (int i = 0; i + 3 < raw.length; i += 4) {
				data.values.put(new class_2338(raw[i], raw[i + 1], raw[i + 2]), raw[i + 3]);
			}
			return data;
		}
		/**
		 * Sizes the array at four ints per battery and fills it in the map's iteration order.
		 * fromNbt does not depend on that order.
		 */
		@Override
		public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt) {
			int[] raw = new int[values.size() * 4];
			int i = 0;
			for (Map.Entry<class_2338, Integer> e : values.entrySet()) {
				class_2338 p = e.getKey();
				raw[i++] = p.method_10263();
				raw[i++] = p.method_10264();
				raw[i++] = p.method_10260();
				raw[i++] = e.getValue();
			}
			nbt.method_10539("Batteries", raw);
			return nbt;
		}
	}

	/**
	 * These accessors resolve the saved data on every call and return its live map. Any caller
	 * that changes a map must also call the matching dirty method, or the change may not be saved.
	 */
	private static Map<class_2338, Integer> generators(class_3218 w) { return MachineSavedData.get(w).generatorFuel; }
	private static Map<class_2338, SmelterState> smelters(class_3218 w) { return MachineSavedData.get(w).smelters; }
	private static Map<class_2338, ProcessState> crushers(class_3218 w) { return MachineSavedData.get(w).crushers; }
	private static Map<class_2338, ProcessState> saws(class_3218 w) { return MachineSavedData.get(w).saws; }
	private static Map<class_2338, ProcessState> plateMakers(class_3218 w) { return MachineSavedData.get(w).plateMakers; }
	private static void machineDirty(class_3218 w) { MachineSavedData.get(w).method_80(); }
	private static Map<class_2338, Integer> batteries(class_3218 w) { return BatterySavedData.get(w).values; }
	private static void batteryDirty(class_3218 w) { BatterySavedData.get(w).method_80(); }
	private static Set<WireLink> wires(class_3218 w) { return WireSavedData.get(w).links; }
	private static void wireDirty(class_3218 w) { WireSavedData.get(w).method_80(); }

	/**
	 * Nine-slot inventory that mirrors a machine's state for an open screen: slots 0 to 4 hold
	 * input and slots 5 to 8 hold output. Player edits flow out through the changed callback, and
	 * tick updates flow in through sync.
	 */
	static class LiveMachineInventory extends net.minecraft.class_1277 {
		boolean syncing;
		final java.util.function.Consumer<LiveMachineInventory> changed;
		LiveMachineInventory(java.util.function.Consumer<LiveMachineInventory> changed) {
			super(9);
			this.changed = changed;
		}
		/**
		 * Every content change runs the callback, so the machine state is re-derived from the
		 * slots. The one exception is while sync is rewriting the slots.
		 */
		@Override
		public void method_5431() {
			super.method_5431();
			if (!syncing && changed != null) changed.accept(this);
		}
		/**
		 * Rebuilds all slots from counts, spreading input over slots 0 to 4 and output over slots
		 * 5 to 8 in stacks of at most 64. Example: 130 input becomes 64, 64 and 2. Input above 320
		 * or output above 256 does not fit and is not shown.
		 */
		void sync(class_1792 inItem, int inCount, class_1792 outItem, int outCount) {
			// While the flag is set, each method_5447 call's change notice skips the callback.
			// Without it, half-rebuilt slots would be written back into the machine state.
			syncing = true;
			// Every slot is cleared first, so leftover stacks from a larger earlier count cannot
			// remain.
			for (int i = 0; i < 9; i++) method_5447(i, net.minecraft.class_1799.field_8037);
			int leftIn = inCount;
			for (int i = 0; i < 5 && leftIn > 0; i++) {
				int n = Math.min(64, leftIn);
				method_5447(i, new net.minecraft.class_1799(inItem, n));
				leftIn -= n;
			}
			int leftOut = outCount;
			for (int i = 5; i < 9 && leftOut > 0; i++) {
				int n = Math.min(64, leftOut);
				method_5447(i, new net.minecraft.class_1799(outItem, n));
				leftOut -= n;
			}
			syncing = false;
			// Calls the superclass notification directly, so the override's callback does not run.
			// Listeners still see one change, and the state is not re-derived from values that
			// were just copied out of it.
			super.method_5431();
		}
		/**
		 * Returns the first non-empty input slot. Callers treat its item as the item of all five
		 * input slots, which the smelter's slot check keeps uniform.
		 */
		net.minecraft.class_1799 firstInput() {
			for (int i = 0; i < 5; i++) if (!method_5438(i).method_7960()) return method_5438(i);
			return net.minecraft.class_1799.field_8037;
		}
		int inputTotal() {
			int n = 0;
			for (int i = 0; i < 5; i++) n += method_5438(i).method_7947();
			return n;
		}
		net.minecraft.class_1799 firstOutput() {
			for (int i = 5; i < 9; i++) if (!method_5438(i).method_7960()) return method_5438(i);
			return net.minecraft.class_1799.field_8037;
		}
		int outputTotal() {
			int n = 0;
			for (int i = 5; i < 9; i++) n += method_5438(i).method_7947();
			return n;
		}
	}

	/**
	 * Open-screen registries, one map per world and machine position, so the tick can push
	 * progress into the inventory a player is viewing. The world keys are weak, so an unloaded
	 * world can drop out of the map.
	 */
	private static final Map<class_3218, Map<class_2338, LiveMachineInventory>> LIVE_SMELTER_GUI = new java.util.WeakHashMap<>();
	private static final Map<class_3218, Map<class_2338, LiveMachineInventory>> LIVE_CRUSHER_GUI = new java.util.WeakHashMap<>();
	private static final Map<class_3218, Map<class_2338, LiveMachineInventory>> LIVE_SAW_GUI = new java.util.WeakHashMap<>();
	private static final Map<class_3218, Map<class_2338, LiveMachineInventory>> LIVE_PLATE_MAKER_GUI = new java.util.WeakHashMap<>();

	/**
	 * Does nothing when no screen has been opened for this world or position. Otherwise it
	 * rewrites the mirror from the state's counts.
	 */
	private static void syncSmelterGui(class_3218 world, class_2338 pos, SmelterState s) {
		Map<class_2338, LiveMachineInventory> m = LIVE_SMELTER_GUI.get(world);
		if (m == null) return;
		LiveMachineInventory inv = m.get(pos);
		if (inv == null) return;
		inv.sync(s.inputItem, s.inputCount, s.outputItem, s.outputCount);
	}

	/**
	 * Same as syncSmelterGui but for a ProcessState. The caller passes in the registry that
	 * matches the machine kind.
	 */
	private static void syncProcessGui(class_3218 world, class_2338 pos, ProcessState s, Map<class_3218, Map<class_2338, LiveMachineInventory>> all) {
		Map<class_2338, LiveMachineInventory> m = all.get(world);
		if (m == null) return;
		LiveMachineInventory inv = m.get(pos);
		if (inv == null) return;
		inv.sync(s.inputItem, s.inputCount, s.outputItem, s.outputCount);
	}

	/**
	 * Runs one step in a fixed order: prune stale entries, reconcile wires, register newly
	 * reachable batteries, charge batteries from generators, run smelters, then the three
	 * processing kinds, and on every fifth tick refresh the indicators. Because charging comes
	 * first, charge added this tick can be spent in the same tick.
	 */
	private static void tickWorld(class_3218 world) {
		Map<class_2338, Integer> gens = generators(world);
		Map<class_2338, SmelterState> sms = smelters(world);
		Map<class_2338, ProcessState> crs = crushers(world);
		Map<class_2338, ProcessState> sws = saws(world);
		Map<class_2338, ProcessState> pms = plateMakers(world);
		Map<class_2338, Integer> bats = batteries(world);
		// Drops entries whose block is no longer the expected machine. This covers machines that
		// disappeared without going through their survival break hooks, such as creative breaks.
		gens.keySet().removeIf((p) -> !world.method_8320(p).method_27852(COAL_GENERATOR));
		sms.keySet().removeIf((p) -> !world.method_8320(p).method_27852(ELECTRIC_SMELTER));
		crs.keySet().removeIf((p) -> !world.method_8320(p).method_27852(ORE_CRUSHER));
		sws.keySet().removeIf((p) -> !world.method_8320(p).method_27852(ELECTRIC_SAW));
		pms.keySet().removeIf((p) -> !world.method_8320(p).method_27852(PLATE_MAKER));
		Set<WireLink> wireLinks = wires(world);
		// A wire link is dropped when either end stops being a connector or a power box. The set
		// is marked dirty only when something was actually removed.
		if (wireLinks.removeIf((link) -> !isWireEndpoint(world, link.a) || !isWireEndpoint(world, link.b))) wireDirty(world);
		// Pushes the surviving links into connector and power box block entities, so the link data
		// clients see matches the saved set.
		reconcileWireEndpoints(world);
		// Batteries are found by walking from every generator and smelter. Any reached battery
		// missing from the charge map is added at 0, so it can be charged and gets an indicator.
		// Crushers, saws and plate makers do not seed this search.
		Set<class_2338> seeds = new HashSet<>();
		seeds.addAll(gens.keySet());
		seeds.addAll(sms.keySet());
		for (class_2338 seed : seeds) discoverBatteries(world, seed, bats);
		// Iterates over a snapshot of the generator entries, so writing new fuel values back with
		// put cannot disturb the loop.
		for (java.util.Map.Entry<class_2338, Integer> entry : new ArrayList<>(gens.entrySet())) {
			class_2338 gen = entry.getKey();
			int fuel = entry.getValue();
			// A generator at or below 0 is idle. Fuel drops by 4 per charging tick and can end
			// below zero, e.g. 2 becomes -2, which this check then treats as empty.
			if (fuel <= 0) continue;
			// Empty unless the generator's own network holds a switched-on power box, so a
			// generator without such a box charges nothing at all.
			List<class_2338> connectedBatteries = findConnectedBatteries(world, gen);
			boolean charging = false;
			// Every receiving battery below capacity gains 20, capped at 12000, from each
			// generator that reaches it. The generator pays a flat 4 per tick however many
			// batteries it fed. Example: batteries at 11990 and 500 end at 12000 and 520, and the
			// fuel drops by 4 once.
			for (class_2338 bp : connectedBatteries) {
				// A battery accepts charge only when its master switch is on and it has an
				// input-mode side touching a cable.
				if (!batteryCanReceive(world, bp)) continue;
				int stored = bats.getOrDefault(bp, 0);
				// Full batteries are skipped without setting charging, so a generator whose
				// batteries are all full keeps its fuel.
				if (stored < BATTERY_CAPACITY) {
					bats.put(bp, Math.min(BATTERY_CAPACITY, stored + BATTERY_CHARGE_RATE));
					batteryDirty(world);
					charging = true;
				}
			}
			if (charging) {
				gens.put(gen, fuel - 4);
				machineDirty(world);
				// The sound plays only on ticks divisible by 30, so it repeats about every 1.5
				// seconds instead of every tick.
				if (world.method_8510() % 30L == 0L) world.method_8396(null, gen, net.minecraft.class_3417.field_15006, net.minecraft.class_3419.field_15245, 1.15F, 0.72F);
			}
		}
		for (Map.Entry<class_2338, SmelterState> e : sms.entrySet()) {
			SmelterState s = e.getValue();
			// A smelter with no input, or with 256 output already stored, neither draws power nor
			// makes progress.
			if (s.inputCount <= 0 || s.outputCount >= 256) continue;
			// Prefers a connected battery with an output side and at least 10 stored, taking
			// exactly 10 from it. Only when no battery qualifies does it fall back to burning 4
			// fuel from a generator whose network holds a switched-on box.
			class_2338 battery = findBatteryWithEnergy(world, e.getKey(), bats);
			boolean powered = false;
			if (battery != null) {
				int stored = bats.getOrDefault(battery, 0);
				if (stored >= BATTERY_DISCHARGE_RATE) {
					bats.put(battery, stored - BATTERY_DISCHARGE_RATE);
					batteryDirty(world);
					powered = true;
				}
			}
			if (!powered) powered = consumeDirectGeneratorPower(world, e.getKey(), gens);
			if (!powered) continue;
			if (world.method_8510() % 24L == 0L) world.method_8396(null, e.getKey(), net.minecraft.class_3417.field_17605, net.minecraft.class_3419.field_15245, 1.05F, 0.88F);
			// Progress counts powered ticks. At 80, one input becomes one output and progress
			// restarts, so a full input of 64 takes 64 × 80 = 5120 powered ticks.
			s.progress++;
			machineDirty(world);
			if (s.progress >= 80) {
				s.progress = 0;
				s.inputCount--;
				s.outputCount++;
			}
			// The open screen is refreshed after every powered tick. Idle or unpowered smelters
			// are skipped above, so their screens stay unchanged.
			syncSmelterGui(world, e.getKey(), s);
		}
		tickProcessingMachines(world, crs, gens);
		tickProcessingMachines(world, sws, gens);
		tickProcessingMachines(world, pms, gens);
		// Changing indicator states costs block updates, so they are refreshed only on every fifth
		// tick.
		if (world.method_8510() % 5L == 0L) updatePowerIndicators(world, gens, sms, crs, sws, pms, bats);
	}

	/**
	 * Tells apart the three blocks that share ProcessingMachineBlock and the shared processing
	 * tick.
	 */
	private enum MachineKind { CRUSHER, SAW, PLATE_MAKER }

	/**
	 * Uses the same power and progress rules as the smelter loop, but each finished cycle adds
	 * outputPerInput, capped at 256. Example: a saw cycle that starts at 250 output with 8 per
	 * input ends at 256, not 258.
	 */
	private static void tickProcessingMachines(class_3218 world, Map<class_2338, ProcessState> machines, Map<class_2338, Integer> gens) {
		for (Map.Entry<class_2338, ProcessState> e : machines.entrySet()) {
			ProcessState s = e.getValue();
			// An output item still at its default means no recipe has been recorded, so the
			// machine is skipped.
			if (s.inputCount <= 0 || s.outputCount >= 256 || s.outputItem == net.minecraft.class_1802.field_8162) continue;
			boolean powered = false;
			// The battery map is fetched through the accessor on each use. It resolves to the same
			// map object as the tickWorld local.
			class_2338 battery = findBatteryWithEnergy(world, e.getKey(), batteries(world));
			if (battery != null) {
				int stored = batteries(world).getOrDefault(battery, 0);
				if (stored >= BATTERY_DISCHARGE_RATE) {
					batteries(world).put(battery, stored - BATTERY_DISCHARGE_RATE);
					batteryDirty(world);
					powered = true;
				}
			}
			if (!powered) powered = consumeDirectGeneratorPower(world, e.getKey(), gens);
			if (!powered) continue;
			if (world.method_8510() % 20L == 0L) {
				// The machine kind is found by comparing the map's identity with the accessors.
				// This works because each accessor returns the same map object for a given world.
				if (machines == crushers(world)) world.method_8396(null, e.getKey(), net.minecraft.class_3417.field_16865, net.minecraft.class_3419.field_15245, 1.25F, 0.68F);
				else world.method_8396(null, e.getKey(), processingSound(machines, world), net.minecraft.class_3419.field_15245, 1.35F, 1.75F);
			}
			s.progress++;
			machineDirty(world);
			if (s.progress >= 80) {
				s.progress = 0;
				s.inputCount--;
				s.outputCount = Math.min(256, s.outputCount + s.outputPerInput);
			}
			// The same identity checks choose the screen registry: crushers, then saws, and
			// anything else goes to the plate maker registry.
			syncProcessGui(world, e.getKey(), s, machines == crushers(world) ? LIVE_CRUSHER_GUI : machines == saws(world) ? LIVE_SAW_GUI : LIVE_PLATE_MAKER_GUI);
		}
	}

	/**
	 * A generator counts as powered by its own fuel, and a battery by its own charge. Any other
	 * block counts as powered when the network reaches either an output-capable battery with at
	 * least 10 stored, or a fuelled generator whose network holds a switched-on box.
	 */
	private static boolean networkPowered(class_3218 world, class_2338 pos) {
		class_2680 bs = world.method_8320(pos);
		if (bs.method_27852(COAL_GENERATOR)) return generators(world).getOrDefault(pos, 0) > 0;
		if (bs.method_27852(BATTERY)) return batteries(world).getOrDefault(pos, 0) > 0;
		return hasBatteryPower(world, pos) || hasDirectGeneratorPower(world, pos);
	}

	/**
	 * Writes only when the block has a POWERED property and the value differs. Blocks without the
	 * property are ignored, and unchanged states cause no update.
	 */
	private static void setPoweredState(class_3218 world, class_2338 pos, boolean powered) {
		class_2680 bs = world.method_8320(pos);
		if (bs.method_28498(POWERED) && bs.method_11654(POWERED) != powered) {
			world.method_8652(pos, bs.method_11657(POWERED, powered), 3);
		}
	}

	/**
	 * Sets POWERED for every tracked machine and battery, then for every power box named in a wire
	 * link. A box is powered only when it is switched on and one of its linked far ends sits next
	 * to a generator with fuel or a battery with charge.
	 */
	private static void updatePowerIndicators(class_3218 world, Map<class_2338, Integer> gens, Map<class_2338, SmelterState> sms, Map<class_2338, ProcessState> crs, Map<class_2338, ProcessState> sws, Map<class_2338, ProcessState> pms, Map<class_2338, Integer> bats) {
		for (class_2338 p : gens.keySet()) setPoweredState(world, p, networkPowered(world, p));
		for (class_2338 p : sms.keySet()) setPoweredState(world, p, networkPowered(world, p));
		for (class_2338 p : crs.keySet()) setPoweredState(world, p, networkPowered(world, p));
		for (class_2338 p : sws.keySet()) setPoweredState(world, p, networkPowered(world, p));
		for (class_2338 p : pms.keySet()) setPoweredState(world, p, networkPowered(world, p));
		// Battery entries are not pruned in tickWorld, so the block is checked before its state is
		// written.
		for (class_2338 p : bats.keySet()) if (world.method_8320(p).method_27852(BATTERY)) setPoweredState(world, p, networkPowered(world, p));
		Set<class_2338> boxes = new HashSet<>();
		for (WireLink l : wires(world)) {
			if (world.method_8320(l.a).method_27852(POWER_BOX)) boxes.add(l.a);
			if (world.method_8320(l.b).method_27852(POWER_BOX)) boxes.add(l.b);
		}
		for (class_2338 p : boxes) {
			boolean powered = false;
			// A switched-off box is never powered, whatever its links lead to.
			if (world.method_8320(p).method_11654(ON)) {
				for (WireLink l : wires(world)) {
					// Picks the far end of a link that touches this box, or null for links that do
					// not involve it.
					class_2338 o = l.a.equals(p) ? l.b : l.b.equals(p) ? l.a : null;
					if (o == null) continue;
					// Only the first adjacent generator and the first adjacent battery, in
					// direction order, are checked at the far end.
					class_2338 g = machineTouchingConnector(world, o, COAL_GENERATOR);
					class_2338 b = machineTouchingConnector(world, o, BATTERY);
					if ((g != null && generators(world).getOrDefault(g, 0) > 0) || (b != null && batteries(world).getOrDefault(b, 0) > 0)) {
						powered = true;
						break;
					}
				}
			}
			setPoweredState(world, p, powered);
		}
	}

	/**
	 * Returns the whole walk from the machine, which holds every position reached, not only
	 * connectors.
	 */
	private static Set<class_2338> networkEndpoints(class_3218 world, class_2338 machine) {
		return reachableConnectors(world, machine);
	}

	/**
	 * Lists the batteries reachable from start. For a generator the list stays empty unless
	 * hasDirectGeneratorPower holds, which is what ties generator charging to a switched-on box.
	 */
	private static List<class_2338> findConnectedBatteries(class_3218 world, class_2338 start) {
		if (world.method_8320(start).method_27852(COAL_GENERATOR) && !hasDirectGeneratorPower(world, start)) return new ArrayList<>();
		List<class_2338> result = new ArrayList<>();
		for (class_2338 endpoint : networkEndpoints(world, start)) {
			if (world.method_8320(endpoint).method_27852(BATTERY) && !result.contains(endpoint)) {
				result.add(endpoint.method_10062());
			}
		}
		return result;
	}

	/**
	 * Adds unknown reachable batteries at charge 0 and marks the data dirty only when something
	 * new is added. Charges that already exist are never reset.
	 */
	private static void discoverBatteries(class_3218 world, class_2338 start, Map<class_2338, Integer> bats) {
		for (class_2338 b : findConnectedBatteries(world, start)) {
			if (!bats.containsKey(b)) {
				bats.put(b.method_10062(), 0);
				batteryDirty(world);
			}
		}
	}

	/**
	 * Returns the first reachable battery, in the walk set's unspecified order, whose master is
	 * on, which has an output side on a cable, and which holds at least 10. Returns null when none
	 * qualifies.
	 */
	private static class_2338 findBatteryWithEnergy(class_3218 world, class_2338 start, Map<class_2338, Integer> bats) {
		for (class_2338 candidate : findConnectedBatteries(world, start)) {
			if (batteryCanOutput(world, candidate) && bats.getOrDefault(candidate, 0) >= BATTERY_DISCHARGE_RATE) return candidate;
		}
		return null;
	}

	/**
	 * True when some reachable battery could supply one discharge step right now. It does not take
	 * any charge.
	 */
	public static boolean hasBatteryPower(class_3218 world, class_2338 start) {
		return findBatteryWithEnergy(world, start, batteries(world)) != null;
	}

	/**
	 * Mutable smelter state. The output item stays at its default until a dust input, or an item
	 * already in the output slots, decides it.
	 */
	private static class SmelterState {
		net.minecraft.class_1792 inputItem = net.minecraft.class_1802.field_8162;
		net.minecraft.class_1792 outputItem = net.minecraft.class_1802.field_8162;
		int inputCount;
		int outputCount;
		int progress;
	}

	/**
	 * Per-world set of wire links, saved as six ints per link: endpoint a, then endpoint b.
	 */
	private static class WireSavedData extends net.minecraft.class_18 {
		final Set<WireLink> links = new HashSet<>();
		static WireSavedData get(class_3218 world) {
			net.minecraft.class_18.class_8645<WireSavedData> type = new net.minecraft.class_18.class_8645<>(WireSavedData::new, WireSavedData::fromNbt, null);
			return world.method_17983().method_17924(type, "tellanor_energy_wires");
		}
		static WireSavedData fromNbt(net.minecraft.class_2487 nbt) {
			WireSavedData data = new WireSavedData();
			int[] raw = nbt.method_10561("Links");
			// Only whole groups of six are read, and an incomplete trailing group is ignored.
			for (int i = 0; i + 5 < raw.length; i += 6) {
				data.links.add(new WireLink(new class_2338(raw[i], raw[i + 1], raw[i + 2]), new class_2338(raw[i + 3], raw[i + 4], raw[i + 5])));
			}
			return data;
		}
		@Override
		public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt) {
			int[] raw = new int[links.size() * 6];
			int i = 0;
			for (WireLink link : links) {
				raw[i++] = link.a.method_10263(); raw[i++] = link.a.method_10264(); raw[i++] = link.a.method_10260();
				raw[i++] = link.b.method_10263(); raw[i++] = link.b.method_10264(); raw[i++] = link.b.method_10260();
			}
			nbt.method_10539("Links", raw);
			return nbt;
		}
	}

	/**
	 * Undirected link between two endpoints. The constructor orders the pair, so both argument
	 * orders give equal links with equal hashes and the set rejects reversed duplicates. Example:
	 * (5,0,0) and (1,9,9) store a = (1,9,9).
	 */
	private static class WireLink {
		final class_2338 a;
		final class_2338 b;
		WireLink(class_2338 a, class_2338 b) {
			if (compare(a, b) <= 0) { this.a = a; this.b = b; }
			else { this.a = b; this.b = a; }
		}
		/**
		 * Orders positions by x, then y, then z.
		 */
		private static int compare(class_2338 a, class_2338 b) {
			int c = Integer.compare(a.method_10263(), b.method_10263());
			if (c != 0) return c;
			c = Integer.compare(a.method_10264(), b.method_10264());
			if (c != 0) return c;
			return Integer.compare(a.method_10260(), b.method_10260());
		}
		@Override public boolean equals(Object o) {
			// Equality compares the ordered ends, which keeps it consistent with hashCode.
			return o instanceof WireLink w && (a.equals(w.a) && b.equals(w.b));
		}
		@Override public int hashCode() { return Objects.hash(a, b); }
	}

	/**
	 * An output item and how many of it each consumed input produces.
	 */
	record ProcessRecipe(class_1792 output, int amount) {}

	/**
	 * Battery block whose charge lives in BatterySavedData, keyed by position. Like the generator,
	 * it carries its charge on the dropped item and restores it on placement.
	 */
	public static class BatteryBlock extends net.minecraft.class_2248 {
		public BatteryBlock(net.minecraft.class_4970.class_2251 s) {
			super(s);
			method_9590(method_9595().method_11664().method_11657(MACHINE_FACING, net.minecraft.class_2350.field_11043).method_11657(POWERED, false));
		}
		@Override
		protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> builder) {
			builder.method_11667(MACHINE_FACING, POWERED);
		}
		/**
		 * Shows the charge as stored/capacity plus a rounded percent, over a nine-slot inventory
		 * that refuses every item. Example: 6000 stored shows 6000/12000 UE (50%), while 59 rounds
		 * to 0%.
		 */
		@Override
		public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			int stored = batteries(sw).getOrDefault(pos.method_10062(), 0);
			int percent = (int) Math.round(stored * 100.0D / BATTERY_CAPACITY);
			net.minecraft.class_1277 inv = new net.minecraft.class_1277(9) {
				@Override
				public boolean method_5437(int slot, net.minecraft.class_1799 stack) {
					return false;
				}
			};
			net.minecraft.class_2561 title = net.minecraft.class_2561.method_43470("Battery | ")
				.method_10852(net.minecraft.class_2561.method_43470(stored + "/" + BATTERY_CAPACITY + " UE (" + percent + "%)").method_10862(net.minecraft.class_2583.field_24360.method_27703(net.minecraft.class_5251.method_27717(0x2E8B57))));
			player.method_17355(new net.minecraft.class_747((syncId, pinv, p) -> new MachineScreenHandler(syncId, pinv, inv, machineSideDelegate(sw, pos), sw, pos.method_10062()), title));
			return net.minecraft.class_1269.field_21466;
		}
		/**
		 * Only survival breaks on the server carry the charge onto the drop and remove the map
		 * entry. The tag is written only when the charge is above 0.
		 */
		@Override
		public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			if (!world.field_9236 && world instanceof class_3218 sw && !player.method_31549().field_7477) {
				int stored = batteries(sw).getOrDefault(pos.method_10062(), 0);
				net.minecraft.class_1799 stack = new net.minecraft.class_1799(BATTERY.method_8389());
				if (stored > 0) {
					net.minecraft.class_2487 nbt = stack.method_7948();
					nbt.method_10556("TellaNorStoredMachine", true);
					nbt.method_10569("TellaNorEnergy", stored);
				}
				net.minecraft.class_2248.method_9577(world, pos, stack);
				batteries(sw).remove(pos);
				batteryDirty(sw);
			}
			return super.method_9576(world, pos, state, player);
		}
		/**
		 * Charge is restored only when both the marker key and the energy key are present, and it
		 * is clamped to 0..12000. Every placement writes an entry, so a fresh battery starts at 0
		 * instead of inheriting an old value at that position.
		 */
		@Override
		public class_2680 method_9605(net.minecraft.class_1750 ctx) {
			class_2680 state = method_9564().method_11657(MACHINE_FACING, ctx.method_8042().method_10153()).method_11657(POWERED, false);
			if (!ctx.method_8045().field_9236 && ctx.method_8045() instanceof class_3218 sw) {
				int stored = 0;
				net.minecraft.class_2487 nbt = ctx.method_8041().method_7969();
				if (nbt != null && nbt.method_10577("TellaNorStoredMachine") && nbt.method_10545("TellaNorEnergy")) {
					stored = nbt.method_10550("TellaNorEnergy");
				}
				batteries(sw).put(ctx.method_8037().method_10062(), Math.max(0, Math.min(BATTERY_CAPACITY, stored)));
				batteryDirty(sw);
			}
			return state;
		}
	}

	/**
	 * Smelter whose input, output and progress live in a SmelterState in the machine saved data.
	 * Breaking it stores all of them on the item, and placing the item restores them.
	 */
	public static class ElectricSmelterBlock extends net.minecraft.class_2248 {
		public ElectricSmelterBlock(net.minecraft.class_4970.class_2251 s) {
			super(s);
			method_9590(method_9595().method_11664().method_11657(MACHINE_FACING, net.minecraft.class_2350.field_11043).method_11657(POWERED, false));
		}
		@Override
		protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> builder) {
			builder.method_11667(MACHINE_FACING, POWERED);
		}
		/**
		 * A survival break writes the marker and all five fields as tags whenever state exists,
		 * with item ids stored as strings.
		 */
		@Override
		public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			if (!world.field_9236 && world instanceof class_3218 sw && !player.method_31549().field_7477) {
				SmelterState s = smelters(sw).get(pos.method_10062());
				net.minecraft.class_1799 stack = new net.minecraft.class_1799(ELECTRIC_SMELTER.method_8389());
				if (s != null) {
					net.minecraft.class_2487 nbt = stack.method_7948();
					nbt.method_10556("TellaNorStoredMachine", true);
					nbt.method_10582("InputItem", net.minecraft.class_7923.field_41178.method_10221(s.inputItem).toString());
					nbt.method_10582("OutputItem", net.minecraft.class_7923.field_41178.method_10221(s.outputItem).toString());
					nbt.method_10569("InputCount", s.inputCount);
					nbt.method_10569("OutputCount", s.outputCount);
					nbt.method_10569("Progress", s.progress);
				}
				net.minecraft.class_2248.method_9577(world, pos, stack);
				smelters(sw).remove(pos);
				machineDirty(sw);
			}
			return super.method_9576(world, pos, state, player);
		}
		/**
		 * Placement restores tagged state with clamps: input 0..64, output 0..256, progress 0..79,
		 * so a restored smelter is always short of one finished cycle. An unparseable id keeps the
		 * default item, and an untagged item starts empty.
		 */
		@Override
		public class_2680 method_9605(net.minecraft.class_1750 ctx) {
			class_2680 state = method_9564().method_11657(MACHINE_FACING, ctx.method_8042().method_10153()).method_11657(POWERED, false);
			if (!ctx.method_8045().field_9236 && ctx.method_8045() instanceof class_3218 sw) {
				SmelterState s = new SmelterState();
				net.minecraft.class_2487 nbt = ctx.method_8041().method_7969();
				if (nbt != null && nbt.method_10577("TellaNorStoredMachine")) {
					net.minecraft.class_2960 inId = net.minecraft.class_2960.method_12829(nbt.method_10558("InputItem"));
					net.minecraft.class_2960 outId = net.minecraft.class_2960.method_12829(nbt.method_10558("OutputItem"));
					if (inId != null) s.inputItem = net.minecraft.class_7923.field_41178.method_10223(inId);
					if (outId != null) s.outputItem = net.minecraft.class_7923.field_41178.method_10223(outId);
					s.inputCount = Math.max(0, Math.min(64, nbt.method_10550("InputCount")));
					s.outputCount = Math.max(0, Math.min(256, nbt.method_10550("OutputCount")));
					s.progress = Math.max(0, Math.min(79, nbt.method_10550("Progress")));
				}
				smelters(sw).put(ctx.method_8037().method_10062(), s);
				machineDirty(sw);
			}
			return state;
		}
		/**
		 * Opens the smelter screen. It first creates empty state if the position has none, then
		 * repairs a missing output item, registers a new live inventory for the position and fills
		 * that inventory from the state.
		 */
		@Override
		public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			SmelterState st = smelters(sw).computeIfAbsent(pos.method_10062(), k -> new SmelterState());
			// When output exists but its item is still the default, the dust input decides the
			// item. Any other input leaves it unset.
			if (st.outputCount > 0 && st.outputItem == net.minecraft.class_1802.field_8162) {
				if (st.inputItem == IRON_DUST) st.outputItem = net.minecraft.class_1802.field_8620;
				else if (st.inputItem == COPPER_DUST) st.outputItem = net.minecraft.class_1802.field_27022;
				else if (st.inputItem == GOLD_DUST) st.outputItem = net.minecraft.class_1802.field_8695;
				machineDirty(sw);
			}
			Map<class_2338, LiveMachineInventory> liveMap = LIVE_SMELTER_GUI.computeIfAbsent(sw, k -> new HashMap<>());
			// After any player edit, the callback re-derives the state from the slots: the input
			// item and total come from the input slots, and the output from the output slots. If
			// the output slots are empty, the output count resets to 0 and the item becomes
			// whatever the current dust smelts into. Progress is not touched.
			LiveMachineInventory inv = new LiveMachineInventory(mi -> {
				net.minecraft.class_1799 in = mi.firstInput();
				net.minecraft.class_1799 out = mi.firstOutput();
				st.inputItem = in.method_7960() ? net.minecraft.class_1802.field_8162 : in.method_7909();
				st.inputCount = mi.inputTotal();
				if (!out.method_7960()) {
					st.outputItem = out.method_7909();
					st.outputCount = mi.outputTotal();
				} else {
					st.outputCount = 0;
					if (st.inputItem == IRON_DUST) st.outputItem = net.minecraft.class_1802.field_8620;
					else if (st.inputItem == COPPER_DUST) st.outputItem = net.minecraft.class_1802.field_27022;
					else if (st.inputItem == GOLD_DUST) st.outputItem = net.minecraft.class_1802.field_8695;
					else st.outputItem = net.minecraft.class_1802.field_8162;
				}
				machineDirty(sw);
			}) {
				// Input slots 0 to 4 accept only the three dusts, and only when any stored output
				// matches what that dust smelts into and the input slots are empty or hold the
				// same item and tag. Example: with one dust's output present, another dust is
				// refused.
				@Override
				public boolean method_5437(int slot, net.minecraft.class_1799 stack) {
					if (slot >= 5) return false;
					if (slot < 0 || slot >= 5) return false;
					if (!stack.method_31574(IRON_DUST) && !stack.method_31574(COPPER_DUST) && !stack.method_31574(GOLD_DUST)) return false;
					net.minecraft.class_1799 out = firstOutput();
					if (!out.method_7960() && !out.method_31574(stack.method_31574(IRON_DUST) ? net.minecraft.class_1802.field_8620 : stack.method_31574(COPPER_DUST) ? net.minecraft.class_1802.field_27022 : net.minecraft.class_1802.field_8695)) return false;
					net.minecraft.class_1799 existing = firstInput();
					return existing.method_7960() || net.minecraft.class_1799.method_31577(existing, stack);
				}
			};
			// Replaces any earlier mirror for this position, so tick updates go to the most
			// recently opened screen.
			liveMap.put(pos.method_10062(), inv);
			inv.sync(st.inputItem, st.inputCount, st.outputItem, st.outputCount);
			// The power colour is worked out once, when the screen opens, and the title does not
			// change while the screen stays open.
			boolean powered = hasBatteryPower(sw, pos) || hasDirectGeneratorPower(sw, pos);
			// The percent is progress * 100 / 80 in integer division, e.g. 40 shows 50% and 79
			// shows 98%.
			net.minecraft.class_2561 title = net.minecraft.class_2561.method_43470("Smelter | ")
				.method_10852(net.minecraft.class_2561.method_43470("■").method_10862(net.minecraft.class_2583.field_24360.method_27703(net.minecraft.class_5251.method_27717(powered ? 0x2E8B57 : 0xB22222))))
				.method_10852(net.minecraft.class_2561.method_43470(" | " + (st.progress * 100 / 80) + "%"));
			player.method_17355(new net.minecraft.class_747((syncId, pinv, p) -> new MachineScreenHandler(syncId, pinv, inv, machineSideDelegate(sw, pos), sw, pos.method_10062()), title));
			return net.minecraft.class_1269.field_21466;
		}
	}

	/**
	 * State shared by the crusher, the saw and the plate maker. outputPerInput records how many
	 * outputs each finished cycle adds.
	 */
	private static class ProcessState {
		net.minecraft.class_1792 inputItem = net.minecraft.class_1802.field_8162;
		net.minecraft.class_1792 outputItem = net.minecraft.class_1802.field_8162;
		int inputCount;
		int outputCount;
		int progress;
		int outputPerInput = 1;
		/**
		 * Writes every field under the same keys that read uses, with item ids stored as strings.
		 */
		void write(net.minecraft.class_2487 nbt) {
			nbt.method_10582("InputItem", net.minecraft.class_7923.field_41178.method_10221(inputItem).toString());
			nbt.method_10582("OutputItem", net.minecraft.class_7923.field_41178.method_10221(outputItem).toString());
			nbt.method_10569("InputCount", inputCount);
			nbt.method_10569("OutputCount", outputCount);
			nbt.method_10569("Progress", progress);
			nbt.method_10569("OutputPerInput", outputPerInput);
		}
		/**
		 * Clamps input to 0..64, output to 0..256, progress to 0..159 and outputPerInput to at
		 * least 1. A missing key therefore gives one output per input.
		 */
		void read(net.minecraft.class_2487 nbt) {
			net.minecraft.class_2960 a = net.minecraft.class_2960.method_12829(nbt.method_10558("InputItem"));
			net.minecraft.class_2960 b = net.minecraft.class_2960.method_12829(nbt.method_10558("OutputItem"));
			if (a != null) inputItem = net.minecraft.class_7923.field_41178.method_10223(a);
			if (b != null) outputItem = net.minecraft.class_7923.field_41178.method_10223(b);
			inputCount = Math.max(0, Math.min(64, nbt.method_10550("InputCount")));
			outputCount = Math.max(0, Math.min(256, nbt.method_10550("OutputCount")));
			progress = Math.max(0, Math.min(159, nbt.method_10550("Progress")));
			outputPerInput = Math.max(1, nbt.method_10550("OutputPerInput"));
		}
	}

	/**
	 * Block for the three processing kinds; MachineKind decides which state map, recipes, dropped
	 * block, name and screen registry it uses.
	 */
	public static class ProcessingMachineBlock extends net.minecraft.class_2248 {
		private final MachineKind kind;
		public ProcessingMachineBlock(net.minecraft.class_4970.class_2251 settings, MachineKind kind) {
			super(settings);
			this.kind = kind;
			method_9590(method_9595().method_11664().method_11657(MACHINE_FACING, net.minecraft.class_2350.field_11043).method_11657(POWERED, false));
		}
		@Override
		protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> builder) {
			builder.method_11667(MACHINE_FACING, POWERED);
		}
		/**
		 * Routes to the state map for this kind. The three-way choices here, in selfBlock and in
		 * name must stay in step with MachineKind.
		 */
		private Map<class_2338, ProcessState> map(class_3218 w) {
			return kind == MachineKind.CRUSHER ? crushers(w) : kind == MachineKind.SAW ? saws(w) : plateMakers(w);
		}
		private net.minecraft.class_2248 selfBlock() {
			return kind == MachineKind.CRUSHER ? ORE_CRUSHER : kind == MachineKind.SAW ? ELECTRIC_SAW : PLATE_MAKER;
		}
		private String name() {
			return kind == MachineKind.CRUSHER ? "Ore Crusher" : kind == MachineKind.SAW ? "Electric Saw" : "Plate Maker";
		}
		/**
		 * Returns the output and yield for an input stack, or null when this kind has no recipe
		 * for it. The crusher turns three inputs into 1 dust each and three others into 2, the saw
		 * turns any item of one tag into 8, and the plate maker turns three inputs into 1 plate
		 * each.
		 */
		final ProcessRecipe recipe(net.minecraft.class_1799 held) {
			if (kind == MachineKind.CRUSHER) {
				if (held.method_31574(net.minecraft.class_1802.field_8620)) return new ProcessRecipe(IRON_DUST, 1);
				if (held.method_31574(net.minecraft.class_1802.field_27022)) return new ProcessRecipe(COPPER_DUST, 1);
				if (held.method_31574(net.minecraft.class_1802.field_8695)) return new ProcessRecipe(GOLD_DUST, 1);
			}
			// A second crusher block handles the higher-yield inputs. The else branches after it
			// run only for the other two kinds.
			if (kind == MachineKind.CRUSHER) {
				if (held.method_31574(net.minecraft.class_1802.field_33400)) return new ProcessRecipe(IRON_DUST, 2);
				if (held.method_31574(net.minecraft.class_1802.field_33401)) return new ProcessRecipe(COPPER_DUST, 2);
				if (held.method_31574(net.minecraft.class_1802.field_33402)) return new ProcessRecipe(GOLD_DUST, 2);
			}
			else if (kind == MachineKind.SAW) {
				// Membership in this item tag decides whether the saw accepts the stack at all.
				// The four-item group checks below only choose which output it gets, with a
				// default when no group matches.
				if (held.method_31573(net.minecraft.class_3489.field_15539)) {
					class_1792 out = net.minecraft.class_1802.field_8118;
					if (held.method_31574(net.minecraft.class_1802.field_8684) || held.method_31574(net.minecraft.class_1802.field_8624) || held.method_31574(net.minecraft.class_1802.field_8210) || held.method_31574(net.minecraft.class_1802.field_8362)) out = net.minecraft.class_1802.field_8113;
					else if (held.method_31574(net.minecraft.class_1802.field_8170) || held.method_31574(net.minecraft.class_1802.field_8767) || held.method_31574(net.minecraft.class_1802.field_8201) || held.method_31574(net.minecraft.class_1802.field_8472)) out = net.minecraft.class_1802.field_8191;
					else if (held.method_31574(net.minecraft.class_1802.field_8125) || held.method_31574(net.minecraft.class_1802.field_8334) || held.method_31574(net.minecraft.class_1802.field_8439) || held.method_31574(net.minecraft.class_1802.field_8785)) out = net.minecraft.class_1802.field_8842;
					else if (held.method_31574(net.minecraft.class_1802.field_8820) || held.method_31574(net.minecraft.class_1802.field_8072) || held.method_31574(net.minecraft.class_1802.field_8587) || held.method_31574(net.minecraft.class_1802.field_8284)) out = net.minecraft.class_1802.field_8651;
					else if (held.method_31574(net.minecraft.class_1802.field_8652) || held.method_31574(net.minecraft.class_1802.field_8808) || held.method_31574(net.minecraft.class_1802.field_8458) || held.method_31574(net.minecraft.class_1802.field_8219)) out = net.minecraft.class_1802.field_8404;
					else if (held.method_31574(net.minecraft.class_1802.field_37512) || held.method_31574(net.minecraft.class_1802.field_37515) || held.method_31574(net.minecraft.class_1802.field_37510) || held.method_31574(net.minecraft.class_1802.field_37509)) out = net.minecraft.class_1802.field_37507;
					else if (held.method_31574(net.minecraft.class_1802.field_42692) || held.method_31574(net.minecraft.class_1802.field_42693) || held.method_31574(net.minecraft.class_1802.field_42691) || held.method_31574(net.minecraft.class_1802.field_42690)) out = net.minecraft.class_1802.field_42687;
					return new ProcessRecipe(out, 8);
				}
			}
			else if (kind == MachineKind.PLATE_MAKER) {
				if (held.method_31574(net.minecraft.class_1802.field_27022)) return new ProcessRecipe(COPPER_PLATE, 1);
				if (held.method_31574(net.minecraft.class_1802.field_8620)) return new ProcessRecipe(IRON_PLATE, 1);
				if (held.method_31574(net.minecraft.class_1802.field_8695)) return new ProcessRecipe(GOLD_PLATE, 1);
			}
			return null;
		}
		/**
		 * Placement always registers fresh state, and reads stored fields only when the marker tag
		 * is present.
		 */
		@Override
		public class_2680 method_9605(net.minecraft.class_1750 ctx) {
			class_2680 state = method_9564().method_11657(MACHINE_FACING, ctx.method_8042().method_10153()).method_11657(POWERED, false);
			if (!ctx.method_8045().field_9236 && ctx.method_8045() instanceof class_3218 sw) {
				ProcessState ps = new ProcessState();
				net.minecraft.class_2487 nbt = ctx.method_8041().method_7969();
				if (nbt != null && nbt.method_10577("TellaNorStoredMachine")) ps.read(nbt);
				map(sw).put(ctx.method_8037().method_10062(), ps);
				machineDirty(sw);
			}
			return state;
		}
		/**
		 * A survival break writes the marker and the state into the dropped item's tag, then
		 * forgets the position.
		 */
		@Override
		public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			if (!world.field_9236 && world instanceof class_3218 sw && !player.method_31549().field_7477) {
				ProcessState ps = map(sw).get(pos.method_10062());
				net.minecraft.class_1799 stack = new net.minecraft.class_1799(selfBlock().method_8389());
				if (ps != null) {
					stack.method_7948().method_10556("TellaNorStoredMachine", true);
					ps.write(stack.method_7948());
				}
				net.minecraft.class_2248.method_9577(world, pos, stack);
				map(sw).remove(pos);
				machineDirty(sw);
			}
			return super.method_9576(world, pos, state, player);
		}
		/**
		 * Opening creates state when it is missing, picks this kind's screen registry and replaces
		 * the position's mirror, so tick updates reach the new screen.
		 */
		@Override
		public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			ProcessState ps = map(sw).computeIfAbsent(pos.method_10062(), k -> new ProcessState());
			Map<class_3218, Map<class_2338, LiveMachineInventory>> allLive = kind == MachineKind.CRUSHER ? LIVE_CRUSHER_GUI : kind == MachineKind.SAW ? LIVE_SAW_GUI : LIVE_PLATE_MAKER_GUI;
			Map<class_2338, LiveMachineInventory> liveMap = allLive.computeIfAbsent(sw, k -> new HashMap<>());
			// The callback recomputes input from the slots. A recognised input sets the output
			// item and yield, a machine empty on both sides resets them, and any item already in
			// the output slots overrides the recipe output. Example: a crusher input worth 1 dust
			// with empty output gives that dust at 1 per input and an output count of 0.
			LiveMachineInventory inv = liveMap.compute(pos.method_10062(), (k, old) -> new TellaNorEnergyModProcessingMachineBlockClosure(this, mi -> {
				net.minecraft.class_1799 in = mi.firstInput();
				net.minecraft.class_1799 out = mi.firstOutput();
				ps.inputItem = in.method_7960() ? net.minecraft.class_1802.field_8162 : in.method_7909();
				ps.inputCount = mi.inputTotal();
				ProcessRecipe r = in.method_7960() ? null : recipe(in);
				if (r != null) {
					ps.outputItem = r.output;
					ps.outputPerInput = r.amount;
				} else if (in.method_7960() && out.method_7960()) {
					ps.outputItem = net.minecraft.class_1802.field_8162;
					ps.outputPerInput = 1;
				}
				if (!out.method_7960()) {
					ps.outputItem = out.method_7909();
					ps.outputCount = mi.outputTotal();
				} else {
					ps.outputCount = 0;
				}
				machineDirty(sw);
			}));
			// Fills the new mirror from the state before the screen opens, so the player sees the
			// current counts straight away.
			inv.sync(ps.inputItem, ps.inputCount, ps.outputItem, ps.outputCount);
			boolean powered = hasBatteryPower(sw, pos) || hasDirectGeneratorPower(sw, pos);
			net.minecraft.class_2561 title = net.minecraft.class_2561.method_43470(name() + " | ")
				.method_10852(net.minecraft.class_2561.method_43470("■").method_10862(net.minecraft.class_2583.field_24360.method_27703(net.minecraft.class_5251.method_27717(powered ? 0x2E8B57 : 0xB22222))))
				.method_10852(net.minecraft.class_2561.method_43470(" | " + (ps.progress * 100 / 80) + "%"));
			player.method_17355(new net.minecraft.class_747((syncId, pinv, p) -> new MachineScreenHandler(syncId, pinv, inv, machineSideDelegate(sw, pos), sw, pos.method_10062()), title));
			return net.minecraft.class_1269.field_21466;
		}
	}

	/**
	 * Per-world store, under one saved-data name, for generator fuel, every machine's state and
	 * the packed side-mode bits. Generators and smelters use flat int arrays, while processing
	 * kinds and side modes use numbered compounds with a count.
	 */
	private static class MachineSavedData extends net.minecraft.class_18 {
		final Map<class_2338, Integer> generatorFuel = new HashMap<>();
		final Map<class_2338, SmelterState> smelters = new HashMap<>();
		final Map<class_2338, ProcessState> crushers = new HashMap<>();
		final Map<class_2338, ProcessState> saws = new HashMap<>();
		final Map<class_2338, ProcessState> plateMakers = new HashMap<>();
		final Map<class_2338, Integer> sideModes = new HashMap<>();

		static MachineSavedData get(class_3218 world) {
			net.minecraft.class_18.class_8645<MachineSavedData> type = new net.minecraft.class_18.class_8645<>(MachineSavedData::new, MachineSavedData::fromNbt, null);
			return world.method_17983().method_17924(type, "tellanor_energy_machines");
		}

		static MachineSavedData fromNbt(net.minecraft.class_2487 nbt) {
			MachineSavedData data = new MachineSavedData();
			int[] gens = nbt.method_10561("Generators");
			// Generators take four ints each: x, y, z and fuel. A partial trailing group is
			// skipped.
			for (int i = 0; i + 3 < gens.length; i += 4) data.generatorFuel.put(new class_2338(gens[i], gens[i + 1], gens[i + 2]), gens[i + 3]);
			int[] sm = nbt.method_10561("Smelters");
			// Item ids sit in parallel ';'-joined strings, where the nth entry belongs to the nth
			// six-int smelter group. The -1 limit keeps empty trailing fields, so the indices stay
			// aligned.
			String[] inputIds = nbt.method_10558("SmelterInputs").split(";", -1);
			String[] outputIds = nbt.method_10558("SmelterOutputs").split(";", -1);
			int index = 0;
			for (int i = 0; i + 5 < sm.length; i += 6) {
				SmelterState s = new SmelterState();
				s.inputCount = sm[i + 3];
				s.outputCount = sm[i + 4];
				s.progress = sm[i + 5];
				// An id that is absent or cannot be parsed keeps the default item. Counts and
				// progress are read here without any clamping.
				if (index < inputIds.length) {
					net.minecraft.class_2960 id = net.minecraft.class_2960.method_12829(inputIds[index]);
					if (id != null) s.inputItem = net.minecraft.class_7923.field_41178.method_10223(id);
				}
				if (index < outputIds.length) {
					net.minecraft.class_2960 id = net.minecraft.class_2960.method_12829(outputIds[index]);
					if (id != null) s.outputItem = net.minecraft.class_7923.field_41178.method_10223(id);
				}
				data.smelters.put(new class_2338(sm[i], sm[i + 1], sm[i + 2]), s);
				index++;
			}
			readProcessMap(nbt, "Crusher", data.crushers);
			readProcessMap(nbt, "Saw", data.saws);
			readProcessMap(nbt, "PlateMaker", data.plateMakers);
			// Side-mode entries are stored as SideMode0 to SideModeN-1 compounds with a count key.
			// A missing count reads as 0, and then nothing is loaded.
			int count = nbt.method_10550("SideModeCount");
			for (int i = 0; i < count; i++) {
				net.minecraft.class_2487 c = nbt.method_10562("SideMode" + i);
				data.sideModes.put(class_2338.method_10092(c.method_10537("Pos")), c.method_10550("Modes"));
			}
			return data;
		}

		/**
		 * Reads key0 to key(count-1), each holding a packed position plus ProcessState fields.
		 * Entries go through ProcessState.read, so its clamps also apply on load.
		 */
		private static void readProcessMap(net.minecraft.class_2487 nbt, String key, Map<class_2338, ProcessState> target) {
			int count = nbt.method_10550(key + "Count");
			for (int i = 0; i < count; i++) {
				net.minecraft.class_2487 c = nbt.method_10562(key + i);
				class_2338 p = class_2338.method_10092(c.method_10537("Pos"));
				ProcessState ps = new ProcessState();
				ps.read(c);
				target.put(p, ps);
			}
		}

		/**
		 * Writes numbered compounds in map order and stores the count last, which is the number
		 * readProcessMap loops over.
		 */
		private static void writeProcessMap(net.minecraft.class_2487 nbt, String key, Map<class_2338, ProcessState> source) {
			int i = 0;
			for (Map.Entry<class_2338, ProcessState> e : source.entrySet()) {
				net.minecraft.class_2487 c = new net.minecraft.class_2487();
				c.method_10544("Pos", e.getKey().method_10063());
				e.getValue().write(c);
				nbt.method_10566(key + i++, c);
			}
			nbt.method_10569(key + "Count", i);
		}

		/**
		 * Serialises in the layouts fromNbt expects. Smelter ids are appended in the same loop as
		 * their int groups, so the nth id always matches the nth group.
		 */
		@Override
		public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt) {
			int[] gens = new int[generatorFuel.size() * 4];
			int gi = 0;
			for (Map.Entry<class_2338, Integer> e : generatorFuel.entrySet()) {
				class_2338 p = e.getKey();
				gens[gi++] = p.method_10263();
				gens[gi++] = p.method_10264();
				gens[gi++] = p.method_10260();
				gens[gi++] = e.getValue();
			}
			nbt.method_10539("Generators", gens);
			int[] sm = new int[smelters.size() * 6];
			int si = 0;
			StringBuilder ins = new StringBuilder();
			StringBuilder outs = new StringBuilder();
			for (Map.Entry<class_2338, SmelterState> e : smelters.entrySet()) {
				class_2338 p = e.getKey();
				SmelterState s = e.getValue();
				sm[si++] = p.method_10263(); sm[si++] = p.method_10264(); sm[si++] = p.method_10260();
				sm[si++] = s.inputCount; sm[si++] = s.outputCount; sm[si++] = s.progress;
				// A separator goes before every entry except the first, so n smelters produce n -
				// 1 separators in each string.
				if (ins.length() > 0) { ins.append(';'); outs.append(';'); }
				ins.append(net.minecraft.class_7923.field_41178.method_10221(s.inputItem));
				outs.append(net.minecraft.class_7923.field_41178.method_10221(s.outputItem));
			}
			nbt.method_10539("Smelters", sm);
			nbt.method_10582("SmelterInputs", ins.toString());
			nbt.method_10582("SmelterOutputs", outs.toString());
			writeProcessMap(nbt, "Crusher", crushers);
			writeProcessMap(nbt, "Saw", saws);
			writeProcessMap(nbt, "PlateMaker", plateMakers);
			int mi = 0;
			for (Map.Entry<class_2338, Integer> e : sideModes.entrySet()) {
				net.minecraft.class_2487 c = new net.minecraft.class_2487();
				c.method_10544("Pos", e.getKey().method_10063());
				c.method_10569("Modes", e.getValue());
				nbt.method_10566("SideMode" + mi++, c);
			}
			nbt.method_10569("SideModeCount", mi);
			return nbt;
		}
	}

	// Side modes are packed two bits per direction (0 = off, 1 = input, 2 = output).
	private static int getMachineSideMode(class_3218 world, class_2338 pos, net.minecraft.class_2350 side) {
		// Example: packed 0b10_00_00_01 gives mode 1 for ordinal 0 and mode 2 for ordinal 3. A
		// position with no entry reads 0, which is off, on all sides. The six sides use bits 0 to
		// 11, below the master flags.
		int packed = MachineSavedData.get(world).sideModes.getOrDefault(pos.method_10062(), 0);
		return (packed >> (side.ordinal() * 2)) & 0x3;
	}

	/**
	 * Clears this side's two bits and writes the low two bits of mode, leaving the other sides and
	 * the master flags untouched. Example: setting ordinal 2 to mode 2 on packed 0 stores 2 << 4 =
	 * 32.
	 */
	private static void setMachineSideMode(class_3218 world, class_2338 pos, net.minecraft.class_2350 side, int mode) {
		MachineSavedData d = MachineSavedData.get(world);
		int shift = side.ordinal() * 2;
		int packed = d.sideModes.getOrDefault(pos.method_10062(), 0);
		packed = (packed & ~(0x3 << shift)) | ((mode & 0x3) << shift);
		d.sideModes.put(pos.method_10062(), packed);
		d.method_80();
	}

	/**
	 * True only when the block directly on that side is a surface cable. Other network blocks do
	 * not count.
	 */
	private static boolean cableTouchesSide(class_3218 world, class_2338 machine, net.minecraft.class_2350 side) {
		class_2338 cp = machine.method_10093(side);
		class_2680 cs = world.method_8320(cp);
		return cs.method_27852(POWER_CABLE);
	}

	/**
	 * Read-only view of 17 values, computed on every read: 0–5 side modes, 6–11 cable present, 12
	 * network power, 13 stored value, 14 progress, 15 kind code and 16 master switch. Writes are
	 * ignored.
	 */
	public static class_3913 machineSideDelegate(class_3218 world, class_2338 pos) {
		return new class_3913() {
			@Override
			public int method_17389() {
				// The count must match the 17-value array the client side builds, or synced
				// indices would not line up.
				return 17;
			}

			@Override
			public int method_17390(int index) {
				if (index == 16) return isMasterOn(world, pos) ? 1 : 0;
				if (index < 6) return getMachineSideMode(world, pos, class_2350.values()[index]);
				// Indices 6 to 11 cover the same directions as 0 to 5, offset by 6.
				if (index < 12) return cableTouchesSide(world, pos, class_2350.values()[index - 6]) ? 1 : 0;
				// Index 12 matches none of these tests and falls through to the last line, which
				// gives the network power flag.
				if (index == 13) return liveGuiValue(world, pos);
				if (index == 14) return liveGuiProgress(world, pos);
				if (index == 15) return liveGuiKind(world, pos);
				return liveGuiPower(world, pos);
			}

			@Override
			public void method_17391(int index, int value) {}
		};
	}

	/**
	 * 13-value view for the workbench: side modes at 0 to 5, cable flags at 6 to 11 and network
	 * power at index 12.
	 */
	public static class_3913 workbenchSideDelegate(class_3218 world, class_2338 pos) {
		return new class_3913() {
			@Override
			public int method_17389() {
				return 13;
			}

			@Override
			public int method_17390(int index) {
				if (index < 6) return getMachineSideMode(world, pos, class_2350.values()[index]);
				if (index < 12) return cableTouchesSide(world, pos, class_2350.values()[index - 6]) ? 1 : 0;
				return networkPowered(world, pos) ? 1 : 0;
			}

			@Override
			public void method_17391(int index, int value) {}
		};
	}

	/**
	 * Connectors and power boxes are the only valid wire endpoints; the spool, the tick pruning
	 * and the cutter all rely on this test.
	 */
	private static boolean isWireEndpoint(class_1937 world, class_2338 pos) {
		class_2680 state = world.method_8320(pos);
		return state.method_27852(CONNECTOR) || state.method_27852(POWER_BOX);
	}

	/**
	 * Collects the connectors in the six blocks around a machine.
	 */
	private static Set<class_2338> connectorsTouchingMachine(class_3218 world, class_2338 machine) {
		Set<class_2338> result = new HashSet<>();
		for (class_2350 d : class_2350.values()) {
			class_2338 p = machine.method_10093(d);
			if (world.method_8320(p).method_27852(CONNECTOR)) result.add(p.method_10062());
		}
		return result;
	}

	/**
	 * Returns the far ends of every link whose near end is a connector touching the machine.
	 */
	private static Set<class_2338> linkedConnectorEndpoints(class_3218 world, class_2338 machine) {
		Set<class_2338> mine = connectorsTouchingMachine(world, machine);
		Set<class_2338> result = new HashSet<>();
		for (WireLink link : wires(world)) {
			if (mine.contains(link.a)) result.add(link.b);
			if (mine.contains(link.b)) result.add(link.a);
		}
		return result;
	}

	/**
	 * Returns the first adjacent block of the given type, in direction order, or null when there
	 * is none.
	 */
	private static class_2338 machineTouchingConnector(class_3218 world, class_2338 connector, class_2248 machineType) {
		for (class_2350 d : class_2350.values()) {
			class_2338 p = connector.method_10093(d);
			if (world.method_8320(p).method_27852(machineType)) return p.method_10062();
		}
		return null;
	}

	/**
	 * Decides which blocks count as machines for cable joins. Two blocks from another package are
	 * matched by fully qualified class name, so this check holds no reference to those classes.
	 */
	private static boolean isTier1Machine(class_2680 s) {
		if (s.method_26204().getClass().getName().equals("no.tellanor.roadworks.RoadNodeBlock")) return true;
		if (s.method_26204().getClass().getName().equals("no.tellanor.roadworks.TunnelNodeBlock")) return true;
		// The workbench counts as a machine here, but the walk below treats it as a pass-through
		// node.
		return s.method_27852(COAL_GENERATOR) || s.method_27852(BATTERY) || s.method_27852(ELECTRIC_SMELTER)
			|| s.method_27852(ORE_CRUSHER) || s.method_27852(ELECTRIC_SAW) || s.method_27852(PLATE_MAKER)
			|| s.method_27852(TIER1_WORKBENCH);
	}

	// Breadth-first walk over cables, boxes and machines joined to the start position.
	private static Set<class_2338> reachableConnectors(class_3218 world, class_2338 start) {
		// The seed always counts as reached, even when it is not a network block. The walk stops
		// taking new positions once 4096 are seen, but one expansion can still add several at
		// once, so the result can slightly exceed that.
		Set<class_2338> seen = new HashSet<>();
		ArrayDeque<class_2338> q = new ArrayDeque<>();
		seen.add(start.method_10062());
		q.add(start.method_10062());
		while (!q.isEmpty() && seen.size() < 4096) {
			class_2338 p = q.removeFirst();
			class_2680 ps = world.method_8320(p);
			for (class_2350 d : class_2350.values()) {
				class_2338 n = p.method_10093(d);
				class_2680 ns = world.method_8320(n);
				boolean join = false;
				// From a cable, other cables, transition boxes and repeaters always join, while a
				// power box joins only when switched on. A machine joins when it is a generator or
				// battery, or when its side facing back toward this cable is set to a non-off
				// mode. Example: a smelter whose side toward the cable is off is never entered.
				if (ps.method_27852(POWER_CABLE)) {
					if (ns.method_27852(POWER_CABLE)) join = true;
					else if (ns.method_27852(POWER_BOX)) join = ns.method_11654(ON);
					else if (ns.method_27852(TRANSITION_BOX)) join = true;
					else if (ns.method_27852(POWER_REPEATER)) join = true;
					else if (isTier1Machine(ns)) join = ns.method_27852(COAL_GENERATOR) || ns.method_27852(BATTERY) || cableTouchesSide(world, n, d.method_10153()) && getMachineSideMode(world, n, d.method_10153()) != 0;
				} else if (ps.method_27852(POWER_BOX)) {
					// A switched-on box spreads into adjacent cables and machines. A switched-off
					// box spreads nowhere, even when it is the seed.
					if (ps.method_11654(ON) && (ns.method_27852(POWER_CABLE) || isTier1Machine(ns))) join = true;
				} else if (!ps.method_27852(TRANSITION_BOX) && !ps.method_27852(POWER_REPEATER) && !ps.method_27852(TIER1_WORKBENCH)) {
					if (isTier1Machine(ps) && ns.method_27852(POWER_CABLE)) {
						join = ps.method_27852(COAL_GENERATOR) || ps.method_27852(BATTERY) || cableTouchesSide(world, p, d) && getMachineSideMode(world, p, d) != 0;
					}
				} else if (ns.method_27852(POWER_CABLE)) {
					join = true;
				}
				// seen.add both tests and records, so each position is queued at most once.
				if (join && seen.add(n.method_10062())) q.add(n.method_10062());
			}
			// Adds cables that wrap round an outer corner; they are not face neighbours, so the
			// loop above misses them.
			enqueueSurfaceCornerCables(world, p, ps, seen, q);
		}
		return seen;
	}

	// A fuelled generator only supplies power when its network contains a switched-on power box.
	public static boolean hasDirectGeneratorPower(class_3218 world, class_2338 machine) {
		// For every fuelled generator reached from the machine, runs a second walk from that
		// generator and returns true at the first switched-on box it finds. Each walk has its own
		// 4096 cap, so the cost grows with the number of fuelled generators reached.
		for (class_2338 p : reachableConnectors(world, machine)) {
			if (world.method_8320(p).method_27852(COAL_GENERATOR) && generators(world).getOrDefault(p, 0) > 0) {
				boolean box = false;
				for (class_2338 x : reachableConnectors(world, p)) {
					if (world.method_8320(x).method_27852(POWER_BOX) && world.method_8320(x).method_11654(ON)) {
						box = true;
						break;
					}
				}
				if (box) return true;
			}
		}
		return false;
	}

	/**
	 * Walks once and needs a switched-on box somewhere in the machine's own network. It then takes
	 * 4 fuel from the first fuelled generator in the set's iteration order. Unlike
	 * hasDirectGeneratorPower, the box is searched for only from the machine's side.
	 */
	private static boolean consumeDirectGeneratorPower(class_3218 world, class_2338 machine, Map<class_2338, Integer> gens) {
		Set<class_2338> network = reachableConnectors(world, machine);
		boolean box = false;
		for (class_2338 p : network) {
			if (world.method_8320(p).method_27852(POWER_BOX) && world.method_8320(p).method_11654(ON)) {
				box = true;
				break;
			}
		}
		if (!box) return false;
		for (class_2338 p : network) {
			if (world.method_8320(p).method_27852(COAL_GENERATOR)) {
				int fuel = gens.getOrDefault(p, 0);
				if (fuel > 0) {
					gens.put(p, fuel - 4);
					machineDirty(world);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Gathers every endpoint first. Each connector then gets the far end of the first link that
	 * names it, and each power box gets the full list of far ends; endpoints whose block entity is
	 * neither type are skipped.
	 */
	private static void reconcileWireEndpoints(class_3218 world) {
		Set<class_2338> endpoints = new HashSet<>();
		for (WireLink link : wires(world)) {
			endpoints.add(link.a);
			endpoints.add(link.b);
		}
		for (class_2338 p : endpoints) {
			class_2586 be = world.method_8321(p);
			if (be instanceof ConnectorBlockEntity c) {
				class_2338 wanted = null;
				for (WireLink link : wires(world)) {
					if (link.a.equals(p)) { wanted = link.b; break; }
					if (link.b.equals(p)) { wanted = link.a; break; }
				}
				// Compares before writing, so unchanged connectors cause no save or client update.
				if (!Objects.equals(c.getLinkedPos(), wanted)) c.setLinkedPos(wanted);
				continue;
			}
			if (be instanceof PowerBoxBlockEntity box) {
				List<class_2338> wanted = new ArrayList<>();
				for (WireLink link : wires(world)) {
					if (link.a.equals(p)) wanted.add(link.b);
					else if (link.b.equals(p)) wanted.add(link.a);
				}
				// setLinks keeps the existing port numbers for links that remain, so the link
				// reported as the input stays on port 0.
				box.setLinks(wanted);
			}
		}
	}

	/**
	 * Removes every link touching the position, clears the back-reference at each far end, and
	 * drops one spool per removed link when asked. Links are collected first, so the set is not
	 * changed while it is being iterated.
	 */
	private static void removeAllWiresAt(class_3218 world, class_2338 pos, boolean dropCable) {
		List<WireLink> removed = new ArrayList<>();
		for (WireLink link : new ArrayList<>(wires(world))) {
			if (link.a.equals(pos) || link.b.equals(pos)) removed.add(link);
		}
		for (WireLink link : removed) {
			wires(world).remove(link);
			class_2338 other = link.a.equals(pos) ? link.b : link.a;
			removeEndpointLink(world, other, pos);
			if (dropCable) class_2248.method_9577(world, pos, new class_1799(WIRE_SPOOL));
		}
		if (!removed.isEmpty()) wireDirty(world);
		// Clears the endpoint's own block entity, then reconciles every remaining endpoint against
		// the updated set.
		class_2586 be = world.method_8321(pos);
		if (be instanceof ConnectorBlockEntity c) c.setLinkedPos(null);
		else if (be instanceof PowerBoxBlockEntity box) box.setLinks(Collections.emptyList());
		reconcileWireEndpoints(world);
	}

	/**
	 * Connectors overwrite their single link, while power boxes take the lowest free port and
	 * ignore the link when both ports are full.
	 */
	private static void addEndpointLink(class_3218 world, class_2338 endpoint, class_2338 other) {
		class_2586 be = world.method_8321(endpoint);
		if (be instanceof ConnectorBlockEntity c) c.setLinkedPos(other);
		else if (be instanceof PowerBoxBlockEntity box) box.addLink(other);
	}

	/**
	 * A connector is cleared only when it points at this far end, so a connector linked elsewhere
	 * keeps its link.
	 */
	private static void removeEndpointLink(class_3218 world, class_2338 endpoint, class_2338 other) {
		class_2586 be = world.method_8321(endpoint);
		if (be instanceof ConnectorBlockEntity c && other.equals(c.getLinkedPos())) c.setLinkedPos(null);
		else if (be instanceof PowerBoxBlockEntity box) box.removeLink(other);
	}

	/**
	 * True when any of the six sides has a non-off mode.
	 */
	public static boolean hasAnyEnabledSide(class_3218 world, class_2338 pos) {
		for (class_2350 side : class_2350.values()) {
			if (getMachineSideMode(world, pos, side) != 0) return true;
		}
		return false;
	}

	/**
	 * Writes each side separately, which marks the data dirty six times.
	 */
	public static void setAllSides(class_3218 world, class_2338 pos, int mode) {
		class_2350[] sides = class_2350.values();
		for (int i = 0; i < 6; i++) setMachineSideMode(world, pos, sides[i], mode);
	}

	/**
	 * Kind codes shared with the screen: 1 battery, 2 generator, 3 smelter, 4 crusher, 5 saw, 6
	 * plate maker, and 7 for anything else.
	 */
	public static int liveGuiKind(class_3218 world, class_2338 pos) {
		class_2680 state = world.method_8320(pos);
		if (state.method_27852(BATTERY)) return 1;
		if (state.method_27852(COAL_GENERATOR)) return 2;
		if (state.method_27852(ELECTRIC_SMELTER)) return 3;
		if (state.method_27852(ORE_CRUSHER)) return 4;
		if (state.method_27852(ELECTRIC_SAW)) return 5;
		if (state.method_27852(PLATE_MAKER)) return 6;
		return 7;
	}

	public static int liveGuiPower(class_3218 world, class_2338 pos) {
		return networkPowered(world, pos) ? 1 : 0;
	}

	/**
	 * The stored value is the battery charge or the generator fuel. Every other kind reports 0.
	 */
	public static int liveGuiValue(class_3218 world, class_2338 pos) {
		int kind = liveGuiKind(world, pos);
		if (kind == 1) return batteries(world).getOrDefault(pos, 0);
		if (kind == 2) return generators(world).getOrDefault(pos, 0);
		return 0;
	}

	/**
	 * Progress for the four progress-based kinds, or 0 when the machine has no state yet.
	 */
	public static int liveGuiProgress(class_3218 world, class_2338 pos) {
		int kind = liveGuiKind(world, pos);
		if (kind == 3) {
			SmelterState state = smelters(world).get(pos);
			if (state != null) return state.progress;
		} else if (kind == 4) {
			ProcessState state = crushers(world).get(pos);
			if (state != null) return state.progress;
		} else if (kind == 5) {
			ProcessState state = saws(world).get(pos);
			if (state != null) return state.progress;
		} else if (kind == 6) {
			ProcessState state = plateMakers(world).get(pos);
			if (state != null) return state.progress;
		}
		return 0;
	}

	// Bit 0x2000 marks that the master switch was set; bit 0x1000 holds its state. Unset means on.
	public static boolean isMasterOn(class_3218 world, class_2338 pos) {
		// Examples: no entry reads as on, 0x2000 alone reads as off, and 0x3000 reads as on.
		int packed = MachineSavedData.get(world).sideModes.getOrDefault(pos.method_10062(), 0);
		if ((packed & 0x2000) == 0) return true;
		if ((packed & 0x1000) != 0) return true;
		return false;
	}

	/**
	 * Always sets the marker bit, so an explicit off can be told apart from never set, then sets
	 * or clears the state bit. The side-mode bits are left untouched.
	 */
	public static void setMaster(class_3218 world, class_2338 pos, boolean on) {
		MachineSavedData data = MachineSavedData.get(world);
		int packed = data.sideModes.getOrDefault(pos.method_10062(), 0) | 0x2000;
		int updated;
		if (on) updated = packed | 0x1000;
		else updated = packed & ~0x1000;
		data.sideModes.put(pos.method_10062(), updated);
		machineDirty(world);
	}

	/**
	 * Needs the master switch on and at least one side in input mode (1) with a cable on that
	 * side.
	 */
	public static boolean batteryCanReceive(class_3218 world, class_2338 pos) {
		if (isMasterOn(world, pos)) {
			for (class_2350 side : class_2350.values()) {
				if (getMachineSideMode(world, pos, side) == 1 && cableTouchesSide(world, pos, side)) return true;
			}
		}
		return false;
	}

	/**
	 * Same test as batteryCanReceive but for output mode (2). A battery with sides of both kinds
	 * can receive and output at once.
	 */
	public static boolean batteryCanOutput(class_3218 world, class_2338 pos) {
		if (isMasterOn(world, pos)) {
			for (class_2350 side : class_2350.values()) {
				if (getMachineSideMode(world, pos, side) == 2 && cableTouchesSide(world, pos, side)) return true;
			}
		}
		return false;
	}

	/**
	 * Separates only the plate maker from the saw by map identity, because the caller already
	 * picks the crusher's sound itself.
	 */
	private static class_3414 processingSound(Map<class_2338, ProcessState> machines, class_3218 world) {
		if (machines == plateMakers(world)) return class_3417.field_14559;
		return class_3417.field_14784;
	}

	// Surface cables also join around an outer corner onto a cable lying on the adjacent face.
	private static void enqueueSurfaceCornerCables(class_3218 world, class_2338 pos, class_2680 state, Set<class_2338> seen, ArrayDeque<class_2338> queue) {
		// For a cable whose FACING is F, each side S other than F and its opposite checks the
		// block one step along S and then one step against F. A cable found there joins when its
		// FACING equals S.
		if (!state.method_27852(POWER_CABLE)) return;
		class_2350 facing = state.method_11654(FACING);
		for (class_2350 side : class_2350.values()) {
			if (side == facing || facing.method_10153() == side) continue;
			class_2338 cornerPos = pos.method_10093(side).method_10093(facing.method_10153());
			class_2680 cornerState = world.method_8320(cornerPos);
			if (cornerState.method_27852(POWER_CABLE) && cornerState.method_11654(FACING) == side) {
				class_2338 key = cornerPos.method_10062();
				if (seen.add(key)) queue.add(key);
			}
		}
	}

	/**
	 * Nine machine slots in a row, followed by the player inventory and hotbar. Button ids 0 to 5
	 * cycle side modes and id 6 toggles the master switch, and both apply only on a handler that
	 * holds a world and position.
	 */
	public static class MachineScreenHandler extends net.minecraft.class_1703 {
			private final net.minecraft.class_1263 inventory;
			private final net.minecraft.class_3913 sideData;
			private final class_3218 configWorld;
			private final class_2338 configPos;
			public MachineScreenHandler(int syncId, net.minecraft.class_1661 playerInventory) {
				// The constructors without world and position use a blank inventory and a 17-value
				// array that the synced properties then fill. On such a handler the buttons do
				// nothing.
				this(syncId, playerInventory, new net.minecraft.class_1277(9), new net.minecraft.class_3919(17), null, null);
			}
			public MachineScreenHandler(int syncId, net.minecraft.class_1661 playerInventory, net.minecraft.class_1263 inventory) {
				this(syncId, playerInventory, inventory, new net.minecraft.class_3919(17), null, null);
			}
			public MachineScreenHandler(int syncId, net.minecraft.class_1661 playerInventory, net.minecraft.class_1263 inventory, net.minecraft.class_3913 sideData, class_3218 configWorld, class_2338 configPos) {
				super(MACHINE_SCREEN_HANDLER, syncId);
				// Checks that the given inventory has at least nine slots before any slot is
				// built.
				method_17359(inventory, 9);
				this.inventory = inventory;
				this.sideData = sideData;
				this.configWorld = configWorld;
				this.configPos = configPos;
				// Registers the property view for syncing, so clients receive the values the
				// delegate computes on the server.
				method_17360(sideData);
				// Tells the inventory that this player opened it; the close hook below sends the
				// matching close notice.
				inventory.method_5435(playerInventory.field_7546);
				for (int i = 0; i < 9; i++) method_7621(new ValidatingMachineSlot(inventory, i, 12 + i * 18, 30));
				// Player inventory slots 9 to 35 come in three rows, then the hotbar 0 to 8, so
				// handler indices 9 to 44 belong to the player.
				for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) method_7621(new net.minecraft.class_1735(playerInventory, col + row * 9 + 9, 12 + col * 18, 96 + row * 18));
				for (int col = 0; col < 9; col++) method_7621(new net.minecraft.class_1735(playerInventory, col, 12 + col * 18, 154));
			}
			public int getSideMode(int side) { return sideData.method_17390(side); }
			public boolean hasCableOnSide(int side) { return sideData.method_17390(6 + side) != 0; }
			/**
			 * Example: a side in output mode (2) becomes (2 + 1) % 3 = 0, which is off, when
			 * clicked. Ids outside 0 to 6, or a handler without world or position, are refused.
			 */
			@Override
			public boolean method_7604(net.minecraft.class_1657 player, int id) {
				if (id == 6) {
					if (configWorld == null || configPos == null) return false;
					setMaster(configWorld, configPos, !isMasterOn(configWorld, configPos));
					return true;
				}
				if (id < 0 || id >= 6 || configWorld == null || configPos == null) return false;
				int next = (TellaNorEnergyMod.getMachineSideMode(configWorld, configPos, net.minecraft.class_2350.values()[id]) + 1) % 3;
				TellaNorEnergyMod.setMachineSideMode(configWorld, configPos, net.minecraft.class_2350.values()[id], next);
				return true;
			}
			@Override public boolean method_7597(net.minecraft.class_1657 player) { return inventory.method_5443(player); }
			/**
			 * Shift-click moves machine slots into the player's slots, trying from the last slot
			 * first, and moves player items only into input slots 0 to 4, since the end index is
			 * exclusive. It returns empty when nothing could move.
			 */
			@Override public net.minecraft.class_1799 method_7601(net.minecraft.class_1657 player, int index) {
				net.minecraft.class_1799 result = net.minecraft.class_1799.field_8037;
				net.minecraft.class_1735 slot = field_7761.get(index);
				if (slot != null && slot.method_7681()) {
					net.minecraft.class_1799 stack = slot.method_7677();
					result = stack.method_7972();
					if (index < 9) {
						if (!method_7616(stack, 9, field_7761.size(), true)) return net.minecraft.class_1799.field_8037;
					} else if (!method_7616(stack, 0, 5, false)) {
						return net.minecraft.class_1799.field_8037;
					}
					// An emptied slot is set to empty explicitly; otherwise the slot is only
					// marked changed.
					if (stack.method_7960()) slot.method_53512(net.minecraft.class_1799.field_8037);
					else slot.method_7668();
				}
				return result;
			}
			/**
			 * The close is forwarded to the machine inventory as well as to the superclass.
			 */
			@Override public void method_7595(net.minecraft.class_1657 player) { super.method_7595(player); inventory.method_5432(player); }
			/**
			 * Convenience getters for the synced view, by index: 12 power, 13 value, 14 progress,
			 * 15 kind and 16 master.
			 */
			public int getLivePower() { return sideData.method_17390(12); }
			public int getLiveValue() { return sideData.method_17390(13); }
			public int getLiveProgress() { return sideData.method_17390(14); }
			public int getLiveKind() { return sideData.method_17390(15); }
			public int getMasterState() { return sideData.method_17390(16); }
		}

	/**
	 * Workbench whose POWERED state is refreshed from the network each time it is used, and which
	 * opens a brand-new ten-slot inventory every time.
	 */
	public static class Tier1WorkbenchBlock extends net.minecraft.class_2248 {
		public Tier1WorkbenchBlock(net.minecraft.class_4970.class_2251 settings) {
			super(settings);
			method_9590(method_9595().method_11664().method_11657(POWERED, false));
		}
		@Override protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> builder) { builder.method_11667(POWERED); }
		@Override public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			boolean powered = hasBatteryPower(sw, pos) || hasDirectGeneratorPower(sw, pos);
			// The state is written only when the power reading differs, so repeated use on an
			// unchanged network causes no update.
			if (state.method_11654(POWERED) != powered) world.method_8652(pos, state.method_11657(POWERED, powered), 3);
			net.minecraft.class_1277 inv = new net.minecraft.class_1277(10);
			player.method_17355(new net.minecraft.class_747((syncId, pinv, p) -> new Tier1WorkbenchScreenHandler(syncId, pinv, inv, workbenchSideDelegate(sw, pos), sw, pos.method_10062()), net.minecraft.class_2561.method_43470("Tier 1 Workbench")));
			return net.minecraft.class_1269.field_21466;
		}
	}

	/**
	 * Block-entity-backed storage with 54 slots that keeps its contents when picked up.
	 */
	public static class Tier1StorageBoxBlock extends net.minecraft.class_2237 {
		public static final MapCodec<Tier1StorageBoxBlock> CODEC = method_54094(Tier1StorageBoxBlock::new);
		public Tier1StorageBoxBlock(net.minecraft.class_4970.class_2251 settings) { super(settings); }
		@Override protected MapCodec<? extends net.minecraft.class_2237> method_53969() { return CODEC; }
		@Override public net.minecraft.class_2586 method_10123(class_2338 pos, class_2680 state) { return new Tier1StorageBoxBlockEntity(pos, state); }
		@Override public net.minecraft.class_2464 method_9604(class_2680 state) { return net.minecraft.class_2464.field_11458; }
		@Override public void method_9536(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
			// The block entity is removed only when the block itself changes, not when just its
			// state changes.
			if (!state.method_27852(newState.method_26204())) world.method_8544(pos);
			super.method_9536(state, world, pos, newState, moved);
		}
		@Override public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			// Survival breaks drop the box with its block entity data written onto the stack, so
			// the contents travel with the item.
			if (!world.field_9236 && !player.method_7337()) {
				net.minecraft.class_1799 boxStack = new net.minecraft.class_1799(this);
				net.minecraft.class_2586 be = world.method_8321(pos);
				if (be instanceof Tier1StorageBoxBlockEntity box) box.method_38240(boxStack);
				net.minecraft.class_2248.method_9577(world, pos, boxStack);
			}
			return super.method_9576(world, pos, state, player);
		}
		/**
		 * The server opens the entity's own screen. Both sides report success, so nothing else
		 * runs for this use.
		 */
		@Override public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			if (!world.field_9236) {
				net.minecraft.class_2586 be = world.method_8321(pos);
				if (be instanceof Tier1StorageBoxBlockEntity box) player.method_17355(box);
			}
			return net.minecraft.class_1269.field_5812;
		}
	}

	/**
	 * Holds 54 stacks in a fixed-size list and acts as both the inventory and the screen factory.
	 */
	public static class Tier1StorageBoxBlockEntity extends net.minecraft.class_2586 implements net.minecraft.class_1263, net.minecraft.class_3908 {
		private net.minecraft.class_2371<net.minecraft.class_1799> inventory = net.minecraft.class_2371.method_10213(54, net.minecraft.class_1799.field_8037);
		public Tier1StorageBoxBlockEntity(class_2338 pos, class_2680 state) { super(TIER1_STORAGE_BOX_BE, pos, state); }
		@Override public int method_5439() { return 54; }
		@Override public boolean method_5442() { for (net.minecraft.class_1799 stack : inventory) if (!stack.method_7960()) return false; return true; }
		@Override public net.minecraft.class_1799 method_5438(int slot) { return inventory.get(slot); }
		/**
		 * Splits through the shared helper and marks the entity dirty only when something was
		 * actually taken.
		 */
		@Override public net.minecraft.class_1799 method_5434(int slot, int amount) { net.minecraft.class_1799 result = net.minecraft.class_1262.method_5430(inventory, slot, amount); if (!result.method_7960()) method_5431(); return result; }
		@Override public net.minecraft.class_1799 method_5441(int slot) { net.minecraft.class_1799 result = net.minecraft.class_1262.method_5428(inventory, slot); method_5431(); return result; }
		/**
		 * Stores the stack and then trims it to the inventory's maximum count.
		 */
		@Override public void method_5447(int slot, net.minecraft.class_1799 stack) { inventory.set(slot, stack); if (stack.method_7947() > method_5444()) stack.method_7939(method_5444()); method_5431(); }
		/**
		 * Usable only while this entity is still the one at its position and the player is within
		 * 8 blocks of its centre, i.e. squared distance 64.
		 */
		@Override public boolean method_5443(net.minecraft.class_1657 player) { return field_11863 != null && field_11863.method_8321(field_11867) == this && player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= 64.0D; }
		@Override public void method_5448() { inventory.clear(); method_5431(); }
		@Override protected void method_11007(net.minecraft.class_2487 nbt) { super.method_11007(nbt); net.minecraft.class_1262.method_5426(nbt, inventory); }
		/**
		 * Resets to 54 empty slots before reading, so slots missing from the tag come back empty.
		 */
		@Override public void method_11014(net.minecraft.class_2487 nbt) { super.method_11014(nbt); inventory = net.minecraft.class_2371.method_10213(54, net.minecraft.class_1799.field_8037); net.minecraft.class_1262.method_5429(nbt, inventory); }
		@Override public net.minecraft.class_2561 method_5476() { return net.minecraft.class_2561.method_43470("Tier 1 Storage Box"); }
		/**
		 * Uses the built-in six-row generic container screen to show the 54 slots.
		 */
		@Override public net.minecraft.class_1703 createMenu(int syncId, net.minecraft.class_1661 playerInventory, net.minecraft.class_1657 player) { return net.minecraft.class_1707.method_19247(syncId, playerInventory, this); }
	}

	/**
	 * A thin panel on the face it was placed against. Its direction flags are recomputed from the
	 * neighbours on placement and on every neighbour update, and corner peers are refreshed
	 * explicitly because they are not face neighbours.
	 */
	public static class SurfaceCableBlock extends net.minecraft.class_2248 {
		private static final net.minecraft.class_265 CORE = net.minecraft.class_2248.method_9541(6.0D, 6.0D, 6.0D, 10.0D, 10.0D, 10.0D);
		private static final net.minecraft.class_265 ARM_UP = net.minecraft.class_2248.method_9541(6.0D, 10.0D, 6.0D, 10.0D, 16.0D, 10.0D);
		private static final net.minecraft.class_265 ARM_DOWN = net.minecraft.class_2248.method_9541(6.0D, 0.0D, 6.0D, 10.0D, 6.0D, 10.0D);
		private static final net.minecraft.class_265 ARM_NORTH = net.minecraft.class_2248.method_9541(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 6.0D);
		private static final net.minecraft.class_265 ARM_SOUTH = net.minecraft.class_2248.method_9541(6.0D, 6.0D, 10.0D, 10.0D, 10.0D, 16.0D);
		private static final net.minecraft.class_265 ARM_EAST = net.minecraft.class_2248.method_9541(10.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D);
		private static final net.minecraft.class_265 ARM_WEST = net.minecraft.class_2248.method_9541(0.0D, 6.0D, 6.0D, 6.0D, 10.0D, 10.0D);
		public SurfaceCableBlock(net.minecraft.class_4970.class_2251 settings) {
			super(settings);
			method_9590(method_9595().method_11664().method_11657(CABLE_UP, false).method_11657(CABLE_DOWN, false).method_11657(CABLE_NORTH, false).method_11657(CABLE_SOUTH, false).method_11657(CABLE_EAST, false).method_11657(CABLE_WEST, false));
		}
		@Override protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> b) { b.method_11667(FACING, CABLE_UP, CABLE_DOWN, CABLE_NORTH, CABLE_SOUTH, CABLE_EAST, CABLE_WEST); }
		/**
		 * Maps a direction to its arm flag. The switch covers all six directions, so it always
		 * returns a property.
		 */
		private static class_2746 prop(net.minecraft.class_2350 d) {
			return switch (d) {
				case field_11036 -> CABLE_UP; case field_11033 -> CABLE_DOWN; case field_11043 -> CABLE_NORTH; case field_11035 -> CABLE_SOUTH; case field_11034 -> CABLE_EAST; case field_11039 -> CABLE_WEST;
			};
		}
		/**
		 * Any cable or other network block in that direction connects; whether a cable's facing
		 * fits is decided by the caller.
		 */
		private boolean shouldConnect(net.minecraft.class_1922 world, class_2338 pos, net.minecraft.class_2350 d) {
			class_2680 n = world.method_8320(pos.method_10093(d));
			if (n.method_27852(POWER_CABLE)) return true;
			if (n.method_27852(POWER_BOX) || n.method_27852(TRANSITION_BOX) || n.method_27852(POWER_REPEATER) || n.method_27852(TIER1_WORKBENCH)) return true;
			return isTier1Machine(n);
		}
		/**
		 * Recomputes all six flags and returns the resulting state, which is the same state as the
		 * input when nothing changed.
		 */
		private class_2680 connections(class_2680 state, net.minecraft.class_1922 world, class_2338 pos) {
			for (net.minecraft.class_2350 side : net.minecraft.class_2350.values()) {
				state = state.method_11657(prop(side), shouldConnectSurface(state, world, pos, side));
			}
			return state;
		}
		/**
		 * FACING is the clicked face, and the arms are worked out straight away from the
		 * neighbours.
		 */
		@Override public class_2680 method_9605(net.minecraft.class_1750 ctx) { return connections(method_9564().method_11657(FACING, ctx.method_8038()), ctx.method_8045(), ctx.method_8037()); }
		/**
		 * Any neighbour change recomputes all six arms, not only the arm toward the neighbour that
		 * changed.
		 */
		@Override public class_2680 method_9559(class_2680 state, net.minecraft.class_2350 direction, class_2680 neighborState, net.minecraft.class_1936 world, class_2338 pos, class_2338 neighborPos) { return connections(state, world, pos); }
		/**
		 * The collision, outline and raycast shapes are the same two-pixel panel lying against the
		 * face given by FACING.
		 */
		private net.minecraft.class_265 shape(class_2680 s) {
			return switch (s.method_11654(FACING)) {
				case field_11033 -> net.minecraft.class_2248.method_9541(0, 14, 0, 16, 16, 16);
				case field_11036 -> net.minecraft.class_2248.method_9541(0, 0, 0, 16, 2, 16);
				case field_11043 -> net.minecraft.class_2248.method_9541(0, 0, 14, 16, 16, 16);
				case field_11035 -> net.minecraft.class_2248.method_9541(0, 0, 0, 16, 16, 2);
				case field_11039 -> net.minecraft.class_2248.method_9541(14, 0, 0, 16, 16, 16);
				case field_11034 -> net.minecraft.class_2248.method_9541(0, 0, 0, 2, 16, 16);
			};
		}
		@Override public net.minecraft.class_265 method_9530(class_2680 s, net.minecraft.class_1922 w, class_2338 p, net.minecraft.class_3726 c) { return shape(s); }
		@Override public net.minecraft.class_265 method_9584(class_2680 s, net.minecraft.class_1922 w, class_2338 p) { return shape(s); }
		@Override public net.minecraft.class_265 method_9549(class_2680 s, net.minecraft.class_1922 w, class_2338 p, net.minecraft.class_3726 c) { return shape(s); }
		/**
		 * Never connects along the FACING axis. A neighbouring cable joins unless it lies on the
		 * opposite face, and other network blocks join. Failing that, a cable round the outer
		 * corner whose FACING equals this direction joins, matching enqueueSurfaceCornerCables.
		 */
		private boolean shouldConnectSurface(class_2680 state, net.minecraft.class_1922 world, class_2338 pos, net.minecraft.class_2350 dir) {
			net.minecraft.class_2350 facing = state.method_11654(FACING);
			if (dir == facing) return false;
			if (facing.method_10153() == dir) return false;
			class_2680 neighbor = world.method_8320(pos.method_10093(dir));
			if (neighbor.method_27852(POWER_CABLE)) {
				net.minecraft.class_2350 neighborFacing = neighbor.method_11654(FACING);
				if (neighborFacing == facing) return true;
				if (facing.method_10153() == neighborFacing) return false;
				return true;
			}
			if (shouldConnect(world, pos, dir)) return true;
			class_2680 corner = world.method_8320(pos.method_10093(dir).method_10093(facing.method_10153()));
			if (corner.method_27852(POWER_CABLE) && corner.method_11654(FACING) == dir) return true;
			return false;
		}
		/**
		 * Recomputes the cables at the outer-corner positions and writes them only when their
		 * state changed, which avoids endless update loops.
		 */
		private void refreshCornerPeers(net.minecraft.class_1937 world, class_2338 pos, class_2680 state) {
			net.minecraft.class_2350 facing = state.method_11654(FACING);
			for (net.minecraft.class_2350 side : net.minecraft.class_2350.values()) {
				if (side == facing || facing.method_10153() == side) continue;
				class_2338 cornerPos = pos.method_10093(side).method_10093(facing.method_10153());
				class_2680 cornerState = world.method_8320(cornerPos);
				if (!cornerState.method_27852(POWER_CABLE)) continue;
				class_2680 newState = connections(cornerState, world, cornerPos);
				if (newState != cornerState) world.method_8652(cornerPos, newState, 3);
			}
		}
		/**
		 * Runs after placement, so existing corner cables pick up the new one.
		 */
		@Override public void method_9615(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, class_2680 oldState, boolean moved) {
			refreshCornerPeers(world, pos, state);
		}
		/**
		 * Runs only when this cable is replaced by something else, so corner cables drop their arm
		 * toward it. Replacing it with another cable state skips the refresh.
		 */
		@Override public void method_9536(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
			if (!newState.method_27852(POWER_CABLE)) refreshCornerPeers(world, pos, state);
		}
	}

	/**
	 * Block with a fixed outline, full length on one axis and inset by two pixels on the other
	 * two; it has no behaviour beyond its shape.
	 */
	public static class DistributionBoxBlock extends net.minecraft.class_2248 {
		public DistributionBoxBlock(net.minecraft.class_4970.class_2251 settings) { super(settings); }
		@Override public net.minecraft.class_265 method_9530(class_2680 state, net.minecraft.class_1922 world, class_2338 pos, net.minecraft.class_3726 context) {
			return net.minecraft.class_2248.method_9541(0.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D);
		}
	}

	/**
	 * Switchable network node that is also a wire endpoint holding up to two links. ON gates both
	 * the network walk and every way of drawing generator power.
	 */
	public static class PowerBoxBlock extends net.minecraft.class_2248 implements net.minecraft.class_2343 {
		public PowerBoxBlock(net.minecraft.class_4970.class_2251 settings) {
			super(settings);
			// Defaults are facing up, unpowered and switched on.
			method_9590(method_9595().method_11664().method_11657(FACING, net.minecraft.class_2350.field_11036).method_11657(POWERED, false).method_11657(ON, true));
		}
		@Override protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, class_2680> builder) { builder.method_11667(FACING, POWERED, ON); }
		@Override public class_2680 method_9605(net.minecraft.class_1750 ctx) {
			return method_9564().method_11657(FACING, ctx.method_8038()).method_11657(POWERED, false).method_11657(ON, true);
		}
		@Override public net.minecraft.class_2586 method_10123(class_2338 pos, class_2680 state) { return new PowerBoxBlockEntity(pos, state); }
		@Override public net.minecraft.class_265 method_9530(class_2680 state, net.minecraft.class_1922 world, class_2338 pos, net.minecraft.class_3726 context) {
			return net.minecraft.class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 12.0D, 16.0D);
		}
		/**
		 * Breaking removes all its wire links and returns one spool per link unless the player is
		 * in creative mode.
		 */
		@Override public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			if (!world.field_9236 && world instanceof class_3218 sw) removeAllWiresAt(sw, pos, !player.method_31549().field_7477);
			return super.method_9576(world, pos, state, player);
		}
		@Override public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			// With an item in hand the use passes, so the spool and the cutter get their own use.
			// With an empty hand ON flips on both sides, but only the server sends the message.
			if (!player.method_5998(hand).method_7960()) return net.minecraft.class_1269.field_5811;
			boolean next = !state.method_11654(ON);
			world.method_8652(pos, state.method_11657(ON, next), 3);
			if (!world.field_9236) player.method_7353(net.minecraft.class_2561.method_43470(next ? "Power Box: ON" : "Power Box: OFF"), true);
			return net.minecraft.class_1269.field_5812;
		}
	}

	/**
	 * No behaviour of its own: the network walk and the cable connections treat it as a
	 * pass-through node.
	 */
	public static class TransitionBoxBlock extends net.minecraft.class_2248 {
		public TransitionBoxBlock(net.minecraft.class_4970.class_2251 settings) { super(settings); }
	}

	/**
	 * Also a pass-through node with no behaviour of its own, handled the same way as the
	 * transition box.
	 */
	public static class PowerRepeaterBlock extends net.minecraft.class_2248 {
		public PowerRepeaterBlock(net.minecraft.class_4970.class_2251 settings) { super(settings); }
	}

	/**
	 * 3×3 grid in slots 0 to 8, an output slot 9 that refuses insertion, then the player
	 * inventory. Buttons 0 to 5 cycle side modes like on the machine screen, but there is no
	 * master button.
	 */
	public static class Tier1WorkbenchScreenHandler extends net.minecraft.class_1703 {
		private final net.minecraft.class_1263 inventory;
		private final net.minecraft.class_3913 sideData;
		private final class_3218 world;
		private final class_2338 pos;
		public Tier1WorkbenchScreenHandler(int syncId, net.minecraft.class_1661 pinv) { this(syncId, pinv, new net.minecraft.class_1277(10), new net.minecraft.class_3919(13), null, null); }
		public Tier1WorkbenchScreenHandler(int syncId, net.minecraft.class_1661 pinv, net.minecraft.class_1263 inv, net.minecraft.class_3913 data, class_3218 world, class_2338 pos) {
			super(TIER1_WORKBENCH_SCREEN_HANDLER, syncId);
			method_17359(inv, 10);
			this.inventory = inv;
			this.sideData = data;
			this.world = world;
			this.pos = pos;
			method_17360(data);
			inv.method_5435(pinv.field_7546);
			for (int row = 0; row < 3; row++) for (int col = 0; col < 3; col++) method_7621(new net.minecraft.class_1735(inv, col + row * 3, 30 + col * 18, 26 + row * 18));
			method_7621(new net.minecraft.class_1735(inv, 9, 124, 44) { @Override public boolean method_7680(net.minecraft.class_1799 stack) { return false; } });
			for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) method_7621(new net.minecraft.class_1735(pinv, col + row * 9 + 9, 30 + col * 18, 104 + row * 18));
			for (int col = 0; col < 9; col++) method_7621(new net.minecraft.class_1735(pinv, col, 30 + col * 18, 162));
		}
		public int getSideMode(int side) { return sideData.method_17390(side); }
		public boolean hasCableOnSide(int side) { return sideData.method_17390(6 + side) != 0; }
		/**
		 * Checks that the view holds more than 12 values before reading index 12.
		 */
		public boolean isPowered() { return sideData.method_17389() > 12 && sideData.method_17390(12) != 0; }
		@Override public boolean method_7604(net.minecraft.class_1657 player, int id) {
			if (id < 0 || id >= 6 || world == null || pos == null) return false;
			int next = (getMachineSideMode(world, pos, net.minecraft.class_2350.values()[id]) + 1) % 3;
			setMachineSideMode(world, pos, net.minecraft.class_2350.values()[id], next);
			return true;
		}
		@Override public boolean method_7597(net.minecraft.class_1657 player) { return inventory.method_5443(player); }
		/**
		 * Shift-click moves the ten workbench slots to the player, and moves player items only
		 * into grid slots 0 to 8, never into the output slot.
		 */
		@Override public net.minecraft.class_1799 method_7601(net.minecraft.class_1657 player, int index) {
			net.minecraft.class_1799 result = net.minecraft.class_1799.field_8037;
			net.minecraft.class_1735 slot = field_7761.get(index);
			if (slot != null && slot.method_7681()) {
				net.minecraft.class_1799 stack = slot.method_7677();
				result = stack.method_7972();
				if (index < 10) {
					if (!method_7616(stack, 10, field_7761.size(), true)) return net.minecraft.class_1799.field_8037;
				} else if (!method_7616(stack, 0, 9, false)) return net.minecraft.class_1799.field_8037;
				if (stack.method_7960()) slot.method_53512(net.minecraft.class_1799.field_8037);
				else slot.method_7668();
			}
			return result;
		}
		/**
		 * On close, items left in the workbench inventory are handed back to the player by the
		 * superclass helper, since a new inventory is created on every open.
		 */
		@Override public void method_7595(net.minecraft.class_1657 player) { super.method_7595(player); inventory.method_5432(player); method_7607(player, inventory); }
	}

	/**
	 * A link takes two clicks. The first stores the clicked endpoint in the stack's tag; the
	 * second reads and clears it, checks both ends and their free capacity, records the link and
	 * spends one spool.
	 */
	public static class WireSpoolItem extends class_1792 {
		public WireSpoolItem(net.minecraft.class_1792.class_1793 settings) { super(settings); }
		@Override public net.minecraft.class_1269 method_7884(net.minecraft.class_1838 ctx) {
			class_1937 world = ctx.method_8045();
			class_2338 pos = ctx.method_8037();
			// Any block that is not an endpoint passes, so ordinary use on other blocks is left
			// alone.
			if (!isWireEndpoint(world, pos)) return net.minecraft.class_1269.field_5811;
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			net.minecraft.class_1799 stack = ctx.method_8041();
			net.minecraft.class_1657 player = ctx.method_8036();
			net.minecraft.class_2487 nbt = stack.method_7948();
			// The presence of the X key alone marks a pending start.
			if (!nbt.method_10545("WireStartX")) {
				nbt.method_10569("WireStartX", pos.method_10263());
				nbt.method_10569("WireStartY", pos.method_10264());
				nbt.method_10569("WireStartZ", pos.method_10260());
				if (player != null) player.method_7353(class_2561.method_43470("Wire: first connector selected."), true);
				return net.minecraft.class_1269.field_21466;
			}
			class_2338 start = new class_2338(nbt.method_10550("WireStartX"), nbt.method_10550("WireStartY"), nbt.method_10550("WireStartZ"));
			nbt.method_10551("WireStartX");
			nbt.method_10551("WireStartY");
			nbt.method_10551("WireStartZ");
			// The stored start is cleared before this check, so a failed second click starts over
			// from scratch.
			if (start.equals(pos) || !isWireEndpoint(sw, start)) {
				if (player != null) player.method_7353(class_2561.method_43470("Wire: invalid connection."), true);
				return net.minecraft.class_1269.field_21466;
			}
			int startLinks = 0;
			int endLinks = 0;
			for (WireLink existing : wires(sw)) {
				if (existing.a.equals(start) || existing.b.equals(start)) startLinks++;
				if (existing.a.equals(pos) || existing.b.equals(pos)) endLinks++;
			}
			// Capacity counts the existing links at each end: a power box takes two and a
			// connector one. Example: linking to a connector that already has a wire is refused.
			int startCapacity = sw.method_8320(start).method_27852(POWER_BOX) ? 2 : 1;
			int endCapacity = sw.method_8320(pos).method_27852(POWER_BOX) ? 2 : 1;
			if (startLinks >= startCapacity || endLinks >= endCapacity) {
				if (player != null) player.method_7353(class_2561.method_43470("Connection point is already in use."), true);
				return net.minecraft.class_1269.field_21466;
			}
			// Because WireLink orders its ends, the set rejects an existing link given in either
			// order.
			WireLink added = new WireLink(start.method_10062(), pos.method_10062());
			wires(sw).add(added);
			wireDirty(sw);
			// Both block entities learn the link at once, rather than waiting for the next tick's
			// reconciliation.
			addEndpointLink(sw, start, pos);
			addEndpointLink(sw, pos, start);
			if (player != null && !player.method_31549().field_7477) stack.method_7934(1);
			if (player != null) {
				String role = "Cable connected.";
				// Port 0 is reported as the input and port 1 as output 1, following the order in
				// which the box filled its ports.
				if (sw.method_8321(start) instanceof PowerBoxBlockEntity box) {
					int port = box.getPortFor(pos);
					role = port == 0 ? "Power Box input connected." : "Power Box output " + port + " connected.";
				} else if (sw.method_8321(pos) instanceof PowerBoxBlockEntity box) {
					int port = box.getPortFor(start);
					role = port == 0 ? "Power Box input connected." : "Power Box output " + port + " connected.";
				}
				player.method_7353(class_2561.method_43470(role), true);
			}
			return net.minecraft.class_1269.field_21466;
		}
	}

	/**
	 * Cuts the first link, in set order, that touches the clicked position. It clears both ends,
	 * refreshes clients at both ends, returns one spool and wears the cutter by one.
	 */
	public static class WireCutterItem extends class_1792 {
		public WireCutterItem(net.minecraft.class_1792.class_1793 settings) { super(settings); }
		@Override public net.minecraft.class_1269 method_7884(net.minecraft.class_1838 ctx) {
			class_1937 world = ctx.method_8045();
			if (world.field_9236) return net.minecraft.class_1269.field_5812;
			class_3218 sw = (class_3218) world;
			class_2338 pos = ctx.method_8037();
			net.minecraft.class_1657 player = ctx.method_8036();
			WireLink found = null;
			for (WireLink link : wires(sw)) {
				if (link.a.equals(pos) || link.b.equals(pos)) { found = link; break; }
			}
			if (found == null) {
				if (player != null) player.method_7353(class_2561.method_43470("Wire Cutter: no cable on this connection."), true);
				return net.minecraft.class_1269.field_5811;
			}
			wires(sw).remove(found);
			wireDirty(sw);
			removeEndpointLink(sw, found.a, found.b);
			removeEndpointLink(sw, found.b, found.a);
			reconcileWireEndpoints(sw);
			// Flags both ends for a client resend after the link is gone.
			sw.method_14178().method_14128(found.a);
			sw.method_14178().method_14128(found.b);
			if (player != null) {
				player.method_7270(new net.minecraft.class_1799(WIRE_SPOOL));
				// Damages the cutter by one point, passing the hand used to the break callback in
				// case the cutter runs out.
				ctx.method_8041().method_7956(1, player, p -> p.method_20236(ctx.method_20287()));
				player.method_7353(class_2561.method_43470("Cable removed and recovered."), true);
			}
			return net.minecraft.class_1269.field_21466;
		}
	}

	public static class ConnectorBlock extends net.minecraft.class_2248 implements net.minecraft.class_2343 {
		/**
		 * Union of a 4×4 base four pixels tall and a 2×2 tip one pixel tall.
		 */
		private static final net.minecraft.class_265 CONNECTOR_SHAPE = net.minecraft.class_259.method_1084(
			net.minecraft.class_2248.method_9541(6.0D, 0.0D, 6.0D, 10.0D, 4.0D, 10.0D),
			net.minecraft.class_2248.method_9541(7.0D, 4.0D, 7.0D, 9.0D, 5.0D, 9.0D)
		);

		public ConnectorBlock(net.minecraft.class_4970.class_2251 s) { super(s); }
		@Override public net.minecraft.class_2586 method_10123(class_2338 pos, class_2680 state) { return new ConnectorBlockEntity(pos, state); }
		@Override public net.minecraft.class_265 method_9530(class_2680 state, net.minecraft.class_1922 world, class_2338 pos, net.minecraft.class_3726 context) { return CONNECTOR_SHAPE; }
		@Override public net.minecraft.class_265 method_9549(class_2680 state, net.minecraft.class_1922 world, class_2338 pos, net.minecraft.class_3726 context) { return CONNECTOR_SHAPE; }
		@Override public class_2680 method_9576(net.minecraft.class_1937 world, class_2338 pos, class_2680 state, net.minecraft.class_1657 player) {
			if (!world.field_9236 && world instanceof class_3218 sw) removeAllWiresAt(sw, pos, !player.method_31549().field_7477);
			return super.method_9576(world, pos, state, player);
		}
		@Override public net.minecraft.class_1269 method_9534(class_2680 state, net.minecraft.class_1937 world, class_2338 pos, net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
			// Empty-hand use reports how many saved links touch this position. With an item in
			// hand the use passes to that item.
			if (!world.field_9236 && player.method_5998(hand).method_7960()) {
				int links = 0;
				for (WireLink link : wires((class_3218) world)) if (link.a.equals(pos) || link.b.equals(pos)) links++;
				player.method_7353(class_2561.method_43470("Connector: " + links + (links == 1 ? " wire" : " wires")), true);
			}
			return player.method_5998(hand).method_7960() ? net.minecraft.class_1269.field_5812 : net.minecraft.class_1269.field_5811;
		}
	}

	/**
	 * Two-port mirror of a box's wire links, plus display counters. The saved wire set is the
	 * authority, and reconcileWireEndpoints rewrites the ports to match it.
	 */
	public static class PowerBoxBlockEntity extends net.minecraft.class_2586 {
		private final class_2338[] ports = new class_2338[2];
		private int displayProduction;
		private int displayUsage;
		private int displayDemand;
		public PowerBoxBlockEntity(class_2338 pos, class_2680 state) { super(POWER_BOX_BE, pos, state); }
		/**
		 * Returns the occupied ports in port order, as an unmodifiable list.
		 */
		public java.util.List<class_2338> getLinks() { java.util.List<class_2338> r = new ArrayList<>(); for (class_2338 p : ports) if (p != null) r.add(p); return java.util.Collections.unmodifiableList(r); }
		public class_2338 getPort(int index) { return index >= 0 && index < 2 ? ports[index] : null; }
		/**
		 * Returns the index of the port holding the position, or -1.
		 */
		public int getPortFor(class_2338 other) { for (int i = 0; i < 2; i++) if (other.equals(ports[i])) return i; return -1; }
		/**
		 * Ignores a position that is already linked, fills the lowest free port, and does nothing
		 * when both ports are taken.
		 */
		public void addLink(class_2338 p) { if (getPortFor(p) >= 0) return; for (int i = 0; i < 2; i++) if (ports[i] == null) { ports[i] = p.method_10062(); sync(); return; } }
		public boolean inputConnected() { return ports[0] != null; }
		public void removeLink(class_2338 p) { int i = getPortFor(p); if (i >= 0) { ports[i] = null; sync(); } }
		/**
		 * Frees ports whose position is no longer wanted, then gives each new position the lowest
		 * free port, in the given order. Surviving ports keep their index. Example: ports [A, B]
		 * with wanted [B, C] become [C, B].
		 */
		public void setLinks(java.util.Collection<class_2338> values) {
			Set<class_2338> wanted = new java.util.LinkedHashSet<>();
			for (class_2338 p : values) wanted.add(p.method_10062());
			for (int i = 0; i < 2; i++) if (ports[i] != null && !wanted.contains(ports[i])) ports[i] = null;
			for (class_2338 p : wanted) {
				if (getPortFor(p) >= 0) continue;
				for (int i = 0; i < 2; i++) if (ports[i] == null) { ports[i] = p; break; }
			}
			sync();
		}
		/**
		 * Marks the entity for saving and pushes it to clients, using the same steps as
		 * ConnectorBlockEntity.setLinkedPos.
		 */
		private void sync() {
			method_5431();
			if (field_11863 != null) {
				field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
				if (field_11863 instanceof class_3218 sw) sw.method_14178().method_14128(field_11867);
			}
		}
		@Override protected void method_11007(net.minecraft.class_2487 nbt) {
			super.method_11007(nbt);
			// Only occupied ports are written, so an empty port reads back as absent.
			for (int i = 0; i < 2; i++) if (ports[i] != null) nbt.method_10544("Port" + i, ports[i].method_10063());
			nbt.method_10569("DisplayProduction", displayProduction);
			nbt.method_10569("DisplayUsage", displayUsage);
			nbt.method_10569("DisplayDemand", displayDemand);
		}
		/**
		 * Clears the ports, then reads Port0 and Port1 when either key exists. Otherwise it falls
		 * back to a Links long array and takes at most its first two entries.
		 */
		@Override public void method_11014(net.minecraft.class_2487 nbt) {
			super.method_11014(nbt);
			java.util.Arrays.fill(ports, null);
			boolean modern = false;
			for (int i = 0; i < 2; i++) if (nbt.method_10545("Port" + i)) { ports[i] = class_2338.method_10092(nbt.method_10537("Port" + i)); modern = true; }
			if (!modern) {
				long[] old = nbt.method_10565("Links");
				for (int i = 0; i < Math.min(2, old.length); i++) ports[i] = class_2338.method_10092(old[i]);
			}
			displayProduction = nbt.method_10550("DisplayProduction");
			displayUsage = nbt.method_10550("DisplayUsage");
			displayDemand = nbt.method_10550("DisplayDemand");
		}
		@Override public net.minecraft.class_2596<net.minecraft.class_2602> method_38235() { return net.minecraft.class_2622.method_38585(this); }
		@Override public net.minecraft.class_2487 method_16887() { return method_38244(); }
		public int getDisplayProduction() { return displayProduction; }
		public int getDisplayUsage() { return displayUsage; }
		public int getDisplayDemand() { return displayDemand; }
		/**
		 * Stores the three counters and pushes them to clients together with the ports.
		 */
		public void setDisplayStats(int displayProduction, int displayUsage, int displayDemand) { this.displayProduction = displayProduction; this.displayUsage = displayUsage; this.displayDemand = displayDemand; sync(); }
	}

}

// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/** Posted once: each DeferredRegister binds its holders, in the order the registers joined the bus. */
public class RegisterEvent extends Event {
}

// Stand-in for Forge's Event base class: events travel on the net.neoforged bus.
package net.minecraftforge.eventbus.api;

public abstract class Event extends net.neoforged.bus.api.Event {
}

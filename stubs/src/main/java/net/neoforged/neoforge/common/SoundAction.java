// Stand-in for NeoForge's SoundAction: a named moment a fluid type plays a sound at.
package net.neoforged.neoforge.common;

public record SoundAction(String name) {
}

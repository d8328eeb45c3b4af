// Stand-in for NeoForge's CommandEvent: a parsed command about to run; cancelling stops it.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.ParseResults;

import net.minecraft.class_2168;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class CommandEvent extends Event implements ICancellableEvent {
    private final ParseResults<class_2168> parse;

    public CommandEvent(ParseResults<class_2168> parse) {
        this.parse = parse;
    }

    public ParseResults<class_2168> getParseResults() { return parse; }
}

// Stand-in for Minecraft's CommandManager (class_2170): the server's command dispatcher and how a command runs.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2170 {
    private static final Logger LOGGER = LoggerFactory.getLogger("CommandManager");
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Registers the one vanilla command the jobs need: /gamemode <mode> for the player who runs it. */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        dispatcher.register(method_9247("gamemode").requires(source -> source.method_9259(2))
                .then(method_9244("gamemode", StringArgumentType.word()).executes(context -> {
                    String name = StringArgumentType.getString(context, "gamemode");
                    for (class_1934 mode : class_1934.values()) {
                        if (!mode.method_8381().equals(name)) continue;
                        if (context.getSource().method_9207().method_7336(mode))
                            context.getSource().method_9226(() -> class_2561.method_43470("Set own game mode to " + name), true);
                        return 1;
                    }
                    throw new CommandSyntaxException("Unknown game mode: " + name);
                })));
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    /** Runs a typed command, with or without its leading slash. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        method_9249(dispatcher.parse(line, source), line);
    }

    /** Runs a parsed command; a syntax or run error goes back to the source as an error message. */
    public void method_9249(ParseResults<class_2168> parse, String command) {
        class_2168 source = parse.getContext().getSource();
        try {
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: /{}", command, e);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    /** Which servers a command is registered on. */
    public enum class_5364 {
        field_25421
    }
}

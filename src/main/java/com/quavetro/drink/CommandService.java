/*
 * Keeps handlers by name, puts one server command per name into the command map, and on each run
 * calls by reflection the public @Command method named by the first argument, ignoring case,
 * filling its parameters from the later arguments. With no match, or no argument at all, it sends
 * every sub command's usage line. register must come before registerCommands, which reads the map
 * once.
 */
package com.quavetro.drink;

import com.quavetro.drink.annotation.Command;
import com.quavetro.drink.annotation.OptArg;
import com.quavetro.drink.annotation.Sender;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class CommandService {

    private final Map<String, Object> handlers = new HashMap<>();

    public void register(Object handler, String name) {
        handlers.put(name, handler);
    }

    public void registerCommands() {
        // Each command is bound to the handler present at this point, so a later register call for
        // the same name does not reach it.
        handlers.forEach((name, handler) -> Bukkit.getServer().getCommandMap().register(
            name, new org.bukkit.command.Command(name) {
                @Override
                public boolean execute(CommandSender sender, String commandLabel, String[] args) {
                    return run(handler, sender, commandLabel, args);
                }
            }
        ));
    }

    @SneakyThrows
    private boolean run(Object handler, CommandSender sender, String label, String[] args) {
        String list = "";
        // getMethods gives no set order, so the listing order, and which of two same-named sub
        // commands runs, can vary.
        for (Method method : handler.getClass().getMethods()) {
            Command command = method.getAnnotation(Command.class);
            if (command == null) {
                continue;
            }

            String usage = "/" + label + " " + command.name() + " " + command.usage();
            list += "\n" + usage + " - " + command.desc();
            if (args.length > 0 && command.name().equalsIgnoreCase(args[0])) {
                Parameter[] parameters = method.getParameters();
                Object[] values = new Object[parameters.length];
                for (int i = 0, next = 1; i < values.length; i++) {
                    OptArg optArg = parameters[i].getAnnotation(OptArg.class);
                    if (parameters[i].isAnnotationPresent(Sender.class)) {
                        values[i] = sender;
                    } else if (next < args.length) {
                        // E.g. "g greet yo !" gives args {greet, yo, !}, so greeting takes yo and
                        // mark takes !.
                        values[i] = args[next++];
                    } else if (optArg == null) {
                        sender.sendMessage("Usage: " + usage);
                        return true;
                    } else if (!optArg.value().isEmpty()) {
                        values[i] = optArg.value();
                    }
                }
                // Arguments arrive as Strings, so a parameter of another type, or a primitive left
                // null, makes invoke throw.
                method.invoke(handler, values);
                return true;
            }
        }

        sender.sendMessage(list.trim());
        return true;
    }
}

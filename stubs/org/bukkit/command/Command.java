// Stand-in for the server's API.
package org.bukkit.command;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public abstract class Command {

    /**
     * Only the name is kept, unlike Bukkit, whose Command also holds description, usage and
     * aliases.
     */
    private final String name;

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}

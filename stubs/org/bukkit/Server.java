// Stand-in for the server's API.
package org.bukkit;

import org.bukkit.command.CommandMap;

public interface Server {

    boolean hasWhitelist();

    CommandMap getCommandMap();
}

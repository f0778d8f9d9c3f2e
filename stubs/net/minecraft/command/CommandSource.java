// Stand-in for Minecraft 1.16.5: who runs a command, in which world; it keeps the answers it gets.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class CommandSource {
    private final ServerWorld world;
    public final List<String> feedback = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    public CommandSource(ServerWorld world) {
        this.world = world;
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    /**
     * Ignores allowLogging, which Minecraft uses to inform operators.
     */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        feedback.add(message.getString());
    }

    public void func_197021_a(ITextComponent message) {
        errors.add(message.getString());
    }
}

/*
 * Receives a command's CommandResult; BaseCommand calls it once per start().
 */
package app.core;

/**
 * 命令结果回调
 */
public interface Listener {

    void onEvent(CommandResult result);
}

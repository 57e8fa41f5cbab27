/*
 * The single-method contract that the command classes here implement and Invoker runs.
 */
package co.eldador.app.commands;

public interface Command {
    void execute();
}

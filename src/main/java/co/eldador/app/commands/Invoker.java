/*
 * The single entry point that runs a command; a null command is ignored.
 */
package co.eldador.app.commands;

public class Invoker {

    public static void storeAndExecute(Command command) {

        if (command != null) {
            command.execute();
        }

    }

}

package io.zenmeto.bizapp.sdk.cli;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.ParameterException;

import java.util.HashMap;
import java.util.Map;

public class CLI {
    private JCommander jc;
    private String[] args;
    private GlobalArguments globalArgs;
    private BizAppVersion version;

    /**
     * Registers globalArgs as the main object and each command under its map key; parsing fills
     * their annotated fields in place.
     */
    public CLI(String[] args, GlobalArguments globalArgs, BizAppVersion version, HashMap<String, RunnableCommand> commands){
        this.args = args;
        this.version = version;
        this.globalArgs = globalArgs;

        JCommander.Builder builder = JCommander.newBuilder();
        builder.addObject(globalArgs);

        for (Map.Entry<String, RunnableCommand> e : commands.entrySet()){
            builder.addCommand(e.getKey(), e.getValue());
        }


        this.jc = builder.build();
    }

    public JCommander getJc() {
        return jc;
    }

    public String[] getArgs() {
        return args;
    }

    public GlobalArguments getGlobalArgs() {
        return globalArgs;
    }

    public BizAppVersion getVersion() {
        return version;
    }

    /**
     * Prints the version first, so it shows even when parsing throws ParameterException, which it
     * also throws when args name no command.
     */
    public CommandParams parse() throws ParameterException {
            // Prints the version header to the screen
            version.print();

            // Tell JCommander to parse the arguments list
            jc.parse(args);

            // Print the parsed global arguments
            globalArgs.print();

            // The specific command which was given to run (the zeroth) argument
            String commandName = jc.getParsedCommand();
            if (commandName == null) {
                throw new ParameterException("Expected a command");
            }

            // The actual command is retrieved from the JCommander and cast to a specific RunnableCommand
            RunnableCommand command = (RunnableCommand) jc.getCommands().get(commandName).getObjects().get(0);

            // These are the same instances passed to the constructor, now filled by parsing.
            return new CommandParams(globalArgs, command);

    }

    /**
     * Pairs the parsed global arguments with the command chosen on the command line.
     */
    public static class CommandParams{
        private GlobalArguments parsedArguments;
        private RunnableCommand command;

        public CommandParams(GlobalArguments parsedArguments, RunnableCommand command){
            this.parsedArguments = parsedArguments;
            this.command = command;
        }

        public GlobalArguments getParsedArguments() {
            return parsedArguments;
        }

        public RunnableCommand getCommand() {
            return command;
        }
    }

}

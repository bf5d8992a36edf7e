// Stand-in for Mojang's brigadier CommandSyntaxException: only what this mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public int getCursor() {
        return cursor;
    }

    @Override
    public String getMessage() {
        // Appends all of the input, not brigadier's ten-character snippet ending at the cursor.
        return input == null ? message.getString() : message.getString() + " at position " + cursor + ": " + input;
    }
}

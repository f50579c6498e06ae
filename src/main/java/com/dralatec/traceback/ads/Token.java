package com.dralatec.traceback.ads;

/**
 * A token of a rule script, as {@link Tokenizer} reads it: its kind, its text and its line.
 */
public final class Token {

    public enum TokenType {
        OPERATOR, NUMBER, STRING, REFERENCE, IDENTIFIER, BOOLEAN, KEYWORD, DECIMAL
    }

    private TokenType type;
    private String text;
    private int line;

    public Token(TokenType type, String text, int line) {
        this.type = type;
        this.text = text;
        this.line = line;
    }

    public final TokenType getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final int getLine() {
        return line;
    }

    @Override
    public final String toString() {
        return type + " " + text;
    }
}

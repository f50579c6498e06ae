package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the node tree of a rule script from the tokens {@link Tokenizer} reads:
 * <pre>
 * script    := statement*
 * statement := '{' statement* '}' | ';'
 *            | 'if' '(' expr ')' statement ['else' statement]
 *            | 'for' '(' [expr] ';' [expr] ';' [expr] ')' statement
 *            | 'while' '(' expr ')' statement
 *            | 'try' '{' statement* '}' ['catch' '(' name ')' '{' statement* '}']
 *            | 'return' [expr] [';'] | 'break' [';'] | 'continue' [';'] | expr [';']
 * expr      := name '=' expr | postfix '[' expr ']' '=' expr | or
 * or        := and ('||' and)*
 * and       := equality ('&amp;&amp;' equality)*
 * equality  := relation (('==' | '!=') relation)*
 * relation  := sum (('&lt;' | '&gt;' | '&lt;=' | '&gt;=') sum)*
 * sum       := product (('+' | '-') product)*
 * product   := unary (('*' | '/' | '%') unary)*
 * unary     := '!' unary | '-' unary | postfix
 * postfix   := primary ('[' expr ']' | '.' name '(' [expr (',' expr)*] ')')*
 * primary   := number | decimal | string | 'true' | 'false' | 'null' | '@' class name
 *            | name '(' [expr (',' expr)*] ')' | name | '(' expr ')'
 *            | '{' [key ':' expr (',' key ':' expr)*] '}'
 * </pre>
 * A call without a target goes to the host's bridge; a class name is one the bridge knows, or a Java
 * class name. Syntax errors are thrown.
 */
public final class ExpressionParser {

    private String ticket;
    private String name;
    private List<Token> tokens;
    private int position;

    public ExpressionParser(String ticket, String name) {
        this.ticket = ticket;
        this.name = name;
    }

    /** The statements of a script, as one block. */
    public final Statement parse(List<Token> tokens) {
        start(tokens);
        List<Statement> statements = new ArrayList<Statement>();
        while (position < tokens.size()) {
            statements.add(statement());
        }
        return new Block(statements);
    }

    /** A single expression, such as a value of a config group. */
    public final Expression parseExpression(List<Token> tokens) {
        start(tokens);
        Expression expression = expression();
        if (position < tokens.size()) {
            throw error(tokens.get(position), "Unexpected");
        }
        return expression;
    }

    private void start(List<Token> tokens) {
        this.tokens = tokens;
        position = 0;
    }

    private Statement statement() {
        if (accept("{")) {
            return block();
        }
        if (accept(";")) {
            return new Block(new ArrayList<Statement>());
        }
        if (acceptWord("if")) {
            Expression condition = condition();
            Statement whenTrue = statement();
            return new Branch(condition, whenTrue, acceptWord("else") ? statement() : null);
        }
        if (acceptWord("for")) {
            expect("(");
            Expression initializer = peek(";") ? null : expression();
            IndexedName origin = origin(expect(";"));
            Expression condition = peek(";") ? new NumericLiteral(Boolean.TRUE, origin) : expression();
            expect(";");
            Expression step = peek(")") ? null : expression();
            expect(")");
            return new ForLoop(initializer, condition, step, statement());
        }
        if (acceptWord("while")) {
            Expression condition = condition();
            return new WhileLoop(condition, statement());
        }
        if (acceptWord("try")) {
            expect("{");
            Block body = block();
            if (!acceptWord("catch")) {
                return new TryCatchStatement(body, null, null);
            }
            expect("(");
            Token error = next();
            VariableRef errorName = new VariableRef(error.getText(), origin(error));
            expect(")");
            expect("{");
            return new TryCatchStatement(body, block(), errorName);
        }
        if (acceptWord("return")) {
            Expression result = peek(";") || peek("}") || position == tokens.size() ? null : expression();
            accept(";");
            return new ReturnStatement(result);
        }
        if (acceptWord("break")) {
            accept(";");
            return new BreakStatement();
        }
        if (acceptWord("continue")) {
            accept(";");
            return new ContinueStatement();
        }
        Expression expression = expression();
        accept(";");
        return new ExpressionStatement(expression);
    }

    // The statements up to the closing brace; the opening one is read.
    private Block block() {
        List<Statement> statements = new ArrayList<Statement>();
        while (!accept("}")) {
            statements.add(statement());
        }
        return new Block(statements);
    }

    private Expression condition() {
        expect("(");
        Expression condition = expression();
        expect(")");
        return condition;
    }

    private Expression expression() {
        Expression target = or();
        if (!peek("=")) {
            return target;
        }
        Token token = next();
        Expression value = expression();
        if (target instanceof VariableRef) {
            return new AssignExpression(((VariableRef) target).getName(), value, origin(token));
        }
        if (target instanceof LookupExpression) {
            LookupExpression lookup = (LookupExpression) target;
            return new PutExpression(lookup.getLeft(), lookup.getRight(), value, origin(token));
        }
        throw error(token, "Cannot assign with");
    }

    private Expression or() {
        Expression expression = and();
        while (peek("||")) {
            IndexedName origin = origin(next());
            expression = new OrExpression(expression, and(), origin);
        }
        return expression;
    }

    private Expression and() {
        Expression expression = equality();
        while (peek("&&")) {
            IndexedName origin = origin(next());
            expression = new AndExpression(expression, equality(), origin);
        }
        return expression;
    }

    private Expression equality() {
        Expression expression = relation();
        while (peek("==") || peek("!=")) {
            Token token = next();
            Expression right = relation();
            expression = token.getText().equals("==") ? new EqualTo(expression, right, origin(token))
                    : new NotEqualTo(expression, right, origin(token));
        }
        return expression;
    }

    private Expression relation() {
        Expression expression = sum();
        while (peek("<") || peek(">") || peek("<=") || peek(">=")) {
            Token token = next();
            Expression right = sum();
            String text = token.getText();
            if (text.equals("<")) {
                expression = new LessThan(expression, right, origin(token));
            } else if (text.equals(">")) {
                expression = new GreaterThan(expression, right, origin(token));
            } else if (text.equals("<=")) {
                expression = new LessOrEqual(expression, right, origin(token));
            } else {
                expression = new GreaterOrEqual(expression, right, origin(token));
            }
        }
        return expression;
    }

    private Expression sum() {
        Expression expression = product();
        while (peek("+") || peek("-")) {
            Token token = next();
            Expression right = product();
            expression = token.getText().equals("+") ? new AddExpression(expression, right, origin(token))
                    : new SubtractExpression(expression, right, origin(token));
        }
        return expression;
    }

    private Expression product() {
        Expression expression = unary();
        while (peek("*") || peek("/") || peek("%")) {
            Token token = next();
            Expression right = unary();
            String text = token.getText();
            if (text.equals("*")) {
                expression = new MultiplyExpression(expression, right, origin(token));
            } else if (text.equals("/")) {
                expression = new Divide(expression, right, origin(token));
            } else {
                expression = new ModuloExpression(expression, right, origin(token));
            }
        }
        return expression;
    }

    private Expression unary() {
        if (peek("!")) {
            IndexedName origin = origin(next());
            return new NotExpression(unary(), origin);
        }
        if (peek("-")) {
            IndexedName origin = origin(next());
            return new SubtractExpression(new NumericLiteral(Integer.valueOf(0), origin), unary(), origin);
        }
        return postfix();
    }

    private Expression postfix() {
        Expression expression = primary();
        while (true) {
            if (peek("[")) {
                IndexedName origin = origin(next());
                Expression key = expression();
                expect("]");
                expression = new LookupExpression(expression, key, origin);
            } else if (peek(".")) {
                IndexedName origin = origin(next());
                String member = next().getText();
                expect("(");
                expression = new CallExpression(expression, member, arguments(), origin);
            } else {
                return expression;
            }
        }
    }

    private Expression primary() {
        Token token = next();
        String text = token.getText();
        IndexedName origin = origin(token);
        switch (token.getType()) {
            case NUMBER:
                long number = Long.parseLong(text);
                return number == (int) number ? new NumericLiteral(Integer.valueOf((int) number), origin)
                        : new NumericLiteral(Long.valueOf(number), origin);
            case DECIMAL:
                return new NumericLiteral(Double.valueOf(text), origin);
            case STRING:
                return new StringValueLiteral(text, origin);
            case BOOLEAN:
                return new NumericLiteral(Boolean.valueOf(text), origin);
            case REFERENCE:
                return new ClassRef(text.substring(1), origin);
            case KEYWORD:
                if (text.equals("null")) {
                    return NullExpression.getInstance();
                }
                break;
            case IDENTIFIER:
                if (accept("(")) {
                    return new CallExpression(null, text, arguments(), origin);
                }
                return new VariableRef(text, origin);
            case OPERATOR:
                if (text.equals("(")) {
                    Expression expression = expression();
                    expect(")");
                    return new ParenthesizedExpression(expression, origin);
                }
                if (text.equals("{")) {
                    return object(origin);
                }
                break;
            default:
                break;
        }
        throw error(token, "Unexpected");
    }

    // The entries of a JSON object up to the closing brace; the opening one is read.
    private Expression object(IndexedName origin) {
        Map<String, Expression> entries = new LinkedHashMap<String, Expression>();
        if (!accept("}")) {
            do {
                Token key = next();
                if (key.getType() != Token.TokenType.STRING && key.getType() != Token.TokenType.IDENTIFIER) {
                    throw error(key, "Unexpected key");
                }
                expect(":");
                entries.put(key.getText(), expression());
            } while (accept(","));
            expect("}");
        }
        return new JsonObjectExpression(entries, origin);
    }

    // The arguments of a call up to the closing parenthesis; the opening one is read.
    private List<Expression> arguments() {
        List<Expression> arguments = new ArrayList<Expression>();
        if (!accept(")")) {
            do {
                arguments.add(expression());
            } while (accept(","));
            expect(")");
        }
        return arguments;
    }

    private boolean peek(String operator) {
        if (position == tokens.size()) {
            return false;
        }
        Token token = tokens.get(position);
        return token.getType() == Token.TokenType.OPERATOR && token.getText().equals(operator);
    }

    private boolean accept(String operator) {
        if (peek(operator)) {
            position++;
            return true;
        }
        return false;
    }

    // Words the tokenizer does not list as keywords come as identifiers.
    private boolean acceptWord(String word) {
        if (position < tokens.size()) {
            Token token = tokens.get(position);
            if ((token.getType() == Token.TokenType.KEYWORD || token.getType() == Token.TokenType.IDENTIFIER)
                    && token.getText().equals(word)) {
                position++;
                return true;
            }
        }
        return false;
    }

    private Token expect(String operator) {
        Token token = next();
        if (token.getType() != Token.TokenType.OPERATOR || !token.getText().equals(operator)) {
            throw error(token, "Expected " + operator + " instead of");
        }
        return token;
    }

    private Token next() {
        if (position == tokens.size()) {
            throw new IllegalArgumentException("Unexpected end of " + ticket + "/" + name);
        }
        return tokens.get(position++);
    }

    private IndexedName origin(Token token) {
        return IndexedName.create(name, token.getLine() + 1);
    }

    private IllegalArgumentException error(Token token, String what) {
        return new IllegalArgumentException(what + " '" + token.getText() + "' at " + ticket + "/" + name + ":"
                + (token.getLine() + 1));
    }
}

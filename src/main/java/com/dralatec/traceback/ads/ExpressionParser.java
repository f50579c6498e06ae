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
    private List<Rule> rules;
    private int position;

    public ExpressionParser(String ticket, String name) {
        this.ticket = ticket;
        this.name = name;
    }

    /** The statements of a script, as one block. */
    public final Statement parse(List<Rule> tokens) {
        start(tokens);
        List<Statement> statements = new ArrayList<Statement>();
        while (position < rules.size()) {
            statements.add(statement());
        }
        return new Block(statements);
    }

    /** A single expression, such as a value of a config group. */
    public final Expression parseExpression(List<Rule> tokens) {
        start(tokens);
        Expression expression = expression();
        if (position < rules.size()) {
            throw error(rules.get(position), "Unexpected");
        }
        return expression;
    }

    private void start(List<Rule> tokens) {
        rules = tokens;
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
            Rule error = next();
            VariableRef errorName = new VariableRef(error.getText(), origin(error));
            expect(")");
            expect("{");
            return new TryCatchStatement(body, block(), errorName);
        }
        if (acceptWord("return")) {
            Expression result = peek(";") || peek("}") || position == rules.size() ? null : expression();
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
        Rule rule = next();
        Expression value = expression();
        if (target instanceof VariableRef) {
            return new AssignExpression(((VariableRef) target).getName(), value, origin(rule));
        }
        if (target instanceof LookupExpression) {
            LookupExpression lookup = (LookupExpression) target;
            return new PutExpression(lookup.getLeft(), lookup.getRight(), value, origin(rule));
        }
        throw error(rule, "Cannot assign with");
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
            Rule rule = next();
            Expression right = relation();
            expression = rule.getText().equals("==") ? new EqualTo(expression, right, origin(rule))
                    : new NotEqualTo(expression, right, origin(rule));
        }
        return expression;
    }

    private Expression relation() {
        Expression expression = sum();
        while (peek("<") || peek(">") || peek("<=") || peek(">=")) {
            Rule rule = next();
            Expression right = sum();
            String text = rule.getText();
            if (text.equals("<")) {
                expression = new LessThan(expression, right, origin(rule));
            } else if (text.equals(">")) {
                expression = new GreaterThan(expression, right, origin(rule));
            } else if (text.equals("<=")) {
                expression = new LessOrEqual(expression, right, origin(rule));
            } else {
                expression = new GreaterOrEqual(expression, right, origin(rule));
            }
        }
        return expression;
    }

    private Expression sum() {
        Expression expression = product();
        while (peek("+") || peek("-")) {
            Rule rule = next();
            Expression right = product();
            expression = rule.getText().equals("+") ? new AddExpression(expression, right, origin(rule))
                    : new SubtractExpression(expression, right, origin(rule));
        }
        return expression;
    }

    private Expression product() {
        Expression expression = unary();
        while (peek("*") || peek("/") || peek("%")) {
            Rule rule = next();
            Expression right = unary();
            String text = rule.getText();
            if (text.equals("*")) {
                expression = new MultiplyExpression(expression, right, origin(rule));
            } else if (text.equals("/")) {
                expression = new Divide(expression, right, origin(rule));
            } else {
                expression = new ModuloExpression(expression, right, origin(rule));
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
        Rule rule = next();
        String text = rule.getText();
        IndexedName origin = origin(rule);
        switch (rule.getType()) {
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
        throw error(rule, "Unexpected");
    }

    // The entries of a JSON object up to the closing brace; the opening one is read.
    private Expression object(IndexedName origin) {
        Map<String, Expression> entries = new LinkedHashMap<String, Expression>();
        if (!accept("}")) {
            do {
                Rule key = next();
                if (key.getType() != Rule.TokenType.STRING && key.getType() != Rule.TokenType.IDENTIFIER) {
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
        if (position == rules.size()) {
            return false;
        }
        Rule rule = rules.get(position);
        return rule.getType() == Rule.TokenType.OPERATOR && rule.getText().equals(operator);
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
        if (position < rules.size()) {
            Rule rule = rules.get(position);
            if ((rule.getType() == Rule.TokenType.KEYWORD || rule.getType() == Rule.TokenType.IDENTIFIER)
                    && rule.getText().equals(word)) {
                position++;
                return true;
            }
        }
        return false;
    }

    private Rule expect(String operator) {
        Rule rule = next();
        if (rule.getType() != Rule.TokenType.OPERATOR || !rule.getText().equals(operator)) {
            throw error(rule, "Expected " + operator + " instead of");
        }
        return rule;
    }

    private Rule next() {
        if (position == rules.size()) {
            throw new IllegalArgumentException("Unexpected end of " + ticket + "/" + name);
        }
        return rules.get(position++);
    }

    private IndexedName origin(Rule rule) {
        return IndexedName.create(name, rule.getLine() + 1);
    }

    private IllegalArgumentException error(Rule rule, String what) {
        return new IllegalArgumentException(what + " '" + rule.getText() + "' at " + ticket + "/" + name + ":"
                + (rule.getLine() + 1));
    }
}

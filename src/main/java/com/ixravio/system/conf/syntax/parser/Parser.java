/*
 * Builds a KeyNode tree from a Lexer's token stream by recursive descent. parse primes the lexer,
 * then pKeySequence reads top-level keys under an unnamed root until END. Each key is a LITERAL
 * path, canonicalized and stripped of one leading '/', optionally followed, in that fixed order,
 * by a bracketed option, an '=' value part and a brace block of nested keys. A value part is a
 * comma-separated list of typed literals collected into one ValueNode. Finality flows downward: a
 * new key starts with its parent's final flag and a value with its key's, before any option is
 * read.
 */
package com.ixravio.system.conf.syntax.parser;

import com.ixravio.system.conf.syntax.Token;
import com.ixravio.system.conf.syntax.lexer.Lexer;
import com.ixravio.system.conf.tree.BinaryValue;
import com.ixravio.system.conf.tree.IntValue;
import com.ixravio.system.conf.tree.KeyNode;
import com.ixravio.system.conf.tree.RealValue;
import com.ixravio.system.conf.tree.StringValue;
import com.ixravio.system.conf.tree.Value;
import com.ixravio.system.conf.tree.ValueNode;
import com.ixravio.system.conf.util.Keys;

import java.net.URL;

/**
 * Recursive-descent parser that turns the lexer's token stream into a tree of
 * {@link KeyNode}s rooted at an unnamed key.
 */
public class Parser {

    /**
     * Option words allowed after a key, handed to the lexer's match together with the LITERAL
     * token type.
     */
    private static final String[] KEY_OPTION_TOKEN_STRINGS = {
        "final",
        "override"
    };
    private static final String[] VALUE_OPTION_TOKEN_STRINGS = {
        "final",
        "override"
    };
    /**
     * Token types pValueType accepts; each one has its own case in the switch that builds the
     * matching Value subclass.
     */
    private static final int[] VALUE_TYPE_TOKENS = {
        Token.INT_LITERAL,
        Token.REAL_LITERAL,
        Token.STRING_LITERAL,
        Token.BINARY_LITERAL
    };
    
    /*============================================================================
     * data 
     *============================================================================*/

    private Lexer _lexer;
    
    /*============================================================================
     * constructors
     *============================================================================*/
    
    public Parser(String file) {
        _lexer = new Lexer(file);
    }
    
    public Parser(String file, String encoding) {
        _lexer = new Lexer(file, encoding);
    }
    
    public Parser(URL source) {
        _lexer = new Lexer(source);
    }
    
    public Parser(URL source, String encoding) {
        _lexer = new Lexer(source, encoding);
    }
    
    /**
     * A null lexer is rejected here with NullPointerException instead of surfacing on the first
     * parse call.
     */
    public Parser(Lexer lexer) {
        if (lexer == null) {
            throw new NullPointerException();
        }

        _lexer = lexer;
    }
    
    /*============================================================================
     * main interface 
     *============================================================================*/

    public KeyNode parse() {
        // Primes the lexer so getToken holds the first token, since every p* method starts by
        // looking at the current, not yet consumed token.
        _lexer.next();
        
        return pKeySequence();
    }
    
    public Lexer getLexer() {
        return _lexer;
    }
    
    /*============================================================================
     * private implementation
     *============================================================================*/
    
    private KeyNode pKeySequence() {
        // The root has an empty path and keeps KeyNode's default non-final flag, so top-level keys
        // start non-final unless an option sets them final.
        KeyNode root = new KeyNode("");
        
        // Each pKey call consumes at least the key token, so the loop moves forward until the END
        // token.
        while (_lexer.getToken().getType() != Token.END) {
            pKey(root);
        }
        
        return root;
    }
    
    private void pKey(KeyNode parent) {
        // The token is read before match moves past it, so its text is still at hand for building
        // the path.
        Token token = _lexer.getToken();
        
        _lexer.match(Token.LITERAL);
        
        // Canonicalizing collapses repeated delimiters and drops trailing ones but keeps a leading
        // one, which is stripped next, e.g. '//a//b/' becomes '/a/b' and then 'a/b'; a bare '/'
        // becomes '/' and then the empty path.
        String path = Keys.canonicalize(token.getText());
        if (path.length() > 0 && path.charAt(0) == '/') {
            path = path.substring(1);
        }
        KeyNode key = new KeyNode(path);
        // The parent's finality is copied first so a bracketed option read afterwards can still
        // change it.
        key.setFinal(parent.isFinal());
        
        // The optional parts are tested in this order only, so options must precede '=' and a
        // value must precede a '{' block; a key may carry any subset of them, including none.
        if (_lexer.getToken().getType() == Token.LEFT_BRACKET) {
            pKeyOptions(key);
        }
        if (_lexer.getToken().getType() == Token.EQUAL) {
            pValue(key);
        }
        if (_lexer.getToken().getType() == Token.LEFT_BRACE) {
            pSubKey(key);
        }
        
        // The key is attached only after its whole subtree is parsed, so if parsing throws
        // part-way the parent never holds the half-built key.
        parent.addKey(key);
    }
    
    private void pKeyOptions(KeyNode key) {
        Token token = _lexer.match(Token.LEFT_BRACKET);
        _lexer.match(Token.LITERAL, KEY_OPTION_TOKEN_STRINGS);
        String option = token.getText();
        if (option.equals("final")) {
            key.setFinal(true);
        }
        else if (option.equals("override")) {
            key.setFinal(false);
        }
        else {
            throw new AssertionError("unrecognized token: " + token);
        }
        _lexer.match(Token.RIGHT_BRACKET);
    }
    
    private void pValue(KeyNode key) {
        Token token = _lexer.match(Token.EQUAL);
        
        // A new ValueNode takes the key's finality as its starting flag.
        ValueNode value = new ValueNode();
        value.setFinal(key.isFinal());
        
        if (token.getType() == Token.LEFT_BRACKET) {
            pValueOptions(value);
        }
        
        pValueSequence(value);
        
        key.setValue(value);
    }
    
    private void pValueOptions(ValueNode value) {
        Token token = _lexer.match(Token.LEFT_BRACKET);
        _lexer.match(Token.LITERAL, VALUE_OPTION_TOKEN_STRINGS);
        String option = token.getText();
        if (option.equals("final")) {
            value.setFinal(true);
        }
        else if (option.equals("override")) {
            value.setFinal(false);
        }
        else {
            throw new AssertionError("unrecognized token: " + token);
        }
        _lexer.match(Token.RIGHT_BRACKET);
    }
    
    private void pValueSequence(ValueNode value) {
        // A sequence holds at least one value. Further values each follow a COMMA token, which
        // is skipped.
        pValueType(value);
        
        while (_lexer.getToken().getType() == Token.COMMA) {
            _lexer.next();
            pValueType(value);
        }
    }
    
    private void pValueType(ValueNode value) {
        // Captured before match advances, so the switch below inspects the literal that was just
        // consumed.
        Token token = _lexer.getToken();
        _lexer.match(VALUE_TYPE_TOKENS);
        
        Value typed = null;
        
        switch (token.getType()) {
            case Token.INT_LITERAL:
                typed = new IntValue(token.getText());
                break;
                
            case Token.REAL_LITERAL:
                typed = new RealValue(token.getText());
                break;
                
            case Token.STRING_LITERAL:
                typed = new StringValue(token.getText());
                break;
                
            case Token.BINARY_LITERAL:
                typed = new BinaryValue(token.getText());
                break;
                
            // Reached only if a token type outside the four cases gets past match.
            default:
                throw new AssertionError("unrecognized token: " + token);
        }
        
        value.addValue(typed);
    }
    
    private void pSubKey(KeyNode key) {
        // An empty block '{}' leaves the key with no children, since the loop below runs zero
        // times.
        _lexer.match(Token.LEFT_BRACE);
        
        // Nested keys are parsed until the closing RIGHT_BRACE token, which is then consumed.
        while (_lexer.getToken().getType() != Token.RIGHT_BRACE) {
            pKey(key);
        }

        _lexer.match(Token.RIGHT_BRACE);
    }
}

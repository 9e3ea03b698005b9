/*
 * Writes conf text to a temp file named test.ixravio and parses it with Parser from the file's
 * URL. Tests then check the resulting KeyNode tree, or the SyntaxException with its line, column
 * and source. The helper closes the lexer's scanner after each parse, whether it succeeded or
 * threw.
 */
package com.ixravio.system.conf.syntax.parser;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowableOfType;

import com.ixravio.system.conf.syntax.SyntaxException;
import com.ixravio.system.conf.tree.KeyNode;
import com.ixravio.system.conf.tree.Value;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A ".ixravio" conf text parses into its key tree; a syntax error is reported with its line and column.
 */
class ParserTest {

    @TempDir
    Path dir;

    @Test
    void confTextParsesIntoKeyTree() throws IOException {
        // The empty and outer slashes in the key path collapse to "System/Services". "[final]" on
        // the block marks the key final and, as Name shows, values below it. Limits' "[override]"
        // leaves its value not final.
        KeyNode root = parse("# settings\n"
                + "/System//Services/ [final] {\n"
                + "    Name = \"Bus \\\"main\\\"\", 'AB'\n"
                + "    Limits = [override] 12, 1e3\n"
                + "}\n");

        KeyNode services = root.getKeys().get(0);
        assertThat(services.getPath()).isEqualTo("System/Services");
        assertThat(services.isFinal()).isTrue();
        assertThat(services.getKeys()).extracting(KeyNode::getPath).containsExactly("Name", "Limits");
        // Escaped quotes are unescaped in the double-quoted value, while the single-quoted 'AB'
        // comes back as "4142" rather than as its text.
        assertThat(values(services.getKeys().get(0))).containsExactly("Bus \"main\"", "4142");
        assertThat(services.getKeys().get(0).getValue().isFinal()).isTrue();
        // The integer 12 keeps its text, but 1e3 comes back in decimal form as "1000.0".
        assertThat(values(services.getKeys().get(1))).containsExactly("12", "1000.0");
        assertThat(services.getKeys().get(1).getValue().isFinal()).isFalse();
    }

    @Test
    void continuedStringEndsAtQuoteOnNextLine() throws IOException {
        // A backslash at line end continues the string, and the quote on the next line closes it.
        // Both LF and CRLF are covered, and neither the backslash nor the line break ends up in
        // the value.
        KeyNode root = parse("a = \"x\\\n\"\nb = \"y\\\r\n\"\n");

        assertThat(root.getKeys()).extracting(KeyNode::getPath).containsExactly("a", "b");
        assertThat(values(root.getKeys().get(0))).containsExactly("x");
        assertThat(values(root.getKeys().get(1))).containsExactly("y");
    }

    @Test
    void syntaxErrorGivesLineAndColumn() throws IOException {
        SyntaxException error = catchThrowableOfType(() -> parse("a {\n  b = 1,\n}\n"), SyntaxException.class);

        assertThat(error.getLine()).isEqualTo(3);
        assertThat(error.getColumn()).isEqualTo(1);
        assertThat(error.getSource().getPath()).endsWith("test.ixravio");
        assertThat(error.getMessage()).contains("[3,1]: unexpected token: }");
    }

    private KeyNode parse(String text) throws IOException {
        Path file = Files.write(dir.resolve("test.ixravio"), text.getBytes(StandardCharsets.UTF_8));
        Parser parser = new Parser(file.toUri().toURL());
        try {
            return parser.parse();
        }
        finally {
            // Closing in finally releases the file even when parse throws a SyntaxException.
            parser.getLexer().getScanner().close();
        }
    }

    private static List<String> values(KeyNode key) {
        return key.getValue().getValues().stream().map(Value::getValue).collect(Collectors.toList());
    }
}

/*
 * Parses CSA definition text with the CSA-encoding CSAParser and checks the document's node kinds
 * and the struct members as text. It also checks the StructDeclaration tree that
 * DataDeclarationBuilder builds from the parsed tree, with constants, type aliases, nested structs
 * and lists resolved. The last test checks what each kind of parse or build error reports.
 */
package com.ixravio.system.enterprise.csa;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.system.enterprise.csa.util.DataDeclarationBuilder;
import com.ixravio.system.enterprise.data.Declaration;
import com.ixravio.system.enterprise.data.decl.ListDeclaration;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;
import com.ixravio.system.enterprise.data.decl.ValueDeclaration;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CSAParserTest {

    /**
     * The text holds one comment, one constant, one type alias and two structs, giving the five
     * node types asserted below. DESC_LEN sizes a string member and ErrorCode aliases long.
     */
    static final String CSA = "/* status of a reply */\n"
            + "const DESC_LEN = 64;\n"
            + "type long ErrorCode;\n"
            + "struct Status\n{\n\tshort status;\n\tstring(DESC_LEN) desc;\n\tErrorCode code;\n}\n"
            + "struct Reply\n{\n\tStatus status_block;\n\tlist(Status) history;\n\tlist items;\n\tdate sent;\n}\n";

    static CSADocumentTree parse(String csa) throws CSAParseException {
        return CSAParser.getInstance(CSAEncoding.CSA)
                .parseDeep(new ByteArrayInputStream(csa.getBytes(StandardCharsets.UTF_8)), null);
    }

    @Test
    void definitionParsesIntoDocumentAndDeclarations() throws Exception {
        CSADocumentTree tree = parse(CSA);

        List<?> nodes = tree.getDocument().getChildNodes();
        assertThat(nodes).extracting(n -> ((CSANode) n).getNodeType())
                .containsExactly(CSANode.COMMENT, CSANode.CONSTANT, CSANode.TYPE, CSANode.STRUCT, CSANode.STRUCT);
        // Members print as type then name, and a string's length keeps the constant's name rather
        // than its value.
        Struct status = Searches.lookupStructById(tree, "Status");
        assertThat(status.getMembers()).extracting(Object::toString)
                .containsExactly("short status", "string (DESC_LEN) desc", "ErrorCode code");

        StructDeclaration reply = DataDeclarationBuilder.newStructDeclaration(tree, "Reply");

        // The declaration built for "Reply" carries no name of its own; only its elements are
        // named.
        assertThat(reply.getName()).isNull();
        assertThat(names(reply)).containsExactly("status_block", "history", "items", "sent");
        // A member whose type is a struct becomes a nested StructDeclaration holding that struct's
        // members.
        StructDeclaration block = (StructDeclaration) reply.getElements().get(0);
        assertThat(names(block)).containsExactly("status", "desc", "code");
        ValueDeclaration desc = (ValueDeclaration) block.getElements().get(1);
        assertThat(desc.getType()).isEqualTo(ValueDeclaration.Type.STRING);
        // Here the constant is resolved: DESC_LEN becomes a maximum length of 64.
        assertThat(desc.getMaxLength()).isEqualTo(64);
        // The alias ErrorCode resolves to its base type LONG.
        assertThat(((ValueDeclaration) block.getElements().get(2)).getType()).isEqualTo(ValueDeclaration.Type.LONG);
        ListDeclaration history = (ListDeclaration) reply.getElements().get(1);
        // list(Status) gets Status as its item declaration, while the bare "list items" is
        // dynamic.
        assertThat(names(history.getItemDeclaration())).containsExactly("status", "desc", "code");
        assertThat(((ListDeclaration) reply.getElements().get(2)).isDynamic()).isTrue();
    }

    @Test
    void commentBetweenMemberTypeAndNameIsNotTheName() throws Exception {
        // Appending to CSA reuses its Status struct; the comment between type and name is skipped,
        // so the member still prints as "Status status_block".
        CSADocumentTree tree = parse(CSA + "struct Wrapper\n{\n\tStatus /* last */ status_block;\n}\n");

        assertThat(Searches.lookupStructById(tree, "Wrapper").getMembers()).extracting(Object::toString)
                .containsExactly("Status status_block");
    }

    @Test
    void errorsNameTheirPlace() {
        assertThatThrownBy(() -> parse("const A = 1;\n  strukt X { short a; }"))
                .isInstanceOf(CSAParseException.class)
                .hasMessageContaining("'strukt', at line 2, column 3");
        assertThatThrownBy(() -> parse("struct X { string(NO_SUCH) a; }"))
                .hasMessageContaining("Unable to find the constant definition, NO_SUCH");
        // An unclosed comment surfaces as a CSAParseException whose cause is the csa syntax
        // package's own SyntaxException.
        assertThatThrownBy(() -> parse("struct X { short a; } /* open"))
                .isInstanceOf(CSAParseException.class)
                .hasCauseInstanceOf(com.ixravio.system.enterprise.csa.syntax.SyntaxException.class);
        // An unknown member type parses without error; the failure comes only when building the
        // declaration, as an IllegalArgumentException naming the type.
        assertThatThrownBy(() -> DataDeclarationBuilder.newStructDeclaration(parse("struct X { Missing m; }"), "X"))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessageContaining("Missing");
    }

    static List<String> names(StructDeclaration struct) {
        return struct.getElements().stream().map(Declaration::getName).collect(Collectors.toList());
    }
}

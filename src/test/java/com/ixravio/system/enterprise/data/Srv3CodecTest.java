/*
 * Builds Instances from CSA struct declarations, encodes them with the SRV_3 encoder and decodes
 * them back. It checks that values, element order and toString survive the round trip. Encoder and
 * decoder each take a time zone, and dates depend on the pair used. It also checks that Instance
 * accessors refuse unknown names, wrong types and out-of-range values, and what the decoder does
 * with empty, malformed and truncated input.
 */
package com.ixravio.system.enterprise.data;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.system.enterprise.csa.CSAEncoding;
import com.ixravio.system.enterprise.csa.CSAParser;
import com.ixravio.system.enterprise.csa.util.DataDeclarationBuilder;
import com.ixravio.system.enterprise.data.decl.ListDeclaration;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class Srv3CodecTest {

    static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    static StructDeclaration declare(String csa, String struct) throws Exception {
        return DataDeclarationBuilder.newStructDeclaration(CSAParser.getInstance(CSAEncoding.CSA)
                .parseDeep(new ByteArrayInputStream(csa.getBytes(StandardCharsets.UTF_8)), null), struct);
    }

    static byte[] encode(Instance instance, TimeZone zone) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EncoderFactory.getFactory().createEncoder(out, Encoding.SRV_3, zone).writeInstance(instance);
        return out.toByteArray();
    }

    static Instance decode(byte[] bytes, TimeZone zone) throws IOException {
        return DecoderFactory.getFactory().createDecoder(new ByteArrayInputStream(bytes), Encoding.SRV_3, zone).readInstance();
    }

    /**
     * status_block is used before it is defined, and StringQual names both a struct and a member;
     * the round trip shows both are resolved.
     */
    static final String REPLY = "struct StringQual { string str; }\n"
            + "struct Reply { status_block status_block; StringQual StringQual; }\n"
            + "struct status_block { short status; string(256) desc; long code; string class; }\n";

    @Test
    void declaredStructRoundTrips() throws Exception {
        Instance reply = declare(REPLY, "Reply").createInstance();
        Instance status = reply.getStruct("status_block");
        status.setShort("status", (short) 1);
        status.setString("desc", "failed");
        status.setLong("code", -42L);
        status.setString("class", "java.lang.String");
        // The non-ASCII character checks that strings keep every character through the encoding.
        reply.getStruct("StringQual").setString("str", "h\u00e9llo");

        Instance decoded = decode(encode(reply, GMT), GMT);

        assertThat(decoded.getDeclaration().getElements()).extracting(Declaration::getName)
                .containsExactly("status_block", "StringQual");
        assertThat(decoded.exists("status_block")).isTrue();
        Instance decodedStatus = decoded.getStruct("status_block");
        assertThat(decodedStatus.getShort("status")).isEqualTo((short) 1);
        assertThat(decodedStatus.getString("desc")).isEqualTo("failed");
        assertThat(decodedStatus.getLong("code")).isEqualTo(-42L);
        assertThat(decodedStatus.getString("class")).isEqualTo("java.lang.String");
        assertThat(decoded.getStruct("StringQual").getString("str")).isEqualTo("h\u00e9llo");
        // Equal toString output compares the whole decoded tree against the original in one step.
        assertThat(decoded.toString()).isEqualTo(reply.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyTypeRoundTripsAndDatesKeepTheirInstant() throws Exception {
        // All has 14 elements, set by index below: 0 to 11 are scalars, 12 is a typed list of Item
        // and 13 is a dynamic list.
        StructDeclaration declaration = declare("struct Item { ulong n; }\n"
                + "struct All { asis a; char c; uchar uc; short s; ushort us; long l; ulong ul; float f;"
                + " double d; pointer p; date t; string nil; list(Item) items; list any; }", "All");
        Instance all = declaration.createInstance();
        // The values follow element order up to index 11, with null for "nil". Unsigned types take
        // a wider Java type: uchar gets the short 250, ushort the int 65000 and ulong the long
        // 4000000000, all above the signed range of their width.
        Object[] values = { new byte[] { 1, 2 }, (byte) -3, (short) 250, (short) -4, 65000, -5L, 4000000000L,
            1.5f, 2.25, Long.MAX_VALUE, new Date(1700000000123L), null };
        for (int i = 0; i < values.length; i++) {
            all.setValue(i, values[i]);
        }
        // The Item declaration comes from list element 12; the same item instance is then added to
        // both lists.
        Instance item = ((ListDeclaration) declaration.getElements().get(12)).getItemDeclaration().createInstance();
        item.setLong("n", 7L);
        ((List<Instance>) all.getValue(12)).add(item);
        ((List<Instance>) all.getValue(13)).add(item);

        // With the same zone on both sides, the date comes back as the same instant.
        Instance decoded = decode(encode(all, TimeZone.getTimeZone("America/Chicago")), TimeZone.getTimeZone("America/Chicago"));

        assertThat(decoded.toString()).isEqualTo(all.toString());
        assertThat(decoded.getValue(10)).isEqualTo(new Date(1700000000123L));
        // The date is written as clock time in GMT and read back as Tokyo clock time, nine hours
        // ahead of GMT. The decoded instant is therefore 9 × 3,600,000 = 32,400,000 ms earlier:
        // 1699967600123.
        assertThat(decode(encode(all, GMT), TimeZone.getTimeZone("Asia/Tokyo")).getValue(10))
                .isEqualTo(new Date(1700000000123L - 9 * 3600 * 1000L));
    }

    @Test
    void accessorsAndDecoderRejectWhatTheDeclarationDoesNotHold() throws Exception {
        Instance status = declare(REPLY, "status_block").createInstance();

        // exists is the non-throwing check; an unknown name read through a getter throws
        // ElementNotFoundException instead.
        assertThat(status.exists("nope")).isFalse();
        assertThatThrownBy(() -> status.getShort("nope")).isInstanceOf(ElementNotFoundException.class);
        assertThatThrownBy(() -> status.setString("status", "x")).isInstanceOf(IncompatibleTypeException.class);
        assertThatThrownBy(() -> status.getStruct("desc")).isInstanceOf(IncompatibleTypeException.class);
        // 2^31 = 2147483648 is refused while -42 above was accepted, so a long element holds less
        // than a Java long's range.
        assertThatThrownBy(() -> status.setLong("code", 1L << 31)).isInstanceOf(IncompatibleTypeException.class);
        // 257 characters is one more than string(256) allows.
        char[] tooLong = new char[257];
        Arrays.fill(tooLong, 'x');
        assertThatThrownBy(() -> status.setString("desc", new String(tooLong))).isInstanceOf(IncompatibleTypeException.class);

        byte[] bytes = encode(status, GMT);
        // Empty input decodes to null rather than throwing.
        assertThat(decode(new byte[0], GMT)).isNull();
        // Input that is not a valid encoding fails with an IOException.
        assertThatThrownBy(() -> decode(new byte[] { 2, 1 }, GMT)).isInstanceOf(IOException.class);
        // Dropping the last byte of a valid encoding fails with EOFException, separating truncated
        // input from malformed input.
        assertThatThrownBy(() -> decode(Arrays.copyOf(bytes, bytes.length - 1), GMT)).isInstanceOf(EOFException.class);
    }
}

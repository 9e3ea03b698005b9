/*
 * Encrypts a short secret with both Cypher methods and decrypts it back, checks that a wrong key
 * phrase fails with CareAwareException, and compares Base64 with the JDK encoder on 100 bytes.
 */
package com.ixravio.careaware.encryption;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.core.CareAwareException;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Cypher encrypts and decrypts a value with either key digest, and Base64 round-trips.
 */
class CypherTest {

    private static final byte[] PHRASE = "a key phrase".getBytes(StandardCharsets.UTF_8);

    @Test
    void encryptsAndDecrypts() throws CareAwareException {
        byte[] secret = "jdbc password".getBytes(StandardCharsets.UTF_8);
        for (int method : new int[] {Cypher.METHOD_14, Cypher.METHOD_15}) {
            String encrypted = Cypher.encrypt(PHRASE, secret, method);
            // The 13-byte secret becomes 16 bytes of ciphertext under both methods.
            assertThat(Base64.decode(encrypted)).hasSize(16);
            assertThat(Cypher.decrypt(PHRASE, encrypted, method)).isEqualTo(secret);
        }
        String encrypted = Cypher.encrypt(PHRASE, secret, Cypher.METHOD_15);
        // Decrypting with another phrase must fail instead of returning wrong bytes.
        assertThatThrownBy(() -> Cypher.decrypt("another phrase".getBytes(StandardCharsets.UTF_8), encrypted, Cypher.METHOD_15))
                .isInstanceOf(CareAwareException.class)
                .hasMessageContaining("Unable to decrypt the data.");
    }

    @Test
    void base64RoundTrips() {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps values past 127, e.g. i = 37 gives 259, stored as 3, so the bytes
            // cover much of the range.
            data[i] = (byte) (i * 7);
        }
        String encoded = Base64.encode(data);
        // Base64.encode may break its output with CRLF; with those removed, the 136 characters for
        // 100 bytes must equal the JDK's unbroken encoding.
        assertThat(encoded.replace("\r\n", "")).isEqualTo(java.util.Base64.getEncoder().encodeToString(data));
        assertThat(Base64.decode(encoded)).isEqualTo(data);
        // Two bytes need a padded group, which must decode back to exactly two bytes.
        assertThat(Base64.decode(Base64.encode(new byte[] {1, 2}))).containsExactly(1, 2);
        // Three characters are not a whole number of four-character groups, so decoding is
        // refused.
        assertThatThrownBy(() -> Base64.decode("abc")).isInstanceOf(IllegalArgumentException.class)
                .hasMessage("The length of the data to decode is not a multiple of 4.");
    }
}

package progress.message.crypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a setting stored DES encrypted, such as a password: the stored form is the Base64
 * text of the DES/CBC/PKCS5Padding cipher text of the UTF-8 bytes. A subclass supplies the
 * 16 byte salt: its first 8 bytes are the DES key and its last 8 bytes the CBC initial vector.
 */
public abstract class DESString
{
    protected abstract byte[] getSalt();

    protected String DESDecrypt(String encoded) throws IOException
    {
        byte[] salt = getSalt();
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                        new SecretKeySpec(Arrays.copyOfRange(salt, 0, 8), "DES"),
                        new IvParameterSpec(Arrays.copyOfRange(salt, 8, 16)));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encoded.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            throw new IOException("Unable to decrypt the DES encrypted string: " + ex.getMessage(), ex);
        }
    }
}

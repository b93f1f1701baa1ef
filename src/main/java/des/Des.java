package des;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * @brief: DES engine on one 8-byte block, served by javax.crypto.
 * Each char holds one byte value 0-255.
 */
public class Des
{
    private static final int Key_Length = 8;
    private SecretKeySpec secretKey;

    /* the first 8 characters of the key, zero-padded when shorter */
    public Des(String key)
    {
        byte keyBuffer[] = new byte[Key_Length];
        byte keyBytes[] = CommConvertUtil.convertCharToByte(key.toCharArray(), Key_Length);
        System.arraycopy(keyBytes, 0, keyBuffer, 0, keyBytes.length);
        secretKey = new SecretKeySpec(keyBuffer, "DES");
    }

    public char [] encrypt(char[] data)
    {
        return crypt(Cipher.ENCRYPT_MODE, data);
    }

    public char [] decrypt(char[] data)
    {
        return crypt(Cipher.DECRYPT_MODE, data);
    }

    /* returns null when the cipher fails */
    private char [] crypt(int mode, char[] data)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(mode, secretKey);
            byte out[] = cipher.doFinal(CommConvertUtil.convertCharToByte(data, data.length));
            return CommConvertUtil.convertByteToChar(out, out.length);
        }
        catch (GeneralSecurityException e)
        {
            return null;
        }
    }
}

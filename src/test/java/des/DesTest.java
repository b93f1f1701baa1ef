/*
 * Checks Des against a known DES example and checks the char/byte conversions it relies on.
 */
package des;

import static org.junit.Assert.*;

import org.junit.Test;

public class DesTest
{
    /**
     * Builds a char array from integer codes, each kept within 0-255 so it maps to one byte.
     */
    private static char [] chars(int... values)
    {
        char out[] = new char[values.length];
        for (int i = 0; i < values.length; i++)
        {
            out[i] = (char)values[i];
        }
        return out;
    }

    @Test
    public void knownDesVector()
    {
        // A widely published DES example key and block, whose ciphertext is 85E813540F0AB405.
        Des des = new Des(new String(chars(0x13, 0x34, 0x57, 0x79, 0x9B, 0xBC, 0xDF, 0xF1)));
        char block[] = chars(0x01, 0x23, 0x45, 0x67, 0x89, 0xAB, 0xCD, 0xEF);
        char cipher[] = des.encrypt(block);
        assertArrayEquals(chars(0x85, 0xE8, 0x13, 0x54, 0x0F, 0x0A, 0xB4, 0x05), cipher);
        assertArrayEquals(block, des.decrypt(cipher));
    }

    @Test
    public void byteCharConversion()
    {
        byte data[] = { (byte)0xF0, 0x05 };
        // A length of 5 on a 2-byte array still yields two chars.
        char converted[] = CommConvertUtil.convertByteToChar(data, 5);
        assertArrayEquals(chars(0xF0, 0x05), converted);
        assertArrayEquals(data, CommConvertUtil.convertCharToByte(converted, 5));
    }
}

/*
 * Tests the password utility from end to end. The command-line entry point prints an encrypted
 * form that decrypts again. Encryption and decryption are inverses over one 8-character block. The
 * 64-to-72 swaps round-trip. Bad lengths or empty input raise DesException with fixed messages.
 */
package des;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ConvertPasswordUtilTest
{
    @Test
    public void mainPrintsFormThatDecryptsWithBuiltInKey() throws Exception
    {
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Captures standard output with autoflush so the printed line is complete when read.
        System.setOut(new PrintStream(captured, true));
        try
        {
            ConvertPasswordUtil.main(new String[] { "hello" });
        }
        finally
        {
            // Restored in finally so later tests still print to the console even if main throws.
            System.setOut(stdout);
        }
        String printed = captured.toString().trim();
        assertTrue(printed.startsWith("this is a test ... "));
        // Takes the text between the last '(' and the last ')' of the printed line.
        String encrypted = printed.substring(printed.lastIndexOf('(') + 1, printed.lastIndexOf(')'));
        assertEquals(12, encrypted.length());
        // The plaintext is padded with zero characters up to eight.
        assertEquals("hello\0\0\0", ConvertPasswordUtil.decryptPassword("<secret>", encrypted));
    }

    @Test
    public void encryptThenDecryptGivesFirstEightCharacters() throws Exception
    {
        String encrypted = ConvertPasswordUtil.encryptPassword("testKey", "password123");
        assertEquals(12, encrypted.length());
        for (char c : encrypted.toCharArray())
        {
            // '0' to 'o' spans codes 48 to 111, which is 64 values, so each character carries 6
            // bits; 12 × 6 = 72 bits.
            assertTrue(c >= '0' && c <= 'o');
        }
        // Only the first eight characters survive, since one 8-byte DES block is used.
        assertEquals("password", ConvertPasswordUtil.decryptPassword("testKey", encrypted));
        assertNotEquals(encrypted, ConvertPasswordUtil.encryptPassword("otherKey", "password123"));
    }

    @Test
    public void swapBytesRoundTrip() throws Exception
    {
        // Includes 0x80 and 0xFF so sign-bit bytes are covered.
        byte data[] = { 0x00, 0x7F, (byte)0x80, (byte)0xFF, 0x12, (byte)0xAB, (byte)0xCD, (byte)0xEF };
        byte wide[] = ConvertPasswordUtil.swapPasswd64to72(data, 8);
        assertEquals(12, wide.length);
        assertArrayEquals(data, ConvertPasswordUtil.swapPasswd72to64(wide, 12));
    }

    @Test
    public void badInputThrows()
    {
        assertThrowsMessage("Invalid parameter", () -> ConvertPasswordUtil.encryptPassword("k", null));
        assertThrowsMessage("Invalid parameter", () -> ConvertPasswordUtil.encryptPassword("k", ""));
        assertThrowsMessage("Invalid parameter", () -> ConvertPasswordUtil.decryptPassword("k", null));
        // Eleven characters are rejected; a valid encrypted form has twelve.
        assertThrowsMessage("Invalid parameter", () -> ConvertPasswordUtil.decryptPassword("k", "00000000000"));
        assertThrowsMessage("Source format error", () -> ConvertPasswordUtil.swapPasswd64to72(new char[7], 7));
        assertThrowsMessage("Source format error", () -> ConvertPasswordUtil.swapPasswd72to64(new byte[11], 11));
    }

    /**
     * Checks both the DesException type and its exact message.
     */
    private static void assertThrowsMessage(String message, org.junit.function.ThrowingRunnable call)
    {
        assertEquals(message, assertThrows(DesException.class, call).getMessage());
    }
}

/*
 * Turns a password of up to 8 characters into a 12-character printable form and back. Encryption
 * runs 8 characters through a Des engine built from the key, then swapPasswd64to72 repacks their
 * low 8 bits plus 8 padding bits into twelve 6-bit digits offset by '0'. Decryption undoes that
 * packing with swapPasswd72to64 before handing the 8 characters to the same engine. The byte-array
 * overloads go through CommConvertUtil to reuse the char versions.
 */
package des;

public class ConvertPasswordUtil
{
    /*
     * @brief: Decrypt the password from 12 character to 8 character.
     *
     */
    public static String decryptPassword(String key, String password)
            throws DesException
    {
        int Password_Length = 12;
        Des DesEngine;
        char decryptedPassword[];
        String retPassword;

        /* check password length */
        if((password == null) || (password.length() < Password_Length))
            throw new DesException("Invalid parameter");

        char passwordBuffer[]=new char[Password_Length];
        // Only the first 12 characters are used, and any beyond them are ignored.
        password.getChars(0, Password_Length, passwordBuffer, 0);

        // Unpacking restores the 8 characters that encryptPassword took out of the engine, so it
        // runs before decrypt.
        decryptedPassword = swapPasswd72to64(passwordBuffer, Password_Length);

        DesEngine = new Des(key);
        decryptedPassword = DesEngine.decrypt(decryptedPassword);
        if (decryptedPassword == null)
        {
            throw new DesException("Convert Password error");
        }

        retPassword = new String(decryptedPassword);

        /*
         * Return the decrypted password as a String
         */
        return retPassword;
    }

    /*
     * @brief: Encrypt the password from 8 character to 12 character.
     * and, 12 chracter is displayed.
     *
     */
    public static String  encryptPassword(String key, String password)
            throws DesException
    {
        final int Password_Length = 8;
        Des DesEngine;
        char encryptedPassword[];
        String  retPassword;

        /* check password length */
        if((password == null)||(password.length() == 0))
            throw new DesException("Invalid parameter");

        // Characters past the password's end stay zero, so short passwords are zero-padded to 8
        // and longer ones are cut to 8.
        char passwordBuffer[]=new char[Password_Length];
        int passwordLength=Password_Length;

        if(password.length() < Password_Length){
            passwordLength=password.length();
        }
        password.getChars(0, passwordLength, passwordBuffer, 0);


        DesEngine = new Des(key);
        encryptedPassword = DesEngine.encrypt(passwordBuffer);

        // Throws DesException unless the engine returned exactly 8 characters.
        encryptedPassword = swapPasswd64to72(encryptedPassword,Password_Length);

        if (encryptedPassword == null)
        {
            throw new DesException("Convert Password error");
        }
        retPassword = new String(encryptedPassword);

        /*
         * Return the encrypted and encoded password as a String
         */
        return retPassword;
    }


    public static void main(String[] args) {
        System.out.println("this is a test ... ");

        String passwd;
        String encryptPasswd;

        String secret_key = "<secret>";

        passwd = "";
        encryptPasswd="";

        // Without an argument the method ends after printing the banner.
        if ( args.length < 1 )
        {
            return;
        }

        passwd = args[0];

        try {
            encryptPasswd = encryptPassword(secret_key, passwd);

            System.out.println("passwd: (" + passwd + ")\t (" + encryptPasswd + ")");


        } catch (DesException e) {
            e.printStackTrace();
        }

    }

    /**
     * 把8个byte的数据转换成12个byte的数据
     * @param buf :8个byte的数据
     * @param bufsize :要转换的数据的长度
     * @return :12个byte的数据
     * @throws DesException
     */
    public static byte [] swapPasswd64to72(byte[] buf, int bufsize) throws DesException {
        // A null buf stays null and a shorter one yields a short array, and the char overload
        // rejects both.
        char[] in=CommConvertUtil.convertByteToChar(buf,bufsize);
        char[] out=swapPasswd64to72(in,bufsize);
        return CommConvertUtil.convertCharToByte(out, out.length);
    }
    public static char [] swapPasswd64to72(char[] buf, int bufsize) throws DesException {
        if( (buf == null) || (bufsize != 8)||(buf.length!=bufsize)){
            throw new DesException("Source format error");
        }

        final int NUM_ASC = 0x30;
        // The 16 nibbles from the 8 characters plus 2 padding nibbles make 72 bits, which form six
        // 12-bit groups.
        char buff[] = new char[18];

        for(int i=0;i< bufsize;i++){
            // Only the low 8 bits of each character survive the two masks.
            buff[i*2] = (char)((buf[i] & 0xF0) >> 4);
            buff[i*2+1] = (char)(buf[i] & 0x0F);
        }

        // The space (0x20) fills the last byte slot as the nibbles 2 and 0.
        char paddingValue=(' ');
        buff[16] = (char)((paddingValue & 0xF0) >> 4); // Keep Upper Data
        buff[17] = (char)(paddingValue & 0x0F);  // Keep Lower Data

        char [] out=new char[12];
        for(int i=0;i<6;i++){
            // Each nibble triple splits into two 6-bit values offset by 0x30, so the output lies
            // in '0'..'o'. For example, nibbles A,B,C give (40|2)+48=90 'Z' and (48|12)+48=108
            // 'l'.
            out[2*i] =(char)( ((buff[3*i]<<2) | (buff[3*i+1]>>2)) + NUM_ASC);
            out[2*i+1] =(char)( (((buff[3*i+1] & 0x03)<<4) | buff[3*i+2] ) + NUM_ASC);
        }

        return out;
    }

    /**
     * 把12个byte的数据转换成8个byte的数据
     * @param buf :12个byte的数据
     * @param bufsize :要转换的数据的长度
     * @return :8个byte的数据
     * @throws DesException
     */
    public static byte [] swapPasswd72to64(byte[] buf, int bufsize) throws DesException {
        char[] in=CommConvertUtil.convertByteToChar(buf,bufsize);
        char[] out=swapPasswd72to64(in,bufsize);
        return CommConvertUtil.convertCharToByte(out, out.length);
    }

    public static char [] swapPasswd72to64(char[] buf, int bufsize) throws DesException {
        if( (buf == null) || (bufsize != 12)||(buf.length!=bufsize)){
            throw new DesException("Source format error");
        }

        final int NUM_ASC = 0x30;
        char tempBuf[] = new char[12];
        System.arraycopy(buf, 0, tempBuf, 0, 12);

        char buff[] = new char[18];

        for(int i=0;i<6;i++){
            // Each character pair, minus 0x30, yields 12 bits rebuilt as three nibbles. This
            // reverses the split only for characters produced by swapPasswd64to72.
            buff[3*i] = (char)((tempBuf[2*i] - NUM_ASC) >> 2);
            buff[3*i+1] = (char)( (((tempBuf[2*i] - NUM_ASC) & 0x03) <<2) +
                    ((tempBuf[2*i+1]-NUM_ASC)>>4) );
            buff[3*i+2] = (char)((tempBuf[2*i+1] - NUM_ASC) & 0x0F);

        }
        char []temp=new char [8];
        // Only nibbles 0–15 are joined back into bytes, and the padding nibbles 16 and 17 are
        // dropped.
        for(int i=0;i<8;i++) {
            temp[i]= (char)((buff[2 * i] << 4) | buff[2 * i + 1]);
        }

        return temp;
    }
}

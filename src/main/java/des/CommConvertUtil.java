/*
 * Converts between byte and char arrays one element at a time, copying at most size elements, so
 * bytes become char values 0–255 and chars are cut back to their low 8 bits.
 */
package des;

public class CommConvertUtil {
    /**
     * 把byte []转换成 char []
     * @param buf :byte []
     * @param size :数组的长度
     * @return :转换后的char []
     */
    public static char [] convertByteToChar(byte[] buf, int size){
        if(buf == null){
            return null;
        }

        if(buf.length< size){
            size=buf.length;
        }
        char [] charbuf=new char[size];
        for(int i=0;i<size;i++){
            if(buf[i]>=0) {
                charbuf[i] = (char) buf[i];
            }else{
                // Negative bytes map to 128–255, e.g. -1 becomes 255.
                charbuf[i] = (char) (256+buf[i]);
            }
        }
        return charbuf;
    }

    /**
     * 把char []转换成byte []类
     * @param charbuf :char []
     * @return :byte []
     */
    public static byte[] convertCharToByte(char[] charbuf, int size){
        if(charbuf == null){
            return null;
        }
        if(charbuf.length<size){
            size= charbuf.length;
        }

        byte [] buf=new byte[size];
        for(int i=0;i<size;i++){
            // Casting keeps the low 8 bits, so 255 goes back to -1.
            buf[i]=(byte)charbuf[i];
        }

        return buf;
    }
}

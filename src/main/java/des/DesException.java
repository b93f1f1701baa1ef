/*
 * Checked exception carrying a message for password conversion failures.
 */
package des;

public class DesException extends Exception
{
    public DesException(String message)
    {
        super(message);
    }
}

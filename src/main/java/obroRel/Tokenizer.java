/*
 * Splits a string on a delimiter that can be several characters long, returning one token per call
 * to next, from left to right. Adjacent delimiters yield an empty token, and once the input is
 * used up every call returns "". For example, "a0|b" with "0|" gives "a", then "b", then "".
 */
package obroRel;

public class Tokenizer
{
    private String str;
    private String delim;
    private int pos = 0;
    private int foundAt;
    
    public Tokenizer(String str, String delim)
    {
        this.str = str;
        this.delim = delim;
    }
    
    public String next()
    {
        String token = "";
        
        if (pos == str.length())
        {
            return token;
        }
        
        // The search starts at pos, so it finds the first delimiter after the last one consumed.
        foundAt = str.indexOf(delim, pos);
        if (foundAt == -1)
        {
            token = str.substring(pos);
            // Moving pos to the end makes every later call return "".
            pos = str.length();
        }
        else
        {
            token = str.substring(pos, foundAt);
            pos = foundAt + delim.length();
        }
        
        return token;

    }
}
